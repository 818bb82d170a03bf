/*
 * Signals onRefund, plus LoadDataView's loading and error callbacks.
 */
package com.fenrorex.slsw.mvp.view.order;

import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface RefundEditView extends LoadDataView {

    void onRefund();

}
