/*
 * Token-only request for the Account/GetAccount endpoint; the token is fixed at construction.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Account/GetAccount")
public class AccountRequest {

    @SerializedName("Token")
    public final String token;

    public AccountRequest(String token) {
        this.token = token;
    }
}
