/*
 * Token-only request to the WorkerInfo/GetSuccessTags endpoint; the token is fixed once the
 * request is built.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/GetSuccessTags")
public class GetSuccessTagsRequest {

    @SerializedName("Token")
    public final String token;

    public GetSuccessTagsRequest(String token) {
        this.token = token;
    }
}
