/*
 * Fetches the user's message records with the saved token and passes the message list to the view,
 * or the error to its onError. The view is attached through setMessageRecordView and must be set
 * before requestData, because neither callback checks it for null.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.MessageRecordRequest;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.mvp.model.MessageRecordModel;
import com.fenrorex.slsw.mvp.view.login.MessageRecordView;
import com.fenrorex.slsw.util.TokenManager;

public class MessageRecordPresenter implements Presenter{

    private MessageRecordView messageRecordView;

    public void setMessageRecordView(MessageRecordView messageRecordView) {
        this.messageRecordView = messageRecordView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }


    public void requestData() {
        ModelTemplate.request(new MessageRecordModel(new ModelProtocol.Callback<MessageRecordResponse>() {
            @Override
            public void onSucceed(MessageRecordResponse recordResponse) {
                onDataEvent(recordResponse);
            }

            @Override
            public void onError(Throwable e) {
                messageRecordView.onError(e);
            }
        }),new MessageRecordRequest(TokenManager.getToken()));
    }

    /**
     * Forwards only the message list; no other field of the response is passed to the view.
     */
    public void onDataEvent(MessageRecordResponse recordResponse) {
        messageRecordView.render(recordResponse.getMessages());
    }
}
