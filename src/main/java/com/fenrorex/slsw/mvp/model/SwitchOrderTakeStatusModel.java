/*
 * Binds ModelProtocol to SwitchOrderTakeStatusResponse; its one constructor passes the result
 * callback straight to the superclass.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.SwitchOrderTakeStatusResponse;

public class SwitchOrderTakeStatusModel extends ModelProtocol<SwitchOrderTakeStatusResponse> {
    public SwitchOrderTakeStatusModel(Callback<SwitchOrderTakeStatusResponse> callback) {
        super(callback);
    }
}
