package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.RefundAuditListRespone;

/**
 * Ties ModelProtocol to RefundAuditListRespone. The callback is fixed at construction.
 */
public class RefundAuditListModel extends ModelProtocol<RefundAuditListRespone> {

    public RefundAuditListModel(Callback<RefundAuditListRespone> callback) {
        super(callback);
    }
}
