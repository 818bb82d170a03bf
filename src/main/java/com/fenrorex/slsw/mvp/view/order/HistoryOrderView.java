/*
 * Receives OrderEntity lists through render and renderMore, plus LoadDataView's loading and error
 * callbacks.
 */
package com.fenrorex.slsw.mvp.view.order;

import com.fenrorex.slsw.entity.response.OrderEntity;
import com.fenrorex.slsw.mvp.view.LoadDataView;

import java.util.List;

public interface HistoryOrderView extends LoadDataView {
    void render(List<OrderEntity> orderEntities);

    void renderMore(List<OrderEntity> orderEntities);
}
