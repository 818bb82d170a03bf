/*
 * Immutable request to cancel one order, pairing the login token with the id of the order to
 * cancel.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/CancelOrder")
public class CancelOrderRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("OrderId")
    public final String orderId;

    public CancelOrderRequest(String token, String orderId) {
        this.token = token;
        this.orderId = orderId;
    }
}
