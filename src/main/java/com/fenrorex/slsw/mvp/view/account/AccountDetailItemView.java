/*
 * View contract that renders one AccountDetailItemResponse, plus LoadDataView's loading, error and
 * message callbacks.
 */
package com.fenrorex.slsw.mvp.view.account;

import com.fenrorex.slsw.entity.response.AccountDetailItemResponse;
import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface AccountDetailItemView extends LoadDataView {
    void render(AccountDetailItemResponse dataBean);
}
