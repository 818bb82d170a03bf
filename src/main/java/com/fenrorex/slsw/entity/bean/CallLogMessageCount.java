package com.fenrorex.slsw.entity.bean;

/**
 * EventBus event: number of new call records, for the tab badge.
 */
public class CallLogMessageCount {
    public int count;

    public CallLogMessageCount(int count) {
        this.count = count;
    }
}
