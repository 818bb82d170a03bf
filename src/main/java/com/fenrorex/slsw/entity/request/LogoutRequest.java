/*
 * Token-only request that ends the session named by the token; the token is fixed at construction.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/Logout")
public class LogoutRequest {

    @SerializedName("Token")
    public final String token;

    public LogoutRequest(String token) {
        this.token = token;
    }
}
