/*
 * Binds a callback for GetAuditTagsResponese results to ModelProtocol; the class declares no
 * request method or handler of its own.
 */
package com.fenrorex.slsw.mvp.model.tags;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.GetAuditTagsResponese;

/**
 *
 * 获取审核的标签
 */
public class GetAuditTagModel extends ModelProtocol<GetAuditTagsResponese>{

    public GetAuditTagModel(Callback<GetAuditTagsResponese> callback) {
        super(callback);
    }
}
