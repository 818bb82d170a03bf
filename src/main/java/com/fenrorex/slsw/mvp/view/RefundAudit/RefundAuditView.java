/*
 * View contract that takes untyped item lists through render and renderMore, plus an empty-state
 * flag and loading callbacks.
 */
package com.fenrorex.slsw.mvp.view.RefundAudit;

import com.fenrorex.slsw.mvp.view.LoadDataView;

import java.util.List;

public interface RefundAuditView extends LoadDataView {
    void render(List<Object> items);

    void renderMore(List<Object> items);

    void handler();
    void onEmptyContent(boolean showEmpty);
}
