/*
 * Fetches the unread-message count: getUnreadCount passes the request to ModelTemplate, and the
 * reply reaches the callback given at construction.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.UnreadMessageRequest;
import com.fenrorex.slsw.entity.response.UnreadMessageEntity;

/**
 * 未读消息数Model
 */
public class NewMessageModel extends ModelProtocol<UnreadMessageEntity> {

    public NewMessageModel(Callback<UnreadMessageEntity> callback) {
        super(callback);
    }

    /**
     * The caller builds the whole request, token included.
     */
    public void getUnreadCount(UnreadMessageRequest request) {
        ModelTemplate.request(this, request);
    }
}
