package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("workerinfo/CheckPassword")
public class CheckOldPasswordRequest {
    @SerializedName("Token")
    private String token;
    /**
     * The JSON key comes from the annotation, so renaming password or its accessors does not
     * change the Password key that is sent.
     */
    @SerializedName("Password")
    private String password;

    public CheckOldPasswordRequest() {
    }

    public CheckOldPasswordRequest(String token, String password) {
        this.token = token;
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
