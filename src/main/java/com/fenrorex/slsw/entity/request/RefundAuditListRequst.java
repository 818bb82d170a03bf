/*
 * Token-only request for the list of refunds awaiting a decision; the token is fixed at
 * construction.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Refund/GetRefundAuditList")
public class RefundAuditListRequst {

    @SerializedName("Token")
    public final String token;

    public RefundAuditListRequst(String token) {
        this.token = token;
    }
}
