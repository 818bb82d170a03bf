/*
 * Binds ModelProtocol to Object, taking its callback at construction.
 */
package com.fenrorex.slsw.mvp.model.login.register;

import com.fenrorex.slsw.engine.ModelProtocol;

public class UploadPhotoModel extends ModelProtocol<Object> {

    public UploadPhotoModel(Callback<Object> callback) {
        super(callback);
    }
}
