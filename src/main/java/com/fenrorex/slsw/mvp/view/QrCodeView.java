/*
 * View contract that renders a WorkerInfoEntity.Worker, plus LoadDataView's loading and error
 * callbacks.
 */
package com.fenrorex.slsw.mvp.view;

import com.fenrorex.slsw.entity.response.WorkerInfoEntity;

public interface QrCodeView extends LoadDataView {

	void render(WorkerInfoEntity.Worker worker);
}
