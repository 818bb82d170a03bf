/*
 * Receives AccountListResponse data through two render methods, and an AccountTypeListResponse
 * through renderTypeList.
 */
package com.fenrorex.slsw.mvp.view.account;

import com.fenrorex.slsw.entity.response.AccountListResponse;
import com.fenrorex.slsw.entity.response.AccountTypeListResponse;
import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface AccountListView extends LoadDataView {
    void render(AccountListResponse response);

    void renderMoreAccountList(AccountListResponse response);

    /**
     * Overloads LoadDataView's showError(Throwable), so implementers supply both.
     */
    void showError();

    void renderTypeList(AccountTypeListResponse data);
}
