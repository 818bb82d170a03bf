/*
 * Refund application to a client, filled through setters before sending; every field starts null.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

// 退款给客户
@Url("Refund/ApplyRefund")
public class RefundRequest {

    @SerializedName("Token")
    private String token;
    @SerializedName("OrderId")
    private String orderId;
    /**
     * The value of a RefundReasonEntity, not its display name.
     */
    @SerializedName("Reason")
    private String reason;
    /**
     * Kept as text, so the amount goes out exactly as entered, with no rounding or number
     * formatting.
     */
    @SerializedName("RefundAmount")
    private String refundAmount;
    /**
     * An optional note; when left null, it is omitted from the JSON like any other unset field.
     */
    @SerializedName("Remark")
    private String remark;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
