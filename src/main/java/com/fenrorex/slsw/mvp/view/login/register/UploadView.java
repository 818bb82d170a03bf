/*
 * Reports a successful upload, plus LoadDataView's loading and error callbacks.
 */
package com.fenrorex.slsw.mvp.view.login.register;

import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface UploadView extends LoadDataView{

    void success();
}
