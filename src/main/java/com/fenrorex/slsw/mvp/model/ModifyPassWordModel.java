package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.ModifyPassWordResponse;

/**
 * Ties ModelProtocol to ModifyPassWordResponse. The callback is fixed at construction.
 */
public class ModifyPassWordModel extends ModelProtocol<ModifyPassWordResponse> {

    public ModifyPassWordModel(Callback<ModifyPassWordResponse> callback) {
        super(callback);
    }
}
