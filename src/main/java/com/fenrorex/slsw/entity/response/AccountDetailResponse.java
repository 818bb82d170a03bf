/*
 * Gson target for an account's income and expense entries: a single list of AccountDetailBean,
 * each with its operation type, signed amount, time and remark, all as text. The list is null when
 * the AccountDetailList key is absent.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 账户收支明细
 */
public class AccountDetailResponse {
    @SerializedName("AccountDetailList")
    private List<AccountDetailBean> accountDetailList;

    public List<AccountDetailBean> getAccountDetailList() {
        return accountDetailList;
    }

    /**
     * Every field is text, so convert Money to a number before comparing it with zero.
     */
    public static class AccountDetailBean {
        @SerializedName("OperateType")
        private String operatetype;
        /**
         * Signed numeric text: above zero is income.
         */
        @SerializedName("Money")
        private String money;
        @SerializedName("Time")
        private String time;
        @SerializedName("Remark")
        private String remark;

        public String getOperatetype() {
            return operatetype;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getRemark() {
            return remark;
        }
    }
}
