/*
 * Changes the password of the logged-in worker: the token names the account, and the old password
 * is sent alongside the new one. All three values are fixed at construction.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("workerinfo/ModifyPassword")
public class ModifyPassWordRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("OldPassword")
    public final String oldPassword;
    @SerializedName("NewPassword")
    public final String newPassword;

    public ModifyPassWordRequest(String token, String oldPassword, String newPassword) {
        this.token = token;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
