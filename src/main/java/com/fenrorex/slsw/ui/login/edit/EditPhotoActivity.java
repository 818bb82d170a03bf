/*
 * Screen for editing the user's avatar, life photo and work photos. Views and clicks are wired
 * through ButterKnife after the layout is set. Each add or avatar tap opens a fresh
 * PhotoChooseFragment dialog with its own chosen-picture callback.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.login.PhotoChooseFragment;

import java.io.File;

public class EditPhotoActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.avatar_text)
    TextView avatarText;
    @Bind(R.id.life_text)
    TextView lifeText;
    @Bind(R.id.life_photo)
    ImageView lifePhoto;
    @Bind(R.id.work_photo_list)
    RecyclerView workPhotoList;
    @Bind(R.id.life_add)
    ImageView lifeAdd;
    @Bind(R.id.work_add)
    ImageView workAdd;
    @Bind(R.id.work_text)
    TextView workText;
    @Bind(R.id.topPanel)
    RelativeLayout topPanel;

    /**
     * Holds the most recently opened chooser; each tap replaces it with a new instance.
     */
    private PhotoChooseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.back)
    public void back() {
        // Uses onBackPressed rather than finish, so back handling from the base activity or the
        // fragment manager still applies.
        onBackPressed();
    }

    @OnClick(R.id.avatar)
    public void modifyUserPic() {
        // A new fragment per tap means the listener set below belongs only to this dialog.
        fragment = PhotoChooseFragment.newInstance();
        fragment.setmOnPictureChoseListener(new PhotoChooseFragment.OnPictureChoseListener() {
            @Override
            public void onPictureChose(File filePath) {
                // Decodes the chosen file at full size into a bitmap for the avatar view.
                avatar.setImageBitmap(BitmapFactory.decodeFile(filePath.getAbsolutePath()));
            }
        });
        // Shown with a null tag, so it cannot later be found by tag through the fragment manager.
        fragment.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.life_add)
    public void addLifePhoto(){
        // Opens the same chooser as the avatar, with its own listener for the picked life photo.
        fragment = PhotoChooseFragment.newInstance();
        fragment.setmOnPictureChoseListener(new PhotoChooseFragment.OnPictureChoseListener() {
            @Override
            public void onPictureChose(File filePath) {
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.work_add)
    public void addWorkPhoto(){
        // Opens the chooser again, this time for a work photo.
        fragment = PhotoChooseFragment.newInstance();
        fragment.setmOnPictureChoseListener(new PhotoChooseFragment.OnPictureChoseListener() {
            @Override
            public void onPictureChose(File filePath) {
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }
}
