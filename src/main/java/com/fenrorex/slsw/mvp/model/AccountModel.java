package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AccountResponse;

/**
 * Ties ModelProtocol to AccountResponse. The callback is fixed at construction.
 */
public class AccountModel extends ModelProtocol<AccountResponse> {

    public AccountModel(Callback<AccountResponse> callback) {
        super(callback);
    }
}
