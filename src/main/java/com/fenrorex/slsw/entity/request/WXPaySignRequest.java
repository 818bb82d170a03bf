package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Recharge/GetWxpaySign")
public class WXPaySignRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("NeedPay")
    public final String needPay;
    @SerializedName("TotalMoney")
    public final String totalMoney;
    @SerializedName("Activity")
    public final String activity;

    public WXPaySignRequest(String token, String needPay, String totalMoney, String activity) {
        this.token = token;
        this.needPay = needPay;
        this.totalMoney = totalMoney;
        this.activity = activity;
    }
}
