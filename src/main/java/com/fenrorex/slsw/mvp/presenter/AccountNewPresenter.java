/*
 * Feeds an AccountNewView with the latest account summary and a paged detail list.
 * requestNewDetailList restarts at page 1 and hands its response to the same render method name as
 * the summary. requestNewDetailMoreList asks for the next page and passes it to addMoreRender.
 * currentIndex is paging state shared by the two detail calls.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AccountNewDetailRequest;
import com.fenrorex.slsw.entity.request.AccountNewRequest;
import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;
import com.fenrorex.slsw.entity.response.AccountNewResponse;
import com.fenrorex.slsw.mvp.model.AccountNewDetailModel;
import com.fenrorex.slsw.mvp.model.AccountNewModel;
import com.fenrorex.slsw.mvp.view.account.AccountNewView;
import com.fenrorex.slsw.util.TokenManager;

public class AccountNewPresenter implements Presenter {
    private AccountNewView accountNewView;
    /**
     * Page size for the first detail page and for every following one.
     */
    private static final int DEFAULT_SIZE = 10;
    /**
     * Last detail page requested; 1 after a refresh.
     */
    private int currentIndex = 1;

    public AccountNewPresenter(AccountNewView accountNewView) {
        this.accountNewView = accountNewView;
    }


    /**
     *  请求最新的财务信息
     */
    public void requestNewAccount() {
        ModelTemplate.request(new AccountNewModel(new ModelProtocol.Callback<AccountNewResponse>() {
            @Override
            public void onSucceed(AccountNewResponse accountNewResponse) {
                accountNewView.render(accountNewResponse);
            }

            @Override
            public void onError(Throwable e) {
                accountNewView.showError(e);
            }
        }), new AccountNewRequest(TokenManager.getToken()));
    }

    /**
     *  刷新订单
     *   currentIndex 列表页码
     *  DEFAULT_SIZE  首次请求页面大小
     *
     */
    public void requestNewDetailList() {
        // Reset before the request, so a refresh followed by one load-more asks for pages 1 and
        // then 2; it is not restored if this request fails.
        currentIndex = 1;
        ModelTemplate.request(new AccountNewDetailModel(new ModelProtocol.Callback<AccountNewDetailResponse>() {
            @Override
            public void onSucceed(AccountNewDetailResponse accountNewDetailResponse) {
                accountNewView.render(accountNewDetailResponse);
            }

            @Override
            public void onError(Throwable e) {
                accountNewView.showError(e);
            }
        }), new AccountNewDetailRequest(TokenManager.getToken(),currentIndex,DEFAULT_SIZE));
    }

    /**
     *  加载更多订单
     *
     */
    public void requestNewDetailMoreList() {

        // The page is pre-incremented as the request is built, e.g. 1 becomes 2 after a refresh.
        // It is stepped back if the request fails.
        ModelTemplate.request(new AccountNewDetailModel(new ModelProtocol.Callback<AccountNewDetailResponse>() {
            @Override
            public void onSucceed(AccountNewDetailResponse accountNewDetailResponse) {
                accountNewView.addMoreRender(accountNewDetailResponse);
            }

            @Override
            public void onError(Throwable e) {
                currentIndex--;
                // Failures here reach the view as the exception's message string, which Throwable
                // allows to be null, rather than as the exception passed to showError.
                accountNewView.showMessage(e.getMessage());
            }
        }), new AccountNewDetailRequest(TokenManager.getToken(), ++currentIndex, DEFAULT_SIZE));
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
