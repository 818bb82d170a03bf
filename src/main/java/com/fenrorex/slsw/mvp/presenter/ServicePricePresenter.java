/*
 * Fetches prices for a list of service ids and passes the price part of the response to the view.
 * It does not implement Presenter, and it overrides ModelProtocol directly instead of going
 * through a Callback; errors are dropped.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.GetServicePriceRequest;
import com.fenrorex.slsw.entity.response.ServicePriceResponse;
import com.fenrorex.slsw.mvp.view.PriceView;

import java.util.List;

public class ServicePricePresenter{
    private PriceView priceView;

    /**
     * This constructor leaves priceView null, so setPriceView must run before a response arrives.
     */
    public ServicePricePresenter() {
    }

    public ServicePricePresenter(PriceView priceView) {
        this.priceView = priceView;
    }

    public void setPriceView(PriceView priceView) {
        this.priceView = priceView;
    }


    public void getServicePrice(List<String> ids){
        ModelTemplate.request(new ModelProtocol<ServicePriceResponse>() {
            @Override
            protected void onData(ServicePriceResponse response) {
                priceView.renderPrice(response.getServicePrice());
            }

            @Override
            protected void onError(Throwable error) {

            }
        },new GetServicePriceRequest(ids));
    }
}
