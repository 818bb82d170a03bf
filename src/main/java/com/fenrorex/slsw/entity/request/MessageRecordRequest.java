/*
 * Token-only request for the worker's message list; the token is fixed once the request is built.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerMessage/MessageList")
public class MessageRecordRequest {

    @SerializedName("Token")
    public final String token;

    public MessageRecordRequest(String token) {
        this.token = token;
    }
}
