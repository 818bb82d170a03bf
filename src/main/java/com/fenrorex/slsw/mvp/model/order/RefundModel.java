/*
 * Sends a caller-built RefundRequest unchanged; the callback is stored before the call, and onData
 * passes only the message string to onSucceed.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.RefundRequest;

public class RefundModel extends ModelProtocol<String> {

    public void request(RefundRequest request, Callback<String> callback) {
        this.callback = callback;
        ModelTemplate.request(this, request);
    }

    @Override
    protected void onData(String data, String msg) {
        callback.onSucceed(msg);
    }
}
