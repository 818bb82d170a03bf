/*
 * Loads refund reasons as a list of RefundReasonEntity: request stores the callback, then sends a
 * new RefundReasonRequest that takes no arguments through ModelTemplate.request.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.RefundReasonRequest;
import com.fenrorex.slsw.entity.response.RefundReasonEntity;

import java.util.List;

public class RefundReasonModel extends ModelProtocol<List<RefundReasonEntity>> {

    public void request(Callback<List<RefundReasonEntity>> callback) {
        this.callback = callback;
        ModelTemplate.request(this, new RefundReasonRequest());
    }
}
