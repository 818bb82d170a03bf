/*
 * Reports a successful logout, plus LoadDataView's loading and error callbacks.
 */
package com.fenrorex.slsw.mvp.view.login;

import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface LogoutView extends LoadDataView {

    void onLogoutSuccess();
}
