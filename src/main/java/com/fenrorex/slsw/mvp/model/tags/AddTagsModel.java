/*
 * Submits a caller-built tag request through ModelTemplate and reports the outcome to the callback
 * supplied with that call.
 */
package com.fenrorex.slsw.mvp.model.tags;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AddTagsRequest;

public class AddTagsModel extends ModelProtocol<String> {

    public void addTags(AddTagsRequest request, Callback<String> callback) {
        this.callback = callback;
        ModelTemplate.request(this,request);
    }

    @Override
    protected void onData(String data, String msg) {
        // The callback gets the message text; data is dropped.
        this.callback.onSucceed(msg);
    }
}
