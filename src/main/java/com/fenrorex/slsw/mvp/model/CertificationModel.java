/*
 * Fetches the worker's certification details: request() builds a CertificationRequest from the
 * stored token and passes it to ModelTemplate, and the result reaches the callback given at
 * construction.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.CertificationRequest;
import com.fenrorex.slsw.entity.response.CertificationEntity;
import com.fenrorex.slsw.util.TokenManager;

public class CertificationModel extends ModelProtocol<CertificationEntity> {

    public CertificationModel(Callback<CertificationEntity> callback) {
        super(callback);
    }

    public void request() {
        ModelTemplate.request(this, new CertificationRequest(TokenManager.getToken()));
    }
}
