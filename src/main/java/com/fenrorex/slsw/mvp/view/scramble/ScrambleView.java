package com.fenrorex.slsw.mvp.view.scramble;

import com.fenrorex.slsw.entity.response.ScrambleResponse;
import com.fenrorex.slsw.mvp.view.LoadDataView;

import java.util.List;

public interface ScrambleView extends LoadDataView {

    void renderResponse(ScrambleResponse response);

    /**
     * Reports how a grab of the order ended: won, or lost to another worker.
     */
    void onScrambleResult(boolean isSucceed, boolean isDiscuss, String orderId);

    void renderMore(List<ScrambleResponse.PendingOrder> pendingOrder);
}
