package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.CancelOrderResponse;

/**
 * Ties ModelProtocol to CancelOrderResponse. The callback is fixed at construction.
 */
public class CancelOrderModel extends ModelProtocol<CancelOrderResponse> {

    public CancelOrderModel(Callback<CancelOrderResponse> callback) {
        super(callback);
    }
}
