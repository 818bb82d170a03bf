/*
 * Asks the server to switch the worker's order-taking status or call status, each with a single
 * request carrying the current token. The view shows loading before the request, and the response
 * carries the resulting status, which is passed on to the view. Failures only hide the loading.
 * The view must be set through setStatusChangeView first, since both methods call it before
 * sending.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.SwitchCallStatusRequest;
import com.fenrorex.slsw.entity.request.SwitchOrderTakeStatusRequest;
import com.fenrorex.slsw.entity.response.SwitchCallStatusResponse;
import com.fenrorex.slsw.entity.response.SwitchOrderTakeStatusResponse;
import com.fenrorex.slsw.mvp.model.SwitchCallStatusModel;
import com.fenrorex.slsw.mvp.model.SwitchOrderTakeStatusModel;
import com.fenrorex.slsw.mvp.view.StatusChangeView;
import com.fenrorex.slsw.util.TokenManager;

public class StatusChangePresenter implements Presenter {

    private StatusChangeView statusChangeView;

    public StatusChangePresenter() {
    }

    public void setStatusChangeView(StatusChangeView statusChangeView) {
        this.statusChangeView = statusChangeView;
    }

    public void changeOrderTakeStatus(){
        String userToken = TokenManager.getToken();
        // Loading starts before the request is built, so every path below must dismiss it.
        statusChangeView.showLoading();
        SwitchOrderTakeStatusModel switchOrderTakeStatusModel = new SwitchOrderTakeStatusModel(new ModelProtocol.Callback<SwitchOrderTakeStatusResponse>() {

            @Override
            public void onSucceed(SwitchOrderTakeStatusResponse response) {
                // The new status is delivered before loading is dismissed.
                statusChangeView.onOrderTakeStatusResult(response.getAcceptOrder());
                statusChangeView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are not shown; the view gets no status callback and only loses its
                // loading state.
                statusChangeView.dismissLoading();
            }
        });
        ModelTemplate.request(switchOrderTakeStatusModel,new SwitchOrderTakeStatusRequest(userToken));
    }
    public void changeCallStatus(){
        String userToken = TokenManager.getToken();
        statusChangeView.showLoading();
        SwitchCallStatusModel statusModel = new SwitchCallStatusModel(new ModelProtocol.Callback<SwitchCallStatusResponse>() {
            @Override
            public void onSucceed(SwitchCallStatusResponse response) {
                statusChangeView.onCallStatusResult(response.getIsCall());
                statusChangeView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                statusChangeView.dismissLoading();
            }
        });
        // Same show, request and dismiss sequence as changeOrderTakeStatus, applied to the call
        // status.
        ModelTemplate.request(statusModel,new SwitchCallStatusRequest(userToken));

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
