package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.CaptchaEntity;

/**
 * Ties ModelProtocol to CaptchaEntity. The callback is fixed at construction.
 */
public class CaptchaModel extends ModelProtocol<CaptchaEntity> {

    public CaptchaModel(Callback<CaptchaEntity> callback) {
        super(callback);
    }
}
