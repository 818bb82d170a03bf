package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.CaptchaEntity;

/**
 * Ties ModelProtocol to CaptchaEntity. The callback is fixed at construction.
 */
public class CaptchaCheckModel extends ModelProtocol<CaptchaEntity> {

    public CaptchaCheckModel(Callback<CaptchaEntity> callback) {
        super(callback);
    }
}
