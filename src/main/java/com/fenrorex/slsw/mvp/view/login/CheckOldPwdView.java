/*
 * Reports an old-password check: success, or a wrong password with an error string.
 */
package com.fenrorex.slsw.mvp.view.login;

public interface CheckOldPwdView{
    void onCheckSuccess();
    void onOldPwdWrong(String error);
}
