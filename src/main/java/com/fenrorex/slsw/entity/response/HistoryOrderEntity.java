/*
 * Gson target for one page of past orders: an OrderEntity list, null if the OrderList key is
 * absent.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 历史订单，一页。
 */
public class HistoryOrderEntity {
    @SerializedName("OrderList")
    private List<OrderEntity> orderList;

    public List<OrderEntity> getOrderList() {
        return orderList;
    }
}
