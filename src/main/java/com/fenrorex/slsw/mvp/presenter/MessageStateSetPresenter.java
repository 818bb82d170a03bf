/*
 * Marks one message as read on the server, sending its id in a one-element array with the saved
 * token. The outcome is not reported to any view.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.MessageStateSetRequest;
import com.fenrorex.slsw.entity.response.MessageStateSetResponse;
import com.fenrorex.slsw.mvp.model.MessageStateSetModel;
import com.fenrorex.slsw.util.TokenManager;

public class MessageStateSetPresenter implements Presenter {
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Callers get no confirmation: neither success nor failure changes any state here.
     */
    public void setMessageStateRead(String id){
        String[] ids = new String[1];
        ids[0]=id;
        ModelTemplate.request(new MessageStateSetModel(new ModelProtocol.Callback<MessageStateSetResponse>() {
            @Override
            public void onSucceed(MessageStateSetResponse messageStateSetResponse) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }),new MessageStateSetRequest(TokenManager.getToken(),ids));
    }
}
