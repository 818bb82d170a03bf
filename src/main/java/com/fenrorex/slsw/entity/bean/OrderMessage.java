/*
 * Label-and-content pair, filled either by Gson from MessageName and MessageContent or built
 * directly in code through the two-argument constructor.
 */
package com.fenrorex.slsw.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 一行说明：标签与内容，如 "订单号:" 与订单编码。
 */
public class OrderMessage {
    @SerializedName("MessageName")
    private String messageName;
    @SerializedName("MessageContent")
    private String messageContent;

    /**
     * The no-argument constructor lets Gson create the object before setting its fields; both
     * fields stay null until then.
     */
    public OrderMessage() {
    }

    public OrderMessage(String messageName, String messageContent) {
        this.messageName = messageName;
        this.messageContent = messageContent;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
