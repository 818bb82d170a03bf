package com.fenrorex.slsw.mvp.view.scramble;

import com.fenrorex.slsw.entity.response.ScrambleResponse;
import com.fenrorex.slsw.mvp.view.LoadDataView;

import java.util.List;

public interface ScrambleView extends LoadDataView {

    void renderResponse(ScrambleResponse response);

    /**
     * The name is capitalized; Java names are case-sensitive, so implementers must match it
     * exactly.
     */
    void Handler(boolean isSucceed, boolean isDiscuss, String orderId);// 无数据提示

    void renderMore(List<ScrambleResponse.PendingOrder> pendingOrder);
}
