/*
 * Bottom-anchored dialog that lets the user take a photo or pick one from the gallery, crop it,
 * and receive the result file through OnPictureChoseListener. Each button starts an activity
 * through startForResult, using the host fragment if set and otherwise the BaseActivity. The owner
 * must forward its results to onActivityResult, which passes a camera or gallery result to crop
 * and passes the crop result to the listener. tempFile is the shared state across these steps: it
 * is the camera output, then the crop output, and finally the file that is reported. Only the
 * BaseActivity constructors set context, which the click and result paths use.
 */
package com.fenrorex.slsw.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoChooseDialog extends Dialog {

    private static final String TAG = "PhotoChooseFragment";

    private static final int PERMISSION_CAMERA = 1;
    private static final int PERMISSION_READ_SD = 2;

    /**
     * Request codes sent with startForResult and matched in onActivityResult; the owner must pass
     * back the code it received unchanged.
     */
    private static final int CODE_TAKE_PHOTO = 1;
    private static final int CODE_GALLERY = 2;
    private static final int CODE_CUT = 3;
    /**
     * Relative to the external storage root; createTempFile uses it only when storage is mounted.
     */
    private String filePath = "/Sls/Pictures";
    private OnPictureChoseListener mOnPictureChoseListener;
    /**
     * Target file for the camera and for crop output, and the file handed to the listener after a
     * crop; each new camera shot or gallery pick replaces it.
     */
    private File tempFile;
    private BaseActivity context;
    /**
     * Set by ActionSheet, which hosts this dialog: results then go to that fragment, and crop may
     * be off.
     */
    Fragment host;
    /**
     * When false, crop skips cropping and the chosen picture's own file goes straight to the
     * listener.
     */
    boolean crop = true;
    @Bind(R.id.gallery_choose)
    TextView galleryChoose;
    @Bind(R.id.take_photo)
    TextView takePhoto;

    public PhotoChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected PhotoChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * this(context, 0) runs init before context is assigned; theme 0 gives the default dialog
     * theme.
     */
    public PhotoChooseDialog(BaseActivity context) {
        this(context, 0);
        this.context = context;
    }

    /**
     * A positive aspectx and aspecty replace both the crop ratio and the output size in crop.
     */
    public PhotoChooseDialog(BaseActivity context, int aspectx, int aspecty) {
        this(context);
        this.aspectx = aspectx;
        this.aspecty = aspecty;
    }

    /**
     * configWindow must run before setContentView, because a window feature can only be requested
     * before content is added.
     */
    private void init() {
        configWindow();
        View contentView = View.inflate(getContext(), R.layout.fragment_photo_choose_bottompop, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Makes the window full width with content height, pinned to the bottom with a transparent
     * background and the bottom_pop_animation style.
     */
    private void configWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.bottom_pop_animation);
    }

    @OnClick(R.id.take_photo)
    void selectPictureViaTakingPhoto() {
        // create camera intent
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // check if there is a camera application to process the camera intent
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            // save image to a temporary file
            tempFile = createTempFile(filePath);
            // The camera writes the full image to tempFile, so the result intent may carry no
            // data; the CODE_TAKE_PHOTO case reads tempFile rather than the intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startForResult(cameraIntent, CODE_TAKE_PHOTO);
        } else {
            Toast.makeText(context, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.gallery_choose)
    public void chooseFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startForResult(intent, CODE_GALLERY);
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, are ignored and leave
     * tempFile unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + (data != null));
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // A file Uri already holds the path. A content Uri is resolved through its
                        // MediaStore DATA column. A Uri with any other scheme does nothing.
                        if ("file".equals(selectedImage.getScheme())) {
                            String picturePath = selectedImage.getPath();
                            // A fresh tempFile is made first because crop writes its output there.
                            tempFile = createTempFile(filePath);
                            crop(picturePath, 1, 1, 400, 400);
                        } else if ("content".equals(selectedImage.getScheme())) {
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = context.getContentResolver()
                                    .query(selectedImage, filePathColumn, null, null, null);
                            // An empty cursor or one without the DATA column gives no path.
                            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(filePathColumn[0]) != -1) {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String picturePath = cursor.getString(columnIndex);
                                cursor.close();
                                tempFile = createTempFile(filePath);
                                crop(picturePath, 1, 1, 400, 400);
                            } else {
                                if (cursor != null) {
                                    cursor.close();
                                }
                                Toast.makeText(context.getApplicationContext(), "图片获取失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context.getApplicationContext(), "图片获取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CODE_TAKE_PHOTO:
                    // tempFile is both the input and the output of the crop here, so the cropped
                    // image overwrites the photo.
                    crop(tempFile.getAbsolutePath(), 1, 1, 400, 400);
                    break;
                case CODE_CUT:
                    // tempFile now holds the cropped image written by the crop activity.
                    mOnPictureChoseListener.onPictureChose(tempFile);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Overrides Dialog.cancel, so every cancel request, not just the button, only dismisses the
     * dialog.
     */
    @OnClick(R.id.cancel)
    @Override
    public void cancel() {
        dismiss();
    }

    /**
     * Returns a File object without creating the file on disk; only the directory is made. The
     * name comes from month, day, hour, minute and second, so two calls in the same second give
     * the same name. Without mounted storage the file goes in the app cache directory, and
     * filePath is not used.
     */
    private File createTempFile(String filePath) {
        String timeStamp = new SimpleDateFormat("MMddHHmmss", Locale.CHINA).format(new Date());
        File file;
        // check state of SDCard
        String sdCardState = Environment.getExternalStorageState();
        // create temp file on SDCard
        File tmpDir = new File(Environment.getExternalStorageDirectory() + filePath);
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            file = new File(tmpDir, timeStamp + ".jpg");
        } else {
            // create temp file on app cache directory
            File cacheDir = context.getCacheDir();
            file = new File(cacheDir, timeStamp + ".jpg");
        }
        return file;
    }

    /**
     * Both default to 0, which keeps the 1:1, 400x400 crop passed in by onActivityResult.
     */
    int aspectx;
    int aspecty;


    /**
     * clipping picture
     *
     * @param path    picture path
     * @param aspectX proportion on X axis
     * @param aspectY proportion on Y axis
     * @param outputX picture width
     * @param outputY picture height
     */
    private void crop(String path, int aspectX, int aspectY, int outputX, int outputY) {
        if (!crop) {
            mOnPictureChoseListener.onPictureChose(new File(path));
            return;
        }
        // A given aspect (the size of the view the picture is for) replaces the default 1:1,
        // 400x400.
        if (aspectx > 0 && aspecty > 0) {
            // With aspectx 3 and aspecty 2, the crop becomes ratio 3:2 with output 3x2, because
            // the same values set both ratio and size.
            aspectX = outputX = aspectx;
            aspectY = outputY = aspecty;
        }
        // return-data false together with EXTRA_OUTPUT asks the crop activity to write to tempFile
        // instead of returning the image in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startForResult(intent, CODE_CUT);
    }

    /**
     * With host set, the result reaches that fragment's onActivityResult; otherwise it reaches the
     * BaseActivity. Either way it must be forwarded to this dialog.
     */
    private void startForResult(Intent intent, int requestCode) {
        if (host != null) {
            host.startActivityForResult(intent, requestCode);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * crop and onActivityResult call the listener without a null check, so set it before any
     * button can be used.
     */
    public void setOnPictureChooseListener(OnPictureChoseListener listener) {
        this.mOnPictureChoseListener = listener;
    }

    public interface OnPictureChoseListener {
        void onPictureChose(File picture);
    }

}
