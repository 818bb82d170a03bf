package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AccountTypeListResponse;

/**
 * Ties ModelProtocol to AccountTypeListResponse. The callback is fixed at construction.
 */
public class AccountTypeListMode extends ModelProtocol<AccountTypeListResponse> {

    public AccountTypeListMode(Callback<AccountTypeListResponse> callback) {
        super(callback);
    }
}
