/*
 * Binds ModelProtocol to SwitchCallStatusResponse; its one constructor passes the result callback
 * straight to the superclass.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.SwitchCallStatusResponse;

public class SwitchCallStatusModel extends ModelProtocol<SwitchCallStatusResponse>{
    public SwitchCallStatusModel(Callback<SwitchCallStatusResponse> callback) {
        super(callback);
    }
}
