/*
 * Renders an AllOrdersEntity and exposes handler(), plus LoadDataView's loading and error
 * callbacks.
 */
package com.fenrorex.slsw.mvp.view.order;

import com.fenrorex.slsw.entity.response.AllOrdersEntity;
import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface OrderListView extends LoadDataView {

    void render(AllOrdersEntity allOrdersEntity);

    void handler();
}
