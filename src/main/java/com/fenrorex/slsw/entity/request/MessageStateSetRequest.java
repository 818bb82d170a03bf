/*
 * Marks several messages as read at once; the ids array is stored as passed and sent as a JSON
 * array.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerMessage/SetRead")
public class MessageStateSetRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("Ids")
    public final String[] ids;

    public MessageStateSetRequest(String token, String[] ids) {
        this.token = token;
        this.ids = ids;
    }
}
