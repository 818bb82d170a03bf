/*
 * Pages through history orders: each request call stores the callback, writes the page index and
 * size into one shared GetHistoryOrderRequest, then sends it.
 */
package com.fenrorex.slsw.mvp.model.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.GetHistoryOrderRequest;
import com.fenrorex.slsw.entity.response.HistoryOrderEntity;
import com.fenrorex.slsw.util.TokenManager;

public class HistoryOrderModel extends ModelProtocol<HistoryOrderEntity> {

    /**
     * Built once per model, with the token read at construction; every later call reuses this
     * object and that token, overwriting only the page fields.
     */
    GetHistoryOrderRequest request = new GetHistoryOrderRequest(TokenManager.getToken());

    public void request(int pageIndex, int pageSize, Callback<HistoryOrderEntity> callback) {
        this.callback = callback;
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        ModelTemplate.request(this, request);
    }

}
