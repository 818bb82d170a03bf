/*
 * Holds recharge options: a description text and a list of beans, each giving a total money
 * amount, an amount to pay, an activity text and a description, all as strings. With no
 * SerializedName annotations, Gson-style binding matches JSON keys only when they equal the
 * capitalized field names exactly, so renaming a field to camel case would stop it being filled.
 */
package com.fenrorex.slsw.entity.response;

import java.util.List;

public class RechargeListResponse {

    private String RechargeDescription;
    private List<RechargeListBean> RechargeList;

    public String getRechargeDescription() {
        return RechargeDescription;
    }

    public void setRechargeDescription(String RechargeDescription) {
        this.RechargeDescription = RechargeDescription;
    }

    public List<RechargeListBean> getRechargeList() {
        return RechargeList;
    }

    public void setRechargeList(List<RechargeListBean> RechargeList) {
        this.RechargeList = RechargeList;
    }

    public static class RechargeListBean {

        /**
         * TotalMoney and NeedPay are never compared or computed here, so the caller must derive
         * any difference between them.
         */
        private String TotalMoney;
        private String NeedPay;
        private String Activity;
        private String Description;

        public String getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getNeedPay() {
            return NeedPay;
        }

        public void setNeedPay(String NeedPay) {
            this.NeedPay = NeedPay;
        }

        public String getActivity() {
            return Activity;
        }

        public void setActivity(String Activity) {
            this.Activity = Activity;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
