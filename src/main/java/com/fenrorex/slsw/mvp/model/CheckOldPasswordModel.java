package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.CheckOldPasswordResponse;

/**
 * Ties ModelProtocol to CheckOldPasswordResponse. The callback is fixed at construction.
 */
public class CheckOldPasswordModel extends ModelProtocol<CheckOldPasswordResponse> {

    public CheckOldPasswordModel(Callback<CheckOldPasswordResponse> callback) {
        super(callback);
    }
}
