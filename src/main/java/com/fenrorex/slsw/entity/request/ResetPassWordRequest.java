/*
 * Immutable request setting a new password for the account named by the phone number; it carries
 * no login token.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/ResetPassword")
public class ResetPassWordRequest {

    @SerializedName("PhoneNumber")
    public final String phoneNumber;
    @SerializedName("Captcha")
    public final String captcha;
    /**
     * The new password; it is sent as given, with no check in this class.
     */
    @SerializedName("Password")
    public final String password;

    /**
     * The captcha already checked by RetrievePwdCaptchaCheckRequest is sent again with the new password.
     */
    public ResetPassWordRequest(String phoneNumber, String captcha, String password) {
        this.phoneNumber = phoneNumber;
        this.captcha = captcha;
        this.password = password;
    }
}
