package com.fenrorex.slsw.entity.response;

/**
 * 设置消息已读：没有字段，结果只看 Meta。
 */
public class MessageStateSetResponse {
}
