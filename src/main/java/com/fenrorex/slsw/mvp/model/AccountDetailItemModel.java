package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AccountDetailItemResponse;

/**
 * Ties ModelProtocol to AccountDetailItemResponse. The callback is fixed at construction.
 */
public class AccountDetailItemModel extends ModelProtocol<AccountDetailItemResponse> {

    public AccountDetailItemModel(Callback<AccountDetailItemResponse> callback) {
        super(callback);
    }
}
