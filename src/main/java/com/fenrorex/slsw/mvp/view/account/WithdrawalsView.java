/*
 * Receives a WithdrawalsPesponse to render and, through a second render overload, an
 * AccountWdBackstageResponse, plus loading and error callbacks.
 */
package com.fenrorex.slsw.mvp.view.account;

import com.fenrorex.slsw.entity.response.AccountWdBackstageResponse;
import com.fenrorex.slsw.entity.response.WithdrawalsPesponse;
import com.fenrorex.slsw.mvp.view.LoadDataView;

/**
 * 提现Activity View
 */
public interface WithdrawalsView  extends LoadDataView {

    void render(WithdrawalsPesponse withdrawalsPesponse);

    /**
     * The withdrawal was accepted.
     */
    void render(AccountWdBackstageResponse accountWdBackstageResponse);
}
