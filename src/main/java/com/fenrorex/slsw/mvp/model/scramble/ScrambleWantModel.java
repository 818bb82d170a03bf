/*
 * Sends the given order ids with the current token and reports success to a callback supplied with
 * each call rather than at construction.
 */
package com.fenrorex.slsw.mvp.model.scramble;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.ScrambleWantRequest;
import com.fenrorex.slsw.util.TokenManager;

/**
 * 想要抢单Model
 */
public class ScrambleWantModel extends ModelProtocol<String> {

    public void ScrambleWantYou(String orderIds, Callback<String> callback){
        this.callback = callback;
        ModelTemplate.request(this, new ScrambleWantRequest(TokenManager.getToken(), orderIds));
    }

    @Override
    protected void onData(String data, String msg) {
        // Passes on the server message, not the data string.
        this.callback.onSucceed(msg);
    }
}
