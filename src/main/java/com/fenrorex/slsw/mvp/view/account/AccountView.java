/*
 * Receives account info and a list of AccountDetailBean items through two render overloads,
 * without loading or error callbacks.
 */
package com.fenrorex.slsw.mvp.view.account;

import com.fenrorex.slsw.entity.response.AccountDetailResponse;
import com.fenrorex.slsw.entity.response.AccountResponse;

import java.util.List;

/**
 *花呗详情View
 */
public interface AccountView {
    void render(AccountResponse.AccountInfoBean accountInfo);

    void render(List<AccountDetailResponse.AccountDetailBean> accountDetaillist);
}
