/*
 * Binds a callback for GetFailTagsResponese results to ModelProtocol; the class declares no
 * request method or handler of its own.
 */
package com.fenrorex.slsw.mvp.model.tags;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.GetFailTagsResponese;

public class GetFailTagsModel extends ModelProtocol<GetFailTagsResponese> {

    public GetFailTagsModel(Callback<GetFailTagsResponese> callback) {
        super(callback);
    }
}
