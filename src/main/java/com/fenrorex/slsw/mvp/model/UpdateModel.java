/*
 * Runs an update check: checkUpdate stores the callback first, then passes a new UpdateRequest and
 * this model to ModelTemplate.request, with results typed as UpdateInfoEntity.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.UpdateRequest;
import com.fenrorex.slsw.entity.response.UpdateInfoEntity;

public class UpdateModel extends ModelProtocol<UpdateInfoEntity> {
    public void checkUpdate( Callback<UpdateInfoEntity> callback) {
        this.callback = callback;
        ModelTemplate.request(this, new UpdateRequest());
    }
}
