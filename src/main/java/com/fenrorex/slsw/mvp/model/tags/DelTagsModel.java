/*
 * Sends a caller-built tag deletion request and, when data arrives, hands the server message to
 * the callback stored for that call.
 */
package com.fenrorex.slsw.mvp.model.tags;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.DelTagsRequest;

/**
 * 删除标签MOdel
 */
public class DelTagsModel extends ModelProtocol<String> {

    public void DeleteTags(DelTagsRequest delTagRequest, Callback<String> callback){
        // Stored before the request is sent so that onData finds it set.
        this.callback = callback;
        ModelTemplate.request(this,delTagRequest);

    }

    @Override
    protected void onData(String data, String msg) {
        callback.onSucceed(msg);
    }
}
