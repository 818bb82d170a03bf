/*
 * Requests one page of scramble data, given a page size, page index and sort rule, through the
 * shared ModelTemplate request path. The response reaches the callback given at construction, and
 * each call reads the token current at that moment.
 */
package com.fenrorex.slsw.mvp.model.scramble;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.ScrambleRequest;
import com.fenrorex.slsw.entity.response.ScrambleResponse;
import com.fenrorex.slsw.util.TokenManager;

/**
 * 抢单Model
 */
public class ScrambleCenterModel extends ModelProtocol<ScrambleResponse> {

    public ScrambleCenterModel(Callback<ScrambleResponse> callback) {
        super(callback);
    }

    /**
     *
     * @param pageSize  每页数量
     * @param pageIndex  页码
     * @param orderBy  排序规则
     */
    public void request(String pageSize, String pageIndex, String orderBy) {
        ModelTemplate.request(this, new ScrambleRequest(TokenManager.getToken(), pageSize,  pageIndex, orderBy));
    }
}
