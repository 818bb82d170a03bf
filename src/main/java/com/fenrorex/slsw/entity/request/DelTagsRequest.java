/*
 * Deletes tags by id in one call; the list becomes a JSON array and is stored as passed, not
 * copied.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

import java.util.List;

@Url("WorkerInfo/DelTags")
public class DelTagsRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("Ids")
    public final List<String> ids;

    public DelTagsRequest(String token, List<String> ids) {
        this.token = token;
        this.ids = ids;
    }
}
