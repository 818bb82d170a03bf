/*
 * Immutable login request carrying the phone number, password, optional captcha and device id.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/Login")
public class LoginRequest {

    @SerializedName("PhoneNumber")
    public final String phoneNumber;
    @SerializedName("Password")
    public final String password;
    /**
     * A null captcha is left out of the JSON, which is the case until the server asks for a
     * captcha.
     */
    @SerializedName("Captcha")
    public final String captcha;
    @SerializedName("DeviceId")
    public final String deviceId;

    /**
     * captcha is only needed once the server has flagged the device (error 2003).
     */
    public LoginRequest(String phoneNumber, String password, String captcha, String deviceId) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.captcha = captcha;
        this.deviceId = deviceId;
    }
}
