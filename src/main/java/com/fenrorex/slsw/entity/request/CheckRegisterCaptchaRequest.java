/*
 * Pairs a phone number with a captcha under the Url path WorkerInfo/CheckRegInfo, serialized as
 * PhoneNumber and Captcha. The fields are public with getters but no setters, so any change after
 * construction goes through the fields directly.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

// 检查验证码是否正确
@Url("WorkerInfo/CheckRegInfo")
public class CheckRegisterCaptchaRequest {
    @SerializedName("PhoneNumber")
    public String phoneNumber;
    @SerializedName("Captcha")
    public String captcha;

    public CheckRegisterCaptchaRequest() {
    }

    public CheckRegisterCaptchaRequest(String phoneNumber, String captcha) {
        this.phoneNumber = phoneNumber;
        this.captcha = captcha;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCaptcha() {
        return captcha;
    }
}
