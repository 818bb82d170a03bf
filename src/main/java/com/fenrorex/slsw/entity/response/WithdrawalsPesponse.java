/*
 * Gson target for the worker's withdrawal accounts: an int Total and a list of UserAccountInfo,
 * each with a numeric id, a type label and the account text.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 可提现到的账户（银行卡等）
 */
public class WithdrawalsPesponse {
    /**
     * Number of accounts; 0 means none has been added.
     */
    @SerializedName("Total")
    private int total;
    /**
     * Total and the list come as separate keys; nothing here checks that they agree.
     */
    @SerializedName("List")
    private List<UserAccountInfo> list;

    public int getTotal() {
        return total;
    }

    public List<UserAccountInfo> getList() {
        return list;
    }

    public static class UserAccountInfo {
        /**
         * Because this is an int, a missing Id reads as 0.
         */
        @SerializedName("Id")
        private int id;
        /**
         * e.g. "银行卡"
         */
        @SerializedName("UserAccountType")
        private String userAccountType;
        @SerializedName("UserAccount")
        private String userAccount;

        public int getId() {
            return id;
        }

        public String getUserAccountType() {
            return userAccountType;
        }

        public String getUserAccount() {
            return userAccount;
        }
    }
}
