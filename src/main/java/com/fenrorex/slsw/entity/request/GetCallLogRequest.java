/*
 * Immutable holder tagged with Url Call/GetCallRecord, carrying only a final token serialized as
 * Token.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Call/GetCallRecord")
public class GetCallLogRequest {
    @SerializedName("Token")
    public final String token;

    public GetCallLogRequest(String token) {
        this.token = token;
    }
}
