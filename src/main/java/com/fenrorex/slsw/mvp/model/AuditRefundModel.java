package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.AuditRefundRespone;

/**
 * Ties ModelProtocol to AuditRefundRespone. The callback is fixed at construction.
 */
public class AuditRefundModel extends ModelProtocol<AuditRefundRespone> {

    public AuditRefundModel(Callback<AuditRefundRespone> callback) {
        super(callback);
    }
}
