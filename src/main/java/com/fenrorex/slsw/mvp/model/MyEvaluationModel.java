package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.MyEvaluationRequest;
import com.fenrorex.slsw.entity.response.MyEvaluationResponse;

public class MyEvaluationModel extends ModelProtocol<MyEvaluationResponse> {

    /**
     * The caller supplies the full request, paging included. Each call replaces the stored
     * callback.
     */
    public void load(MyEvaluationRequest request, Callback<MyEvaluationResponse> callback) {
        this.callback = callback;
        ModelTemplate.request(this, request);
    }
}
