package com.fenrorex.slsw.entity.bean;

/**
 * EventBus event: number of orders waiting for the worker, for the tab badge.
 */
public class OrderCount {
    public int count;

    public OrderCount(int count) {
        this.count = count;
    }
}
