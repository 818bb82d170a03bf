package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AliPaySignResponse;

/**
 * Ties ModelProtocol to AliPaySignResponse. The callback is fixed at construction.
 */
public class AliPaySignModel extends ModelProtocol<AliPaySignResponse> {

    public AliPaySignModel(Callback<AliPaySignResponse> callback) {
        super(callback);
    }
}
