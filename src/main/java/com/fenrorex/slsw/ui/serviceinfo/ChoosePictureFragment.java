package com.fenrorex.slsw.ui.serviceinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.PhotoChooseDialog;

/**
 * PhotoChooseDialog's camera/gallery sheet whose choice is handed to the listener instead of being
 * carried out: 1 take a photo, 2 pick from the gallery. The caller takes and crops the picture.
 */
public class ChoosePictureFragment extends DialogFragment {
    private OnSelectedListener onSelectedListener;

    public ChoosePictureFragment() {
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new PhotoChooseDialog(getActivity(), 0);
        // Replace the dialog's own handlers of the two choices; cancel still just closes it.
        dialog.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
        dialog.findViewById(R.id.gallery_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(2);
            }
        });
        return dialog;
    }

    private void select(int type) {
        dismiss();
        onSelectedListener.onSelect(type);
    }

    public interface OnSelectedListener {
        void onSelect(int type);
    }
}
