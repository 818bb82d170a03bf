package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;

/**
 * Ties ModelProtocol to AccountNewDetailResponse. The callback is fixed at construction.
 */
public class AccountNewDetailModel extends ModelProtocol<AccountNewDetailResponse> {

    public AccountNewDetailModel(Callback<AccountNewDetailResponse> callback) {
        super(callback);
    }
}
