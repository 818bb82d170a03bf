/*
 * Ties ModelProtocol to EmptyResponse, with the callback fixed at construction.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.EmptyResponse;

public class EmptyModel extends ModelProtocol<EmptyResponse> {

    public EmptyModel(Callback<EmptyResponse> callback) {
        super(callback);
    }
}
