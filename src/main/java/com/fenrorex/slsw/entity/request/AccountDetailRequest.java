/*
 * Gson data object tagged with the Url path Account/GetAccountDetails; its one field, token,
 * serializes under the key Token.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Account/GetAccountDetails")
public class AccountDetailRequest {

    @SerializedName("Token")
    private String token;

    public AccountDetailRequest() {
    }

    public AccountDetailRequest(String token) {
        this.token = token;
    }
}
