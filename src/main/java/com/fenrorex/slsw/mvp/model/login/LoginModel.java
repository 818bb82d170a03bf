/*
 * Binds ModelProtocol to LoginResponse; the constructor passes the result callback to the
 * superclass.
 */
package com.fenrorex.slsw.mvp.model.login;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.LoginResponse;

public class LoginModel extends ModelProtocol<LoginResponse> {

    public LoginModel(Callback<LoginResponse> callback) {
        super(callback);
    }



}
