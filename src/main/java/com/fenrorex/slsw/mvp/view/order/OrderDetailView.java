/*
 * Renders one OrderDetailEntity.Order and receives order-finish and back-press callbacks, plus
 * loading and error callbacks.
 */
package com.fenrorex.slsw.mvp.view.order;

import com.fenrorex.slsw.entity.response.OrderDetailEntity;
import com.fenrorex.slsw.mvp.view.LoadDataView;

/**
 * OrderDetail Screen View.
 */
public interface OrderDetailView extends LoadDataView {

    public void render(OrderDetailEntity.Order order);

    void handleOrderFinish();

    void backOnBackPressed();
}
