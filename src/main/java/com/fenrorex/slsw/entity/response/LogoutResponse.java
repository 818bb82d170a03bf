package com.fenrorex.slsw.entity.response;

/**
 * 退出登录：没有字段，结果只看 Meta。
 */
public class LogoutResponse {
}
