/*
 * Immutable check of a password-reset SMS code against the phone number it was sent to; it carries
 * no token.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

// 找回密码时检查验证码是否正确
@Url("WorkerInfo/CheckCaptcha")
public class RetrievePwdCaptchaCheckRequest {

    @SerializedName("PhoneNumber")
    public final String phoneNumber;
    @SerializedName("Captcha")
    public final String captcha;

    public RetrievePwdCaptchaCheckRequest(String phoneNumber, String captcha) {
        this.phoneNumber = phoneNumber;
        this.captcha = captcha;
    }
}
