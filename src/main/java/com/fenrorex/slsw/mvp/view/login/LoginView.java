/*
 * Login outcomes: success, failure, certification in progress, review failure, auth-code sending,
 * and a not-normal device.
 */
package com.fenrorex.slsw.mvp.view.login;

import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface LoginView extends LoadDataView {

    void onLoginSuccess();

    void onProcessCertification(String reviewDesc);

    void sendAuthCode();

    void onLoginFail(String message);

    void onReviewFail(String reviewDesc);

    void onNotNormalDevice();
}
