/*
 * Carries the AcceptOrder key as unparsed text in a package-private field with plain accessors.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 切换接单状态
 */
public class SwitchOrderTakeStatusResponse {

    @SerializedName("AcceptOrder")
    String acceptOrder;

    public String getAcceptOrder() {
        return acceptOrder;
    }

    public void setAcceptOrder(String acceptOrder) {
        this.acceptOrder = acceptOrder;
    }
}
