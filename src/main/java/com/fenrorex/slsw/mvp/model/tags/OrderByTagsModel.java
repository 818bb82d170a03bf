/*
 * Sends a caller-built tag order request through ModelTemplate and passes the resulting server
 * message to the callback given with that call.
 */
package com.fenrorex.slsw.mvp.model.tags;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.OrderByTagsRequest;

/**
 * 调整Tags的优先级
 */
public class OrderByTagsModel extends ModelProtocol<String> {

    public void orderByTags(OrderByTagsRequest request, Callback<String> callback){
        this.callback = callback;
        ModelTemplate.request(this,request);
    }

    @Override
    protected void onData(String data, String msg) {
        // Reports msg, not data, as the success value.
        this.callback.onSucceed(msg);
    }
}
