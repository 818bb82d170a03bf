/*
 * Binds a callback for GetSuccessTagsResponse results to ModelProtocol; the class declares no
 * request method or handler of its own.
 */
package com.fenrorex.slsw.mvp.model.tags;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.GetSuccessTagsResponse;

public class GetSuccessTagModel extends ModelProtocol<GetSuccessTagsResponse> {

    public GetSuccessTagModel(Callback<GetSuccessTagsResponse> callback) {
        super(callback);
    }
}
