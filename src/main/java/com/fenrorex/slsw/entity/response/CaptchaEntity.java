package com.fenrorex.slsw.entity.response;

/**
 * 发送或校验验证码的返回：没有字段，结果只看 Meta。
 */
public class CaptchaEntity {
}
