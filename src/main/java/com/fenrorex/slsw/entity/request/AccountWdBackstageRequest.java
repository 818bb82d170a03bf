/*
 * Withdrawal application data tagged with the Url path WorkerInfo/WithdrawApply: a token, a
 * numeric account info id and an amount, serialized under the Token, AccountInfoId and
 * WithdrawAmount keys.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/WithdrawApply")
public class AccountWdBackstageRequest {
    @SerializedName("Token")
    private String token;
    @SerializedName("AccountInfoId")
    private int accountInfoId;
    /**
     * The amount is kept as a String, so the caller's text, including its decimal places, is
     * serialized unchanged rather than converted.
     */
    @SerializedName("WithdrawAmount")
    private String withdrawAmount;

    public AccountWdBackstageRequest(String token, int accountInfoId, String withdrawAmount) {
        this.token = token;
        this.accountInfoId = accountInfoId;
        this.withdrawAmount = withdrawAmount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAccountInfoId() {
        return accountInfoId;
    }

    public void setAccountInfoId(int accountInfoId) {
        this.accountInfoId = accountInfoId;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
