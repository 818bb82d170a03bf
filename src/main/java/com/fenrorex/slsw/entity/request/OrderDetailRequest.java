/*
 * Order detail request filled through setters; a field left unset stays null and is left out of
 * the JSON.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/GetOrderDetail")
public class OrderDetailRequest {

    @SerializedName("Token")
    private String token;
    @SerializedName("OrderId")
    private String orderId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
