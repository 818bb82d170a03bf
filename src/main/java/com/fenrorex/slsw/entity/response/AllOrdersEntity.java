/*
 * Gson target for the worker's full order list, with the system rank and the pending count
 * alongside; each order is an OrderEntity.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的全部订单，以及系统排名。
 */
public class AllOrdersEntity {
    /**
     * Percentage as numeric text, e.g. "12.345".
     */
    @SerializedName("Rank")
    private String rank;
    /**
     * 待处理订单数
     */
    @SerializedName("AcceptCount")
    private String acceptCount;
    /**
     * Null when the OrderList key is absent; an empty array gives an empty list.
     */
    @SerializedName("OrderList")
    private List<OrderEntity> orderList;

    public String getRank() {
        return rank;
    }

    public String getAcceptCount() {
        return acceptCount;
    }

    public List<OrderEntity> getOrderList() {
        return orderList;
    }
}
