/*
 * Reports a deleted message by its int position.
 */
package com.fenrorex.slsw.mvp.view.login;

public interface DelMessageView {

    void onMessageDel(int position);
}
