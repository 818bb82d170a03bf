/*
 * Lets the user pick two pictures, a front and a back, through an ActionSheet and previews each in
 * its own image view. The side a pick belongs to is kept in index (0 front, 1 back, -1 none):
 * choosePhotoSource sets it, and onPictureChose reads it when the sheet returns a file. The chosen
 * paths live in frontface and backface. They are read from AppPreferences at start, written back
 * there when state is saved and when leaving, and returned to the caller as extras with RESULT_OK.
 */
package com.fenrorex.slsw.ui.login.register;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.presenter.login.RegisterIDCardUploadPresenter;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.ActionSheet;
import com.fenrorex.slsw.ui.widget.AppPreferences;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class IDCardPhotoActivity extends BaseActivity implements ActionSheet.OnPictureChoseListener {

    /**
     * Bundle key under which the pending side (index) survives a recreation.
     */
    private static final String INDEX_KEY = "INDEX";
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;


    @Bind(R.id.front_upload_action)
    TextView frontUploadAction;
    @Bind(R.id.front_photo)
    FrameLayout frontPhoto;
    private RegisterIDCardUploadPresenter registerIDCardUploadPresenter;
    @Bind(R.id.back_upload_action)
    TextView backUploadAction;
    @Bind(R.id.back_photo)
    FrameLayout backPhoto;
    @Bind(R.id.frontface_img)
    RoundedImageView frontfaceImg;
    @Bind(R.id.backface_img)
    RoundedImageView backfaceImg;
    private ActionSheet actionSheet;
    @Bind(R.id.front_success_icon)
    ImageView frontSuccessIcon;
    @Bind(R.id.back_success_icon)
    ImageView backSuccessIcon;
    private String frontface;
    private String backface;
    /**
     * Holds 0 for front, 1 for back, and -1 while no side has been chosen.
     */
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_photo);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getInt without a default gives 0 for a missing key. onRestoreInstanceState later reads
        // the same key again with -1 as its default.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(INDEX_KEY);
        }
        // Runs after ButterKnife.bind because it writes into the bound image views.
        init();
    }

    private void init() {
        registerIDCardUploadPresenter = new RegisterIDCardUploadPresenter();
        // Paths kept from an earlier visit or an earlier save. An empty or null value leaves that
        // view's default image in place.
        frontface = AppPreferences.getFrontface(this);
        backface = AppPreferences.getBackface(this);
        if (!TextUtils.isEmpty(frontface)) {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which clears the
            // image view.
            frontfaceImg.setImageBitmap(BitmapFactory.decodeFile(frontface));
        }
        if (!TextUtils.isEmpty(backface)) {
            backfaceImg.setImageBitmap(BitmapFactory.decodeFile(backface));
        }
    }

    @OnClick({R.id.front_upload_action, R.id.back_upload_action})
    public void choosePhotoSource(View view) {
        // The sheet is built on the first tap, using the front image view's size at that moment,
        // and is then reused for both sides.
        if (actionSheet == null) {
            actionSheet = ActionSheet.newInstance(true, frontfaceImg.getWidth(), frontfaceImg.getHeight());
            actionSheet.setOnPictureChoseListener(this);
        }
        actionSheet.show(this);
        switch (view.getId()) {
            case R.id.front_upload_action:
                index = 0;
                break;
            case R.id.back_upload_action:
                index = 1;
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The result is set before finishing, so the caller receives both paths.
        wrapResult();
        ActivityCompat.finishAfterTransition(this);
        return super.onSupportNavigateUp();
    }

    private void wrapResult() {
        AppPreferences.setFrontface(this, frontface);
        AppPreferences.setBackface(this, backface);
        // Both extras are put every time, including a null for a side that was never picked.
        Intent intent = new Intent();
        intent.putExtra("frontface", frontface);
        intent.putExtra("backface", backface);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // Like up navigation, this sets the result before the default back handling closes the
        // screen.
        wrapResult();
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This overload only passes through. The index and paths are saved in the single-Bundle
        // overload below.
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onPictureChose(File file) {
        actionSheet.dismiss();
        // index 0 updates the front and 1 the back. With -1 (no side chosen), the file is dropped
        // and only the sheet is dismissed.
        if (index == 0) {
            frontface = file.getAbsolutePath();
            frontfaceImg.setImageBitmap(BitmapFactory.decodeFile(frontface));
        }
        if (index == 1) {
            backface = file.getAbsolutePath();
            backfaceImg.setImageBitmap(BitmapFactory.decodeFile(backface));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // -1 is not written, so nothing is stored under the key before the first side is chosen.
        if (index != -1)
            outState.putInt(INDEX_KEY, index);
        // The picks so far are kept where init() reads them back after a recreation.
        AppPreferences.setFrontface(this, frontface);
        AppPreferences.setBackface(this, backface);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key gives -1 here, and this replaces the 0 that onCreate's getInt returns
            // for the same missing key.
            index = savedInstanceState.getInt(INDEX_KEY, -1);
        }
    }
}
