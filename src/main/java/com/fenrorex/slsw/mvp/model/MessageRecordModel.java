package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;

/**
 * Ties ModelProtocol to MessageRecordResponse. The callback is fixed at construction.
 */
public class MessageRecordModel extends ModelProtocol<MessageRecordResponse> {

    public MessageRecordModel(Callback<MessageRecordResponse> callback) {
        super(callback);
    }
}
