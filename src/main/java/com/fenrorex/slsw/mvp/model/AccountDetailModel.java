package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AccountDetailResponse;

/**
 * Ties ModelProtocol to AccountDetailResponse. The callback is fixed at construction.
 */
public class AccountDetailModel extends ModelProtocol<AccountDetailResponse> {

    public AccountDetailModel(Callback<AccountDetailResponse> callback) {
        super(callback);
    }
}
