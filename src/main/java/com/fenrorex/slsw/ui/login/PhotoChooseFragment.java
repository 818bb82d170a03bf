/*
 * An ActionSheet subclass whose newInstance reuses the arguments built by
 * ActionSheet.newInstance(true, 0, 0). Its listener setter and listener interface only forward to
 * or extend ActionSheet's own.
 */
package com.fenrorex.slsw.ui.login;

import com.fenrorex.slsw.ui.widget.ActionSheet;

/**
 * ActionSheet with its crop on (1:1, 400x400), under the names EditPhotoActivity uses.
 */
public class PhotoChooseFragment extends ActionSheet {

    public static PhotoChooseFragment newInstance() {
        PhotoChooseFragment fragment = new PhotoChooseFragment();
        // Copies the arguments of a throwaway ActionSheet, so this subclass starts with the same
        // configuration.
        fragment.setArguments(ActionSheet.newInstance(true, 0, 0).getArguments());
        return fragment;
    }

    public void setmOnPictureChoseListener(OnPictureChoseListener listener) {
        setOnPictureChoseListener(listener);
    }

    /**
     * Extends the parent interface, so any implementation can be passed straight to
     * setOnPictureChoseListener.
     */
    public interface OnPictureChoseListener extends ActionSheet.OnPictureChoseListener {
    }
}
