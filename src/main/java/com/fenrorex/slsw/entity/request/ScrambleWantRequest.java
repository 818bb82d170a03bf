/*
 * Tagged with Url Scramble/IWANTYOU, it pairs a token with an order id, both private and without
 * accessors, serialized as Token and OrderId.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Scramble/IWANTYOU")
public class ScrambleWantRequest {
    @SerializedName("Token")
    private String token;

    @SerializedName("OrderId")
    private String orderId;

    public ScrambleWantRequest(String token, String orderId) {
        this.token = token;
        this.orderId = orderId;
    }
}
