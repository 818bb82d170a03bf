/*
 * Handles withdrawals. requestWithdrawals loads withdrawal data for the current token and renders
 * it, showing only the error message text on failure. requestWdBackstage submits a withdrawal of
 * an amount from a chosen account and wraps the request in a loading state. Both use the same
 * view, whose render accepts either response type.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AccountWdBackstageRequest;
import com.fenrorex.slsw.entity.request.WithdrawalsRequest;
import com.fenrorex.slsw.entity.response.AccountWdBackstageResponse;
import com.fenrorex.slsw.entity.response.WithdrawalsPesponse;
import com.fenrorex.slsw.mvp.model.AccountWdBackstageModel;
import com.fenrorex.slsw.mvp.model.WithdrawalsRequestModel;
import com.fenrorex.slsw.mvp.view.account.WithdrawalsView;
import com.fenrorex.slsw.util.TokenManager;

public class WithdrawalsPresenter implements Presenter {

    /**
     * Package-private and set only by the constructor; every callback reports to it.
     */
    WithdrawalsView withdrawalsView;

    public WithdrawalsPresenter(WithdrawalsView withdrawalsView) {
        this.withdrawalsView = withdrawalsView;
    }

    public void requestWithdrawals(){
        // No loading state here, unlike requestWdBackstage, and a failure reaches the view only as
        // message text, which can be null.
        ModelTemplate.request(new WithdrawalsRequestModel(new ModelProtocol.Callback<WithdrawalsPesponse>() {
            @Override
            public void onSucceed(WithdrawalsPesponse withdrawalsPesponse) {
                withdrawalsView.render(withdrawalsPesponse);
            }

            @Override
            public void onError(Throwable e) {
                withdrawalsView.showMessage(e.getMessage());
            }
        }),new WithdrawalsRequest(TokenManager.getToken()));
    }
    /**
     * The amount is sent as the string given. The view shows loading until the answer, then gets
     * the accepted withdrawal through render or the failure through showError.
     */
    public void requestWdBackstage(int accountInfoId,String withdrawAmount){
        withdrawalsView.showLoading();
        ModelTemplate.request(new AccountWdBackstageModel(new ModelProtocol.Callback<AccountWdBackstageResponse>() {
            @Override
            public void onSucceed(AccountWdBackstageResponse accountWdBackstageResponse) {
                // Loading is dismissed first on both paths, so it ends whether the request
                // succeeds or fails.
                withdrawalsView.dismissLoading();
                withdrawalsView.render(accountWdBackstageResponse);
            }

            @Override
            public void onError(Throwable e) {
                withdrawalsView.dismissLoading();
                withdrawalsView.showError(e);
            }
        }),new AccountWdBackstageRequest(TokenManager.getToken(),accountInfoId,withdrawAmount));

    }
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
