/*
 * Signals onApply, plus LoadDataView's loading and error callbacks.
 */
package com.fenrorex.slsw.mvp.view.serviceinfo;

import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface CertificationEditorView extends LoadDataView {
    void onApply();
}
