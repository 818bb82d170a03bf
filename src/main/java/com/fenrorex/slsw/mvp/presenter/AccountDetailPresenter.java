/*
 * Fetches the account detail list for the current token and renders it on an AccountDetailView.
 * Only the list from the response reaches the view, and the lifecycle methods are empty.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AccountDetailRequest;
import com.fenrorex.slsw.entity.response.AccountDetailResponse;
import com.fenrorex.slsw.mvp.model.AccountDetailModel;
import com.fenrorex.slsw.mvp.view.account.AccountDetailView;
import com.fenrorex.slsw.util.TokenManager;

/**
 * 帐单详情
 */
public class AccountDetailPresenter implements Presenter {

    private AccountDetailView accountDetailView;

    public AccountDetailPresenter(AccountDetailView accountDetailView) {
        this.accountDetailView = accountDetailView;
    }

    /**
     * 请求帐单详情
     */
    public void requestAccountList() {
        ModelTemplate.request(new AccountDetailModel(new ModelProtocol.Callback<AccountDetailResponse>() {
            @Override
            public void onSucceed(AccountDetailResponse accountDetailResponse) {
                // Unwraps the response and renders only getAccountDetailList(); the rest of
                // AccountDetailResponse is not passed on.
                accountDetailView.render(accountDetailResponse.getAccountDetailList());
            }

            // Errors are not forwarded, so on failure the view keeps what it last showed.
            @Override
            public void onError(Throwable e) {

            }
        }), new AccountDetailRequest(TokenManager.getToken()));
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
