package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/MySettlemetDetail")
public class AccountDetailItemRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("Id")
    public final int id;

    /**
     * id is the bill entry's own Id (an int), not an order id.
     */
    public AccountDetailItemRequest(String token, int id) {
        this.token = token;
        this.id = id;
    }
}
