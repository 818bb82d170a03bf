package com.fenrorex.slsw.entity.request;

import com.fenrorex.slsw.engine.Url;

/**
 * The same fields as the Alipay sign request, for the WeChat Pay sign.
 */
@Url("Recharge/GetWxpaySign")
public class WXPaySignRequest extends AliPaySignRequest {

    public WXPaySignRequest(String token, String needPay, String totalMoney, String activity) {
        super(token, needPay, totalMoney, activity);
    }
}
