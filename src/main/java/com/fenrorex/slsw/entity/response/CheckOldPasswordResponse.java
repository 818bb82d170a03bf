package com.fenrorex.slsw.entity.response;

/**
 * 校验原密码：没有字段，结果只看 Meta。
 */
public class CheckOldPasswordResponse {
}
