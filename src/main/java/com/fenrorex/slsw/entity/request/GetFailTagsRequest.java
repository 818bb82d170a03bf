/*
 * Token-only request to the WorkerInfo/GetFailTags endpoint; the token is fixed at construction.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/GetFailTags")
public class GetFailTagsRequest {

    @SerializedName("Token")
    public final String token;

    public GetFailTagsRequest(String token) {
        this.token = token;
    }
}
