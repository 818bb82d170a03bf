package com.fenrorex.slsw.entity.response;

/**
 * 删除消息：没有字段，结果只看 Meta。
 */
public class DelMessageResponse {
}
