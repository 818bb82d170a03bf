/*
 * Shows one user photo, loaded by Glide from a URL held in a static field. The URL has to be set
 * through setPhotoUrl before the activity starts, since onCreate reads it once.
 */
package com.fenrorex.slsw.ui.login;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

public class UserPhotoActivity extends BaseActivity{
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.topPanel)
    RelativeLayout topPanel;
    @Bind(R.id.user_photo)
    ImageView userPhoto;
    /**
     * Static, so it is shared by every instance and keeps the last URL set until it is replaced.
     */
    private static String UserPhotoUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photo);
        ButterKnife.bind(this);
        showPicture();
    }
    public static void setPhotoUrl(String photoUrl){
        UserPhotoUrl=photoUrl;
    }
    public void showPicture(){
        // Glide ties this load to the activity's lifecycle.
        Glide.with(this).load(UserPhotoUrl).into(userPhoto);
    }
    @OnClick(R.id.back)
    public void back(){
        ActivityCompat.finishAfterTransition(this);
    }
}
