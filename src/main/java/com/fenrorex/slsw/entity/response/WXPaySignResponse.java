/*
 * Gson target for the signed pay parameters: one WxpaySignBean with seven text fields, each read
 * through a getter.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付的签名参数，原样交给微信 SDK。
 */
public class WXPaySignResponse {
    /**
     * Null when the WxpaySign key is absent.
     */
    @SerializedName("WxpaySign")
    private WxpaySignBean wxpaySign;

    public WxpaySignBean getWxpaySign() {
        return wxpaySign;
    }

    /**
     * Keys are WeChat's own names for its pay request.
     */
    public static class WxpaySignBean {
        @SerializedName("appid")
        private String appid;
        @SerializedName("partnerid")
        private String partnerid;
        @SerializedName("prepayid")
        private String prepayid;
        @SerializedName("noncestr")
        private String noncestr;
        @SerializedName("timestamp")
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        /**
         * A signature over the other fields as the server sent them; any edit to those fields
         * would stop them matching it.
         */
        @SerializedName("sign")
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
