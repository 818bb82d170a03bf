/*
 * Receives a list of ServicePrice items to render, without LoadDataView's loading or error
 * callbacks.
 */
package com.fenrorex.slsw.mvp.view;

import com.fenrorex.slsw.entity.bean.ServicePrice;

import java.util.List;

public interface PriceView {

    void renderPrice(List<ServicePrice> prices);

}
