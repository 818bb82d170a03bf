/*
 * Binds ModelProtocol to WXPaySignResponse, giving the result callback to the superclass at
 * construction.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.WXPaySignResponse;

public class WXPaySignModel extends ModelProtocol<WXPaySignResponse> {

    public WXPaySignModel(Callback<WXPaySignResponse> callback) {
        super(callback);
    }
}
