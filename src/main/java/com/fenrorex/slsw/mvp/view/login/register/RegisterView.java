/*
 * Registration steps: a captcha string sent, the captcha invalid with a message or valid, then
 * register success.
 */
package com.fenrorex.slsw.mvp.view.login.register;

import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface RegisterView extends LoadDataView {

    void onCaptchaSent(String captcha);

    void onCaptchaInValid(String message);

    void onCaptchaValid();

    void onRegisterSuccess();
}
