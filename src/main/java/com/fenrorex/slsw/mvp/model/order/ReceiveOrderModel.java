/*
 * Receives an order by id through AcceptOrderRequest's two-argument form, token plus id, with no
 * price. receive stores the callback first, and onData reports only the message.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AcceptOrderRequest;
import com.fenrorex.slsw.util.TokenManager;

public class ReceiveOrderModel extends ModelProtocol<String> {

    public void receive(String id, Callback<String> callback) {
        this.callback = callback;
        ModelTemplate.request(this, new AcceptOrderRequest(TokenManager.getToken(), id));
    }

    @Override
    protected void onData(String data, String msg) {
        callback.onSucceed(msg);
    }
}
