/*
 * Gson reply model holding an order's note text under the Content key; it is null when the key is
 * absent.
 */
package com.fenrorex.slsw.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单备注
 */
public class NotesResponse {
    @SerializedName("Content")
    private String content;

    public String getContent() {
        return content;
    }
}
