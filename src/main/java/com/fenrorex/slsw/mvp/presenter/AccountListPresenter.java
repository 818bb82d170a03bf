/*
 * Drives a paged account list screen: getTypeList loads the settlement types, getAccountList loads
 * page one for a date and settlement type, and getMoreAccountList appends the next page.
 * currentIndex is the page state the two list calls share. getMoreAccountList does not remember
 * the filters, so callers pass the same ones used in the last refresh. The view is injected by
 * setter and must be set before any request, because every method or its callbacks call it.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AccountListRequest;
import com.fenrorex.slsw.entity.request.AccountTypeListRequest;
import com.fenrorex.slsw.entity.response.AccountListResponse;
import com.fenrorex.slsw.entity.response.AccountTypeListResponse;
import com.fenrorex.slsw.mvp.model.AccountListModel;
import com.fenrorex.slsw.mvp.model.AccountTypeListMode;
import com.fenrorex.slsw.mvp.view.account.AccountListView;
import com.fenrorex.slsw.util.TokenManager;

/**
 * 财务
 */
public class AccountListPresenter implements Presenter {

    private AccountListView accountListView;
    /**
     * Page number of the last page requested, starting at 1; getAccountList resets it and
     * getMoreAccountList advances it.
     */
    private int currentIndex = 1;
    /**
     * Number of items requested per page by both list requests.
     */
    private static final int DEFAULT_SIZE = 10;

    public AccountListPresenter() {
    }

    public void setAccountListView(AccountListView accountListView) {
        this.accountListView = accountListView;
    }


    /**
     * 获取类型列表
     */
    public void getTypeList() {
        ModelTemplate.request(new AccountTypeListMode(new ModelProtocol.Callback<AccountTypeListResponse>() {
            @Override
            public void onSucceed(AccountTypeListResponse accountTypeListResponse) {
                accountListView.renderTypeList(accountTypeListResponse);
            }

            @Override
            public void onError(Throwable e) {
                accountListView.showError(e);
            }
        }), new AccountTypeListRequest());
    }

    /**
     * 请求订单
     */
    public void getAccountList(final String queryDate, final String settlementType, final boolean isFlash) {

        // With isFlash false, the loading indicator is neither shown here nor dismissed in the
        // callbacks.
        if (isFlash) {
            accountListView.showLoading();
        }
        // Back to page 1 before the request is built, so the next getMoreAccountList asks for page
        // 2.
        currentIndex = 1;
        ModelTemplate.request(new AccountListModel(new ModelProtocol.Callback<AccountListResponse>() {
            @Override
            public void onSucceed(AccountListResponse accountListResponse) {
                if (isFlash) {
                    accountListView.dismissLoading();
                }
                accountListView.render(accountListResponse);
            }

            @Override
            public void onError(Throwable e) {
                accountListView.showError(e);
                // Both showError overloads are called, one with the exception and one without.
                accountListView.showError();
                if (isFlash) {
                    accountListView.dismissLoading();
                }

            }
        }), new AccountListRequest(TokenManager.getToken(), currentIndex, DEFAULT_SIZE, queryDate, settlementType));
    }

    public void getMoreAccountList(final String queryDate, final String settlementType) {
        // Unlike getAccountList, this method always shows the indicator and dismisses it in both
        // callbacks.
        accountListView.showLoading();

        // currentIndex is pre-incremented when the request is built, e.g. page 1 becomes 2. A
        // failed request steps it back.
        ModelTemplate.request(new AccountListModel(new ModelProtocol.Callback<AccountListResponse>() {
            @Override
            public void onSucceed(AccountListResponse accountListResponse) {
                accountListView.dismissLoading();
                accountListView.renderMoreAccountList(accountListResponse);
            }

            @Override
            public void onError(Throwable e) {
                currentIndex--;
                accountListView.dismissLoading();
                accountListView.showError(e);
                accountListView.showError();
            }
        }), new AccountListRequest(TokenManager.getToken(), ++currentIndex, DEFAULT_SIZE, queryDate, settlementType));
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
