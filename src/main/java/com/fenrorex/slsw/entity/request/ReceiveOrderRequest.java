package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/AcceptOrder")
public class ReceiveOrderRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("OrderId")
    public final String orderId;

    /**
     * Token and order id are fixed once built, so another order needs a new request.
     */
    public ReceiveOrderRequest(String token, String orderId) {
        this.token = token;
        this.orderId = orderId;
    }
}
