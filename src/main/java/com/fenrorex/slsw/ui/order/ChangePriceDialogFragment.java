package com.fenrorex.slsw.ui.order;

import com.fenrorex.slsw.ui.widget.EditPriceDialog;

/**
 * EditPriceDialog titled as a price change (it has no title argument), for a listener that takes
 * the new price as onConfirm.
 */
public class ChangePriceDialogFragment extends EditPriceDialog {

    public void setOnConfirmListener(OnConfirmListener listener) {
        super.setOnConfirmListener(listener::onConfirm);
    }

    public interface OnConfirmListener {
        void onConfirm(String price);
    }
}
