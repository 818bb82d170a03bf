/*
 * Receives a list of AccountDetailResponse.AccountDetailBean items to render, with no loading or
 * error callbacks.
 */
package com.fenrorex.slsw.mvp.view.account;

import com.fenrorex.slsw.entity.response.AccountDetailResponse;

import java.util.List;

/**
 * 钱包Activity View
 */
public interface AccountDetailView  {

    void render(List<AccountDetailResponse.AccountDetailBean> dataBeanList);
}
