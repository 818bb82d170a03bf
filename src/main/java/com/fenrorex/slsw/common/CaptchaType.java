/*
 * Defines the string codes "1" to "4" that tell apart the four verification-code flows named by
 * the existing comments.
 */
package com.fenrorex.slsw.common;

public class CaptchaType {
    //注册验证码
    public static final String REGISTER = "1";
    //忘记密码
    public static final String RETRIEVE_PWD_TYPE = "2";
    //登录时的验证码
    public static final String LOGIN_TYPE = "3";
    //修改手机号类型
    public static final String MODIFY_PHONENUMBER = "4";
}
