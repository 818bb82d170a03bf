/*
 * Gson target for the client refund requests waiting for this worker's audit: a text count and a
 * list of RefundAuditItem. Each item holds its Id and Type alongside time, amount, order code,
 * reason and remark, all as text.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 待我审核的客户退款申请
 */
public class RefundAuditListRespone {
    /**
     * Count is text and can differ from the list's size; nothing here checks one against the
     * other.
     */
    @SerializedName("Count")
    private String count;
    @SerializedName("RefundAuditItemList")
    private List<RefundAuditItem> refundAuditItemList;

    public String getCount() {
        return count;
    }

    public List<RefundAuditItem> getRefundAuditItemList() {
        return refundAuditItemList;
    }

    public static class RefundAuditItem {
        @SerializedName("Id")
        private String id;
        /**
         * Kind of refund request, sent back unchanged with the audit.
         */
        @SerializedName("Type")
        private String type;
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

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * The getter is spelled getOrdercode, while the field and the key use OrderCode.
         */
        public String getOrdercode() {
            return orderCode;
        }

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }
    }
}
