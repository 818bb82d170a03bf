/*
 * Immutable request confirming payment for one order, identified by the token and the order id
 * fixed at construction.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/ConfirmPayOff")
public class ConfirmPayoffRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("OrderId")
    public final String orderId;

    public ConfirmPayoffRequest(String token, String orderId) {
        this.token = token;
        this.orderId = orderId;
    }
}
