package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AccountWdBackstageResponse;

/**
 * Ties ModelProtocol to AccountWdBackstageResponse. The callback is fixed at construction.
 */
public class AccountWdBackstageModel extends ModelProtocol<AccountWdBackstageResponse> {

    public AccountWdBackstageModel(Callback<AccountWdBackstageResponse> callback) {
        super(callback);
    }
}
