/*
 * Loads an account summary and the account detail list for one AccountView, building each request
 * from the token current at call time. The two calls are independent of each other, and each hands
 * the view only the unwrapped part of its response.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AccountDetailRequest;
import com.fenrorex.slsw.entity.request.AccountRequest;
import com.fenrorex.slsw.entity.response.AccountDetailResponse;
import com.fenrorex.slsw.entity.response.AccountResponse;
import com.fenrorex.slsw.mvp.model.AccountDetailModel;
import com.fenrorex.slsw.mvp.model.AccountModel;
import com.fenrorex.slsw.mvp.view.account.AccountView;
import com.fenrorex.slsw.util.TokenManager;

/**
 * 订单总计
 */
public class AccountPresenter implements Presenter {

    private static final String TAG = "AccountPresenter";

    private AccountView accountView;


    /**
     * The view receives the summary from requestAccount and the detail list from requestAccountList.
     */
    public AccountPresenter(AccountView accountView) {
        this.accountView = accountView;
    }

    /**
     * 请求
     */
    public void requestAccount() {
        ModelTemplate.request(new AccountModel(new ModelProtocol.Callback<AccountResponse>() {
            @Override
            public void onSucceed(AccountResponse accountResponse) {
                // Renders getAccountInfo() rather than the whole response; the same render method
                // name also receives the detail list below.
                accountView.render(accountResponse.getAccountInfo());
            }

            // Failures are dropped and the view is not told.
            @Override
            public void onError(Throwable e) {

            }
        }), new AccountRequest(TokenManager.getToken()));
    }


    /**
     * 请求帐单详情
     */
    public void requestAccountList() {
        ModelTemplate.request(new AccountDetailModel(new ModelProtocol.Callback<AccountDetailResponse>() {
            @Override
            public void onSucceed(AccountDetailResponse accountDetailResponse) {
                accountView.render(accountDetailResponse.getAccountDetailList());
            }

            // As above, an error leaves the view unchanged.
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
