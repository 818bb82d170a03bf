/*
 * Gson target for one settlement record's detail. The Settlement keys and the numeric Id come from
 * AccountNewDetailResponse.SettlementDetailResponse, and this class adds the trade fields. Each
 * added field is read-only text reached through its getter, and any key missing from the JSON
 * leaves its field null.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 一条结算记录的详情：列表中的字段再加上交易信息。
 */
public class AccountDetailItemResponse extends AccountNewDetailResponse.SettlementDetailResponse {
    /**
     * OrderId is text here, unlike the int Id inherited from the parent.
     */
    @SerializedName("OrderId")
    private String orderId;
    @SerializedName("TradeType")
    private String tradeType;
    /**
     * 订单号
     */
    @SerializedName("TradeNo")
    private String tradeNo;
    @SerializedName("TradeNote")
    private String tradeNote;
    /**
     * 交易流水号
     */
    @SerializedName("BillNumber")
    private String billNumber;
    /**
     * e.g. "在线交易"
     */
    @SerializedName("PaymentMode")
    private String paymentMode;
    /**
     * TotalPrice, PercentageAmount and RefundAmount are kept as the server's text, so parse them
     * before doing any arithmetic.
     */
    @SerializedName("TotalPrice")
    private String totalPrice;
    @SerializedName("PercentageAmount")
    private String percentageAmount;
    @SerializedName("RefundAmount")
    private String refundAmount;
    /**
     * 失败原因
     */
    @SerializedName("OtherInfo")
    private String otherInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeNote() {
        return tradeNote;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPercentageAmount() {
        return percentageAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getOtherInfo() {
        return otherInfo;
    }
}
