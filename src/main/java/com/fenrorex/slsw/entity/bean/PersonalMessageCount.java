package com.fenrorex.slsw.entity.bean;

/**
 * EventBus event: number of unread personal messages, for the tab badge.
 */
public class PersonalMessageCount {
    public int count;

    public PersonalMessageCount(int count) {
        this.count = count;
    }
}
