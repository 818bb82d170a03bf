package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.ComfirmoffResponse;

/**
 * Ties ModelProtocol to ComfirmoffResponse. The callback is fixed at construction.
 */
public class ComfirmPayoffModel extends ModelProtocol<ComfirmoffResponse> {

    public ComfirmPayoffModel(Callback<ComfirmoffResponse> callback) {
        super(callback);
    }
}
