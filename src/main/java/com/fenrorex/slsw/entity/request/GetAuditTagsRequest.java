/*
 * Token-only request to the WorkerInfo/GetAuditTags endpoint; the token is fixed once the request
 * is built.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/GetAuditTags")
public class GetAuditTagsRequest {

    @SerializedName("Token")
    public final String token;

    public GetAuditTagsRequest(String token) {
        this.token = token;
    }
}
