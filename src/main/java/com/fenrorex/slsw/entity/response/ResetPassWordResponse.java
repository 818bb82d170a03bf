package com.fenrorex.slsw.entity.response;

/**
 * 找回密码后重设密码：没有字段，结果只看 Meta。
 */
public class ResetPassWordResponse {
}
