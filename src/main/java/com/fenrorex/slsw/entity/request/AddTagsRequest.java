/*
 * Adds one tag, by name, for the worker named by the token; both values are final and sent as
 * given.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/AddTags")
public class AddTagsRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("TagName")
    public final String tagName;

    public AddTagsRequest(String token, String tagName) {
        this.token = token;
        this.tagName = tagName;
    }
}
