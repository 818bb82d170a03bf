/*
 * Binds ModelProtocol to EmptyResponse; the constructor passes the result callback to the
 * superclass.
 */
package com.fenrorex.slsw.mvp.model.login.register;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.EmptyResponse;

public class AddWorkerModel extends ModelProtocol<EmptyResponse> {

    public AddWorkerModel(Callback<EmptyResponse> callback) {
        super(callback);
    }
}
