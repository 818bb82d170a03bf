/*
 * Immutable holder tagged with Url WorkerInfo/ClearPushDeviceID, carrying only a final token
 * serialized under Token.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/ClearPushDeviceID")
public class ClearDeviceIdRequest {
    @SerializedName("Token")
    public final String token;

    public ClearDeviceIdRequest(String token) {
        this.token = token;
    }
}
