package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.ApplyCertificationRequest;

import java.util.Map;

/**
 * 申请认证Model
 */
public class ApplyCertificationModel extends ModelProtocol<String> {

    /**
     * Sends the request with the pictures (file name to local path) as a multipart upload. Each
     * call replaces the stored callback.
     */
    public void upload(ApplyCertificationRequest request, Map<String, String> pictures, Callback<String> callback) {
        this.callback = callback;
        ModelTemplate.request(this, request, pictures);
    }
}
