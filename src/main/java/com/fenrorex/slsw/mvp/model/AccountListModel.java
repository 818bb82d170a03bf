package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AccountListResponse;

/**
 * Ties ModelProtocol to AccountListResponse. The callback is fixed at construction.
 */
public class AccountListModel extends ModelProtocol<AccountListResponse> {

    public AccountListModel(Callback<AccountListResponse> callback) {
        super(callback);
    }
}
