/*
 * Loads the recharge list and hands the whole response to the view; failures are dropped, so the
 * view hears nothing on error.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.RechargeListRequest;
import com.fenrorex.slsw.entity.response.RechargeListResponse;
import com.fenrorex.slsw.mvp.model.RechargeListModel;
import com.fenrorex.slsw.mvp.view.account.RechargeListView;

public class RechargeListPresenter implements Presenter{

    private RechargeListView rechargeListView;

    public RechargeListPresenter(RechargeListView rechargeListView) {
        this.rechargeListView = rechargeListView;
    }

    public void getRechargeList(){
        // The request is built with no arguments, so unlike most requests here it carries no
        // token.
        ModelTemplate.request(new RechargeListModel(new ModelProtocol.Callback<RechargeListResponse>() {
            @Override
            public void onSucceed(RechargeListResponse rechargeListResponse) {
                rechargeListView.render(rechargeListResponse);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), new RechargeListRequest());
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
