/*
 * Callbacks for a recharge flow: an app id, an error, and success, ensure, cancel or fail
 * outcomes.
 */
package com.fenrorex.slsw.mvp.view.account;

/**
 * 充值Activity View
 */
public interface RechargeView  {
    /**
     * 微信充值要调用统一下单接口返回appid
     */
    void onAppIdReceive(String appId);

    void onError();

    void onRechargeSuccess();

    void onRechargeEnsure();

    void onRechargeCancel();

    void onRechargetFail();
}
