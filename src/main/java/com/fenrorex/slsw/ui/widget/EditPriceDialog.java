package com.fenrorex.slsw.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorex.slsw.R;

/**
 * Price input under a title, with cancel and confirm. Confirm hands the entered price (trimmed)
 * to the listener, unless nothing was entered; either button closes the dialog.
 */
public class EditPriceDialog extends CommonDialog {

    private static final String KEY_TITLE = "title";

    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;

    public EditPriceDialog() {
        background = R.drawable.widget_fillet_dialog_bg;
        showInput = true;
        cancelListener = v -> {
            if (onCancelListener != null) {
                onCancelListener.cancel();
            }
        };
        confirmListener = v -> {
            String price = input.getText().toString().trim();
            if (!price.isEmpty() && onConfirmListener != null) {
                onConfirmListener.comfirm(price);
            }
        };
    }

    public static EditPriceDialog newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        EditPriceDialog dialog = new EditPriceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Without a title argument the dialog is titled as a price change.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        title = getArguments() != null ? getArguments().getString(KEY_TITLE) : getString(R.string.editdialog_changeprice);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public interface OnCancelListener {
        void cancel();
    }

    public interface OnConfirmListener {
        void comfirm(String price);
    }
}
