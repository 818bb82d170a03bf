package com.fenrorex.slsw.entity.response;

/**
 * 申请提现后台操作反馈
 */

public class AccountWdBackstageResponse {
}
