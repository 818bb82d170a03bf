package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.DelMessageResponse;

/**
 * Ties ModelProtocol to DelMessageResponse. The callback is fixed at construction.
 */
public class DelMessageModel extends ModelProtocol<DelMessageResponse> {

    public DelMessageModel(Callback<DelMessageResponse> callback) {
        super(callback);
    }
}
