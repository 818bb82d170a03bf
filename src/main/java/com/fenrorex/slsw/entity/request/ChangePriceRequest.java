/*
 * Immutable price change data tagged with Url Order/ChangePrice; token, order id and new price are
 * final Strings fixed at construction and serialized under Token, OrderId and NewPrice.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/ChangePrice")
public class ChangePriceRequest {
    @SerializedName("Token")
    public final String token;
    @SerializedName("OrderId")
    public final String orderId;
    @SerializedName("NewPrice")
    public final String newPrice;

    public ChangePriceRequest(String token, String orderId, String newPrice) {
        this.token = token;
        this.orderId = orderId;
        this.newPrice = newPrice;
    }
}
