/*
 * Fetches all orders as an AllOrdersEntity. The callback is fixed by the constructor, and each
 * request() call builds a fresh GetAllOrdersRequest holding the token current at that moment
 * before passing it to ModelTemplate.request.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.GetAllOrdersRequest;
import com.fenrorex.slsw.entity.response.AllOrdersEntity;
import com.fenrorex.slsw.util.TokenManager;

public class AllOrdersModel extends ModelProtocol<AllOrdersEntity> {

    public AllOrdersModel(Callback<AllOrdersEntity> callback) {
        super(callback);
    }

    public void request() {
        GetAllOrdersRequest request = new GetAllOrdersRequest();
        request.setToken(TokenManager.getToken());
        ModelTemplate.request(this, request);
    }

}
