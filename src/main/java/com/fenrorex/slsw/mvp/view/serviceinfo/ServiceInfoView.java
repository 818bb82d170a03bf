/*
 * Renders a WorkerInfoEntity.Worker, plus LoadDataView's loading, error and message callbacks.
 */
package com.fenrorex.slsw.mvp.view.serviceinfo;

import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface ServiceInfoView extends LoadDataView {

    void render(WorkerInfoEntity.Worker worker);

}
