/*
 * Reports a password change: success, or an error string.
 */
package com.fenrorex.slsw.mvp.view.login;

public interface ModifyPassWordView {
    void onModifySuccess();
    void onError(String error);
}
