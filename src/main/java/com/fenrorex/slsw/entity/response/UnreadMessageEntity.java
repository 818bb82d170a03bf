/*
 * Gson target for the unread message count; an absent UnreadCount key leaves it at 0.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 未读消息条数
 */
public class UnreadMessageEntity {
    @SerializedName("UnreadCount")
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
