package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.MessageStateSetResponse;

/**
 * Ties ModelProtocol to MessageStateSetResponse. The callback is fixed at construction.
 */
public class MessageStateSetModel extends ModelProtocol<MessageStateSetResponse> {

    public MessageStateSetModel(Callback<MessageStateSetResponse> callback) {
        super(callback);
    }
}
