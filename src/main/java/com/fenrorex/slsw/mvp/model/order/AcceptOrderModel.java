/*
 * Accepts an order at a price: acceptOrder sets the inherited callback, then sends an
 * AcceptOrderRequest with the current token, the order id and the price. onData forwards the
 * message, not the data, to onSucceed.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AcceptOrderRequest;
import com.fenrorex.slsw.util.TokenManager;

public class AcceptOrderModel extends ModelProtocol<String> {

    public void acceptOrder(String orderId, String price, Callback<String> callback) {
        super.callback = callback;
        ModelTemplate.request(this, new AcceptOrderRequest(TokenManager.getToken(), orderId, price));
    }


    @Override
    protected void onData(String data, String msg) {
        callback.onSucceed(msg);
    }
}
