/*
 * Binds ModelProtocol to SnatchOrderResponse; the constructor passes the result callback to the
 * superclass.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.SnatchOrderResponse;

public class SnatchOrderModel extends ModelProtocol<SnatchOrderResponse> {

    public SnatchOrderModel(Callback<SnatchOrderResponse> callback) {
        super(callback);
    }

}
