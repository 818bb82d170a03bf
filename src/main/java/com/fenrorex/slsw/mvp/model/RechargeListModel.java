package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.RechargeListResponse;

/**
 * Ties ModelProtocol to RechargeListResponse. The callback is fixed at construction.
 */
public class RechargeListModel extends ModelProtocol<RechargeListResponse> {

    public RechargeListModel(Callback<RechargeListResponse> callback) {
        super(callback);
    }
}
