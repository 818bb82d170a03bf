package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.RefundHistoryListResponse;

/**
 * Ties ModelProtocol to RefundHistoryListResponse. The callback is fixed at construction.
 */
public class RefundHistoryListModel extends ModelProtocol<RefundHistoryListResponse> {

    public RefundHistoryListModel(Callback<RefundHistoryListResponse> callback) {
        super(callback);
    }
}
