/*
 * Gson target for one refund reason choice, a Name/Value text pair; each is null when its key is
 * absent.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 退款原因：显示 Name，提交 Value。
 */
public class RefundReasonEntity {
    @SerializedName("Name")
    private String name;
    @SerializedName("Value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
