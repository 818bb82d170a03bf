/*
 * Fetches order details as an OrderDetailEntity; the callback is fixed by the constructor, and get
 * passes the caller's OrderDetailRequest straight to ModelTemplate.request.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.OrderDetailRequest;
import com.fenrorex.slsw.entity.response.OrderDetailEntity;

public class OrderDetailModel extends ModelProtocol<OrderDetailEntity> {

    public OrderDetailModel(Callback<OrderDetailEntity> callback) {
        super(callback);
    }

    public void get(OrderDetailRequest request) {
        ModelTemplate.request(this, request);
    }
}
