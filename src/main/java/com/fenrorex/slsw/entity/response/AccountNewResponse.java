/*
 * Holds an account balance reply whose Gson SerializedName annotations map capitalized JSON keys
 * onto camel-case fields. Every balance is kept as the exact text sent, and only the user id is
 * numeric, so any arithmetic or formatting of amounts happens in the caller after parsing.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

public class AccountNewResponse {
    /**
     * Balances stay Strings, so a value such as 12.50 keeps its digits as sent; callers must parse
     * them before comparing or adding amounts.
     */
    @SerializedName("SettlementBalance")
    private String settlementBalance;//已结算金额
    @SerializedName("CanWithdrawBalance")
    private String canWithdrawBalance;//可提现金额
    @SerializedName("LockedBalance")
    private String lockedBalance;//锁定金额
    @SerializedName("AssuranceBalance")
    private String assuranceBalance;//平台担保金额
    /**
     * The Assurance key is read separately from AssuranceBalance, and nothing here relates the
     * two.
     */
    @SerializedName("Assurance")
    private String assurance;
    /**
     * Read as an int, so Gson leaves it at 0 when the key is absent and fails the parse if the
     * value is not numeric.
     */
    @SerializedName("UserId")
    private int userId;
    /**
     * The day count also arrives as text and needs converting before any date arithmetic.
     */
    @SerializedName("FreezingPeriodDays")
    private String freezingPeriodDays;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSettlementBalance() {
        return settlementBalance;
    }

    public void setSettlementBalance(String settlementBalance) {
        this.settlementBalance = settlementBalance;
    }

    public String getCanWithdrawBalance() {
        return canWithdrawBalance;
    }

    public void setCanWithdrawBalance(String canWithdrawBalance) {
        this.canWithdrawBalance = canWithdrawBalance;
    }

    public String getLockedBalance() {
        return lockedBalance;
    }

    public void setLockedBalance(String lockedBalance) {
        this.lockedBalance = lockedBalance;
    }

    public String getAssuranceBalance() {
        return assuranceBalance;
    }

    public void setAssuranceBalance(String assuranceBalance) {
        this.assuranceBalance = assuranceBalance;
    }

    public String getAssurance() {
        return assurance;
    }

    public void setAssurance(String assurance) {
        this.assurance = assurance;
    }

    public String getFreezingPeriodDays() {
        return freezingPeriodDays;
    }

    public void setFreezingPeriodDays(String freezingPeriodDays) {
        this.freezingPeriodDays = freezingPeriodDays;
    }
}
