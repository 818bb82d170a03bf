package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AccountNewResponse;

/**
 * Ties ModelProtocol to AccountNewResponse. The callback is fixed at construction.
 */
public class AccountNewModel extends ModelProtocol<AccountNewResponse> {

    public AccountNewModel(Callback<AccountNewResponse> callback) {
        super(callback);
    }
}
