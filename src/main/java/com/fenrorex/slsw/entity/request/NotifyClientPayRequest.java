package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/NotifyClientPay")
public class NotifyClientPayRequest {

    @SerializedName("OrderId")
    public final String orderId;

    /**
     * Carries no token: the order id alone names the order whose client is reminded to pay.
     */
    public NotifyClientPayRequest(String orderId) {
        this.orderId = orderId;
    }
}
