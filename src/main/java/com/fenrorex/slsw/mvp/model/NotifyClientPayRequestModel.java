package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.NotifyClientPayResponse;

/**
 * Ties ModelProtocol to NotifyClientPayResponse. The callback is fixed at construction.
 */
public class NotifyClientPayRequestModel extends ModelProtocol<NotifyClientPayResponse> {

    public NotifyClientPayRequestModel(Callback<NotifyClientPayResponse> callback) {
        super(callback);
    }
}
