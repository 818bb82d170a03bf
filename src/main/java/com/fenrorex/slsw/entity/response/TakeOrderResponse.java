/*
 * Binds the response's Object key to a package-private status field.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 接单请求返回数据
 */
public class TakeOrderResponse {
   @SerializedName("Object")
    String status;
}
