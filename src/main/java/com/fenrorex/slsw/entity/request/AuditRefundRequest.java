package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Refund/AuditRefund")
public class AuditRefundRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("ReCode")
    public final String reCode;
    @SerializedName("Result")
    public final String result;
    @SerializedName("Type")
    public final String type;

    /**
     * reCode is the refund item's Id; result is "1" to approve and "0" to reject; type is the item's Type.
     */
    public AuditRefundRequest(String token, String reCode, String result, String type) {
        this.token = token;
        this.reCode = reCode;
        this.result = result;
        this.type = type;
    }
}
