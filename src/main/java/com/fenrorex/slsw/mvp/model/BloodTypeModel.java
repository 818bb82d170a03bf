package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.BloodTypeResponse;

/**
 * Ties ModelProtocol to BloodTypeResponse. The callback is fixed at construction.
 */
public class BloodTypeModel extends ModelProtocol<BloodTypeResponse> {

    public BloodTypeModel(Callback<BloodTypeResponse> callback) {
        super(callback);
    }
}
