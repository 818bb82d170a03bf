/*
 * Submits a caller-built WithdrawApplicationRequest through ModelTemplate.request after storing
 * the callback; the model is typed on Void, so the callback's result type is Void.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.WithdrawApplicationRequest;

public class WithdrawApplicationModel extends ModelProtocol<Void> {

    public void request(WithdrawApplicationRequest request, Callback<Void> callback) {
        this.callback = callback;
        ModelTemplate.request(this, request);
    }

}
