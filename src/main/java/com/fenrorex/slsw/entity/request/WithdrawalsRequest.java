/*
 * Request carrying only the session token, which Gson writes under the key "Token"; @Url tags it
 * with WorkerInfo/GetWithdrawAccount.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/GetWithdrawAccount")
public class WithdrawalsRequest {

    @SerializedName("Token")
    public final String token;

    public WithdrawalsRequest(String token) {
        this.token = token;
    }
}
