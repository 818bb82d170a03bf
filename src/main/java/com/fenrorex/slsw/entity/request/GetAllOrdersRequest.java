/*
 * Order list request whose only field, the token, is set through setToken after construction.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/GetAllOrders")
public class GetAllOrdersRequest {

    @SerializedName("Token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
