/*
 * Gson target for one page of the bill list plus the in and out totals for the chosen month and
 * type. Page items are SettlementDetailResponse, whose shared keys come from the nested Settlement
 * base. AccountNewDetailResponse and AccountDetailItemResponse extend the same base, so a change
 * to Settlement's keys reaches all three. Each direction's total arrives as a label, a count and
 * an amount, all as strings.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 账单列表的一页，以及所选月份、类型的收入与支出统计。
 */
public class AccountListResponse {
    @SerializedName("List")
    private List<SettlementDetailResponse> list;
    @SerializedName("DisplayDate")
    private String displayDate;
    /**
     * Label shown before the income count, e.g. "收入:".
     */
    @SerializedName("TotalInStr")
    private String totalInStr;
    @SerializedName("TotalInCount")
    private String totalInCount;
    @SerializedName("TotalInAmount")
    private String totalInAmount;
    /**
     * The three Out fields pair with the three In fields above: label, count, amount.
     */
    @SerializedName("TotalOutStr")
    private String totalOutStr;
    @SerializedName("TotalOutCount")
    private String totalOutCount;
    @SerializedName("TotalOutAmount")
    private String totalOutAmount;

    public List<SettlementDetailResponse> getList() {
        return list;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getTotalInStr() {
        return totalInStr;
    }

    public String getTotalInCount() {
        return totalInCount;
    }

    public String getTotalInAmount() {
        return totalInAmount;
    }

    public String getTotalOutStr() {
        return totalOutStr;
    }

    public String getTotalOutCount() {
        return totalOutCount;
    }

    public String getTotalOutAmount() {
        return totalOutAmount;
    }

    /**
     * 一条结算记录（Id 以文本给出）
     */
    public static class SettlementDetailResponse extends Settlement {
        /**
         * This is the same "Id" key that AccountNewDetailResponse.SettlementDetailResponse maps to
         * an int, but it is kept as text here, so a non-numeric Id still parses in this class.
         */
        @SerializedName("Id")
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * The keys every settlement record has, here and in AccountNewDetailResponse and
     * AccountDetailItemResponse. Amounts and times are text.
     */
    public static class Settlement {
        @SerializedName("SettlementType")
        private String settlementType;
        @SerializedName("SettlementAmount")
        private String settlementAmount;
        /**
         * "False" for income (shown with "+"), anything else for an outgoing amount.
         */
        @SerializedName("IsMinus")
        private String isMinus;
        @SerializedName("SettlementTime")
        private String settlementTime;
        /**
         * e.g. "冻结中", "提现中", "提现成功", "提现失败"; null when there is nothing to note.
         */
        @SerializedName("StatusNote")
        private String statusNote;

        public String getSettlementType() {
            return settlementType;
        }

        public String getSettlementAmount() {
            return settlementAmount;
        }

        /**
         * Returns raw text, not a boolean. Gson leaves it null when the key is absent, and null
         * falls under "anything else" rather than "False".
         */
        public String getIsMinus() {
            return isMinus;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public String getStatusNote() {
            return statusNote;
        }
    }
}
