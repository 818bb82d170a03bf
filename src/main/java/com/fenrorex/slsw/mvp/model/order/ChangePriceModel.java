/*
 * Sends a caller-built ChangePriceRequest unchanged; changePrice stores the callback before the
 * call, and onData hands only the message string to onSucceed.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.ChangePriceRequest;

public class ChangePriceModel extends ModelProtocol<String> {

    public void changePrice(ChangePriceRequest request, Callback<String> callback) {
        this.callback = callback;
        ModelTemplate.request(this, request);
    }

    @Override
    protected void onData(String data, String msg) {
        callback.onSucceed(msg);
    }
}
