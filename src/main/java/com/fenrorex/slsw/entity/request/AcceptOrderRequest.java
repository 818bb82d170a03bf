package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/AcceptOrder")
public class AcceptOrderRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("OrderId")
    public final String orderId;
    /**
     * Sent exactly as passed ("" for a negotiable order); left out of the JSON when null.
     */
    @SerializedName("Price")
    public final String price;

    /**
     * Token and order id are fixed once built, so another order needs a new request.
     */
    public AcceptOrderRequest(String token, String orderId) {
        this(token, orderId, null);
    }

    public AcceptOrderRequest(String token, String orderId, String price) {
        this.token = token;
        this.orderId = orderId;
        this.price = price;
    }
}
