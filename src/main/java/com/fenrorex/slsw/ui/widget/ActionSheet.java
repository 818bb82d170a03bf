package com.fenrorex.slsw.ui.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.fenrorex.slsw.ui.BaseActivity;

import java.io.File;

/**
 * PhotoChooseDialog (camera or gallery) as a DialogFragment: it asks for the permissions itself,
 * takes the camera, gallery and crop results itself, and closes once the picture is handed over.
 * Without crop the picked or taken file is handed over as it is.
 */
public class ActionSheet extends DialogFragment {

    private static final String KEY_CROP = "crop";
    private static final String KEY_ASPECT_X = "aspectX";
    private static final String KEY_ASPECT_Y = "aspectY";

    private PhotoChooseDialog dialog;
    private OnPictureChoseListener onPictureChoseListener;

    public static ActionSheet newInstance() {
        return newInstance(false, 0, 0);
    }

    /**
     * @param aspectX crop width, also the ratio of the crop frame (0 keeps the 1:1, 400x400 crop)
     * @param aspectY crop height
     */
    public static ActionSheet newInstance(boolean crop, int aspectX, int aspectY) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_CROP, crop);
        args.putInt(KEY_ASPECT_X, aspectX);
        args.putInt(KEY_ASPECT_Y, aspectY);
        ActionSheet sheet = new ActionSheet();
        sheet.setArguments(args);
        return sheet;
    }

    public void setOnPictureChoseListener(OnPictureChoseListener listener) {
        this.onPictureChoseListener = listener;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "ActionSheet");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
        // A sheet made without arguments does not crop.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        dialog = new PhotoChooseDialog((BaseActivity) getActivity());
        dialog.host = this;
        dialog.crop = args.getBoolean(KEY_CROP);
        dialog.aspectx = args.getInt(KEY_ASPECT_X);
        dialog.aspecty = args.getInt(KEY_ASPECT_Y);
        dialog.setOnPictureChooseListener(new PhotoChooseDialog.OnPictureChoseListener() {
            @Override
            public void onPictureChose(File picture) {
                onPictureChoseListener.onPictureChose(picture);
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dialog.onActivityResult(requestCode, resultCode, data);
    }

    public interface OnPictureChoseListener extends PhotoChooseDialog.OnPictureChoseListener {
    }
}
