package com.fenrorex.slsw.ui.widget;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.fenrorex.slsw.R;

/**
 * Asks whether to call a number. Call dials it at once when CALL_PHONE is granted (the callers
 * ask for it first), otherwise opens the dialer with the number.
 */
public class CallDialogFragment extends CommonDialog {

    public static CallDialogFragment newInstance(String phone) {
        return newInstance(phone, "拨打电话");
    }

    public static CallDialogFragment newInstance(String phone, String title) {
        CallDialogFragment dialog = new CallDialogFragment();
        dialog.background = R.drawable.widget_fillet_dialog_bg;
        dialog.title = title;
        dialog.content = phone;
        dialog.confirmText = "呼叫";
        dialog.confirmListener = v -> dialog.call(phone);
        return dialog;
    }

    private void call(String phone) {
        String action = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        startActivity(new Intent(action, Uri.parse("tel:" + phone)));
    }
}
