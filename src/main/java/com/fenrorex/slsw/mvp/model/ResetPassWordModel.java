/*
 * Binds ModelProtocol to ResetPassWordResponse and takes the result callback at construction; TAG
 * holds the class name as a string.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.ResetPassWordResponse;

public class ResetPassWordModel extends ModelProtocol<ResetPassWordResponse> {

    public ResetPassWordModel(Callback<ResetPassWordResponse> callback) {
        super(callback);
    }

    public static final String TAG = "ResetPassWordModel";
}
