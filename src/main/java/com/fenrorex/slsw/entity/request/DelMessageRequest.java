/*
 * Deletes several messages in one call; the ids array goes out as a JSON array, in the order
 * given.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerMessage/Delete")
public class DelMessageRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("Ids")
    public final String[] ids;

    public DelMessageRequest(String token, String[] ids) {
        this.token = token;
        this.ids = ids;
    }
}
