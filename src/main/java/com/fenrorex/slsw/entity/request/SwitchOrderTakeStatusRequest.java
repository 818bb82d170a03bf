/*
 * Token-only request to Worker/AcceptOrder, a different endpoint from Order/AcceptOrder despite
 * the similar path.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Worker/AcceptOrder")
public class SwitchOrderTakeStatusRequest {

    @SerializedName("Token")
    public final String token;

    public SwitchOrderTakeStatusRequest(String token) {
        this.token = token;
    }
}
