/*
 * Receives one RechargeListResponse to render, with no loading or error callbacks.
 */
package com.fenrorex.slsw.mvp.view.account;

import com.fenrorex.slsw.entity.response.RechargeListResponse;

/**
 * 充值列表页
 */
public interface RechargeListView  {

    void render(RechargeListResponse formatRechargeList);

}
