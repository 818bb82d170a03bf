/*
 * Finishes an order: finish stores the callback, then sends a FinishOrderRequest with the current
 * token and the order id. onData reports success with the message, ignoring the data.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.FinishOrderRequest;
import com.fenrorex.slsw.util.TokenManager;

public class FinishOrderModel extends ModelProtocol<String> {

    public void finish(String orderId, Callback<String> callback) {
        this.callback = callback;
        ModelTemplate.request(this, new FinishOrderRequest(TokenManager.getToken(), orderId));
    }

    @Override
    protected void onData(String data, String msg) {
        callback.onSucceed(msg);
    }
}
