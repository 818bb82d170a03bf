package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.CallLogEntity;

/**
 * Ties ModelProtocol to CallLogEntity. The callback is fixed at construction.
 */
public class CallLogModel extends ModelProtocol<CallLogEntity> {

    public CallLogModel(Callback<CallLogEntity> callback) {
        super(callback);
    }
}
