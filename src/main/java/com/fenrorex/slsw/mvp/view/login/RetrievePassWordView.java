/*
 * Password-retrieval steps: captcha sent, next step, submit success, unregistered number, or an
 * error string.
 */
package com.fenrorex.slsw.mvp.view.login;

public interface RetrievePassWordView {

    void onCaptchaSend();

    void nextStep();

    void onSubmitSuccess();

    /**
     * 手机号没注册
     */
    void notRegister();

    void onError(String error);
}
