/*
 * View contract that renders a list of OriginService items, plus loading and error callbacks.
 */
package com.fenrorex.slsw.mvp.view;

import com.fenrorex.slsw.entity.bean.OriginService;

import java.util.List;

//抢单大厅  已经抢和已经被抢列表
public interface GetInfoListView extends LoadDataView {
	void render(List<OriginService> originServices);
}
