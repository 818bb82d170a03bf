/*
 * Gson target for one page of audited refund requests. Each RefundHistoryItem carries time,
 * amount, order code, reason, remark and result, all as text.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已审核的退款申请，一页。
 */
public class RefundHistoryListResponse {
    /**
     * Null when the RefundHistoryItemList key is absent.
     */
    @SerializedName("RefundHistoryItemList")
    private List<RefundHistoryItem> refundHistoryItemList;

    public List<RefundHistoryItem> getRefundHistoryItemList() {
        return refundHistoryItemList;
    }

    /**
     * Has the same display fields as RefundAuditListRespone.RefundAuditItem, without Id and Type
     * and with Result added. The two classes share no base, so each maps these keys separately.
     */
    public static class RefundHistoryItem {
        @SerializedName("Time")
        private String time;
        @SerializedName("Amount")
        private String amount;
        @SerializedName("OrderCode")
        private String orderCode;
        @SerializedName("Reason")
        private String reason;
        @SerializedName("Remark")
        private String remark;
        /**
         * 审核结果, shown as given.
         */
        @SerializedName("Result")
        private String result;

        public String getTime() {
            return time;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        public String getResult() {
            return result;
        }
    }
}
