/*
 * Binds ModelProtocol to ScanCodeResponse, handing the result callback to the superclass when the
 * model is built.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.ScanCodeResponse;

public class ScanCodeModel extends ModelProtocol<ScanCodeResponse> {

    public ScanCodeModel(Callback<ScanCodeResponse> callback) {
        super(callback);
    }
}
