/*
 * Gson target holding the session token read from the Token key of the login reply.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 登录成功后返回的会话 Token，之后的请求都带上它。
 */
public class LoginResponse {
    @SerializedName("Token")
    private String token;

    public String getToken() {
        return token;
    }
}
