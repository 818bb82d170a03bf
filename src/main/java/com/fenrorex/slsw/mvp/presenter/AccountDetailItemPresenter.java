/*
 * Loads the entries of one account order for an AccountDetailItemView. requestAccountDetailList
 * builds a request from the current token and the order id, runs it through a fresh
 * AccountDetailItemModel, and forwards either the response or the error to the view. The lifecycle
 * methods do nothing.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AccountDetailItemRequest;
import com.fenrorex.slsw.entity.response.AccountDetailItemResponse;
import com.fenrorex.slsw.mvp.model.AccountDetailItemModel;
import com.fenrorex.slsw.mvp.view.account.AccountDetailItemView;
import com.fenrorex.slsw.util.TokenManager;

/**
 * 财务订单
 */
public class AccountDetailItemPresenter implements Presenter {

    private AccountDetailItemView mAccountDetailItemView;

    public AccountDetailItemPresenter(AccountDetailItemView accountDetailItemView) {
        this.mAccountDetailItemView = accountDetailItemView;
    }

    /**
     * Each call creates a new model and callback, so two overlapping calls each render their own
     * response when it arrives.
     */
    public void requestAccountDetailList(int orderId) {
        ModelTemplate.request(new AccountDetailItemModel(new ModelProtocol.Callback<AccountDetailItemResponse>() {
            @Override
            public void onSucceed(AccountDetailItemResponse accountDetailItemResponse) {
                mAccountDetailItemView.render(accountDetailItemResponse);
            }

            @Override
            public void onError(Throwable e) {
                mAccountDetailItemView.showError(e);
            }
        }), new AccountDetailItemRequest(TokenManager.getToken(),orderId));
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
