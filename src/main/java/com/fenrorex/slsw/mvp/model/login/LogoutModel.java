/*
 * Binds ModelProtocol to LogoutResponse; the constructor passes the result callback to the
 * superclass.
 */
package com.fenrorex.slsw.mvp.model.login;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.LogoutResponse;

public class LogoutModel extends ModelProtocol<LogoutResponse> {

    public LogoutModel(Callback<LogoutResponse> callback) {
        super(callback);
    }
}
