/*
 * Loads the list of service types and renders the services part of the response into the view,
 * which must be set through setGetInfoListView before the request.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.GetInfoListRequest;
import com.fenrorex.slsw.entity.response.ServiceTypeListResponse;
import com.fenrorex.slsw.mvp.view.GetInfoListView;

public class ServiceTypePresenter implements Presenter {
    private GetInfoListView getInfoListView;


    public ServiceTypePresenter() {
    }

    public void setGetInfoListView(GetInfoListView getInfoListView) {
        this.getInfoListView = getInfoListView;
    }

    public void getServiceTypeList(){
        ModelTemplate.request(new ModelProtocol<ServiceTypeListResponse>() {

            @Override
            protected void onData(ServiceTypeListResponse response) {
                getInfoListView.render(response.getServices());

            }

            @Override
            protected void onError(Throwable error) {
                // Errors get only the base ModelProtocol handling; the view is not informed.
                super.onError(error);
            }
        },new GetInfoListRequest());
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
