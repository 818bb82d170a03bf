/*
 * Sends a ClearDeviceIdRequest built from the current TokenManager token. clearPushDeviceId stores
 * the callback before calling ModelTemplate.request, because onData reads it, and onData passes
 * only the message to onSucceed.
 */
package com.fenrorex.slsw.mvp.model.login;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.ClearDeviceIdRequest;
import com.fenrorex.slsw.util.TokenManager;

public class ClearPushDeviceIdModel extends ModelProtocol<String> {

    public void clearPushDeviceId(Callback<String> callback) {
        this.callback = callback;
        ModelTemplate.request(this, new ClearDeviceIdRequest(TokenManager.getToken()));
    }

    @Override
    protected void onData(String data, String msg) {
        callback.onSucceed(msg);
    }
}
