/*
 * Renders one CertificationEntity, plus LoadDataView's loading, error and message callbacks.
 */
package com.fenrorex.slsw.mvp.view.serviceinfo;

import com.fenrorex.slsw.entity.response.CertificationEntity;
import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface CertificationView extends LoadDataView {
    void render(CertificationEntity certification);
}
