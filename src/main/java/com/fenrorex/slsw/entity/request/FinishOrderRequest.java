/*
 * Immutable holder tagged with Url Order/FinishServiceEx; its final token and order id, set once
 * in the constructor, serialize as Token and OrderId.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/FinishServiceEx")
public class FinishOrderRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("OrderId")
    public final String orderId;

    public FinishOrderRequest(String token, String orderId) {
        this.token = token;
        this.orderId = orderId;
    }
}
