package com.fenrorex.slsw.ui.widget;

import com.fenrorex.slsw.R;

/**
 * Confirms a finished service of an unpaid order: cancel asks the client to pay, confirm collects
 * by scanning. Either button closes the dialog; touching outside closes it with no action.
 */
public class ComfirmServiceDialog extends CommonDialog {

    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;

    public static ComfirmServiceDialog newInstance() {
        ComfirmServiceDialog dialog = new ComfirmServiceDialog();
        dialog.background = R.drawable.widget_fillet_dialog_bg;
        dialog.title = "确认完成服务";
        dialog.content = "客户尚未支付服务费用，请选择收款方式";
        dialog.cancelText = "通知客户支付";
        dialog.confirmText = "扫码收款";
        dialog.cancelListener = v -> {
            if (dialog.onCancelListener != null) {
                dialog.onCancelListener.cancel();
            }
        };
        dialog.confirmListener = v -> {
            if (dialog.onConfirmListener != null) {
                dialog.onConfirmListener.comfirm();
            }
        };
        return dialog;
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
        void comfirm();
    }
}
