package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Recharge/GetAlipaySign")
public class AliPaySignRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("NeedPay")
    public final String needPay;
    @SerializedName("TotalMoney")
    public final String totalMoney;
    @SerializedName("Activity")
    public final String activity;

    /**
     * The amounts and the activity are the chosen recharge item's NeedPay, TotalMoney and Activity, sent as given.
     */
    public AliPaySignRequest(String token, String needPay, String totalMoney, String activity) {
        this.token = token;
        this.needPay = needPay;
        this.totalMoney = totalMoney;
        this.activity = activity;
    }
}
