package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

// 发送短信验证码
@Url("WorkerInfo/SendCaptcha")
public class CaptchaRequest {

    @SerializedName("PhoneNumber")
    public final String phoneNumber;
    /**
     * One of the common.CaptchaType codes; the server tells the purpose of the code by it.
     */
    @SerializedName("Type")
    public final String type;

    public CaptchaRequest(String phoneNumber, String type) {
        this.phoneNumber = phoneNumber;
        this.type = type;
    }
}
