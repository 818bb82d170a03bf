package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("workerinfo/CheckPassword")
public class CheckOldPasswordRequest {
    @SerializedName("Token")
    private String token;
    /**
     * The JSON key comes from the annotation, so renaming passwrod or its accessors does not
     * change the Password key that is sent.
     */
    @SerializedName("Password")
    private String passwrod;

    public CheckOldPasswordRequest() {
    }

    public CheckOldPasswordRequest(String token, String passwrod) {
        this.token = token;
        this.passwrod = passwrod;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPasswrod() {
        return passwrod;
    }

    public void setPasswrod(String passwrod) {
        this.passwrod = passwrod;
    }
}
