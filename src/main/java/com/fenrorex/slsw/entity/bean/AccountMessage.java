/*
 * A bill detail row that reuses OrderMessage's JSON keys and its two-string constructor.
 */
package com.fenrorex.slsw.entity.bean;

/**
 * 账单详情的一行（名称、内容），与订单详情的 OrderMessage 相同。
 */
public class AccountMessage extends OrderMessage {

    public AccountMessage(String name, String content) {
        super(name, content);
    }
}
