/*
 * Sends a PushDeviceIdRequest carrying the current TokenManager token and the given cid. The
 * callback is stored before the request because onData reads it, and onData hands only the message
 * to onSucceed.
 */
package com.fenrorex.slsw.mvp.model.login;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.PushDeviceIdRequest;
import com.fenrorex.slsw.util.TokenManager;

public class UploadPushDeviceIdModel extends ModelProtocol<String> {

    public void uploadPushDeviceId(String cid, Callback<String> callback) {
        this.callback = callback;
        ModelTemplate.request(this, new PushDeviceIdRequest(TokenManager.getToken(), cid));
    }

    @Override
    protected void onData(String data, String msg) {
        callback.onSucceed(msg);
    }
}
