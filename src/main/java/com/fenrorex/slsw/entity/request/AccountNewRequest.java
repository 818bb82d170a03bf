/*
 * Immutable request carrying only the login token, sent to the worker's account endpoint.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/MyAccount")
public class AccountNewRequest {

    @SerializedName("Token")
    public final String token;

    public AccountNewRequest(String token) {
        this.token = token;
    }
}
