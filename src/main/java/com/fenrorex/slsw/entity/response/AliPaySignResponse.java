/*
 * Carries the signature text from the AlipaySign key; the accessors use a different capitalization
 * than the field.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

public class AliPaySignResponse {
    @SerializedName("AlipaySign")
    private String alipaysign;

    public String getAlipaySign() {
        return alipaysign;
    }

    public void setAlipaySign(String AlipaySign) {
        alipaysign = AlipaySign;
    }

}
