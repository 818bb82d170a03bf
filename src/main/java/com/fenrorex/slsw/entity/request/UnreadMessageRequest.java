/*
 * Immutable holder tagged with Url WorkerMessage/UnreadCount, carrying one final token serialized
 * as Token.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerMessage/UnreadCount")
public class UnreadMessageRequest {
    @SerializedName("Token")
    public final String token;

    public UnreadMessageRequest(String token) {
        this.token = token;
    }
}
