/*
 * Tagged with Url Worker/IsCall; its package-private token is serialized by Gson under the key
 * Token.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Worker/IsCall")
public class SwitchCallStatusRequest {
    @SerializedName("Token")
    String token;

    public SwitchCallStatusRequest(String token) {
        this.token = token;
    }
}
