/*
 * Starts a recharge payment with either Alipay or WeChat Pay. Both paths first ask the server for
 * a signed order, using the current token and the amounts. The Alipay path then runs the SDK
 * PayTask on a new thread and posts its result string back to handler, which maps the status code
 * to a success, cancel or failure callback on the view. The WeChat path builds a PayReq from the
 * signed fields and sends it through WXAPI, and its outcome is not handled here. The RechargeView
 * given to the constructor must also be an Activity, since it is cast to Context and to Activity.
 */
package com.fenrorex.slsw.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AliPaySignRequest;
import com.fenrorex.slsw.entity.request.WXPaySignRequest;
import com.fenrorex.slsw.entity.response.AliPaySignResponse;
import com.fenrorex.slsw.entity.response.WXPaySignResponse;
import com.fenrorex.slsw.mvp.model.AliPaySignModel;
import com.fenrorex.slsw.mvp.model.WXPaySignModel;
import com.fenrorex.slsw.mvp.view.account.RechargeView;
import com.fenrorex.slsw.util.PayResult;
import com.fenrorex.slsw.util.TokenManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SignPresenter implements Presenter {
    private static final String TAG = SignPresenter.class.getSimpleName();
    /**
     * Receives every payment result, and also serves as the Context and Activity that the SDKs
     * need.
     */
    private RechargeView context = null;
    private IWXAPI WXAPI;

    public SignPresenter(RechargeView context){
        this.context = context;
        // Created with a null app id; payByWX later hands the app id from the signed order to the
        // view.
        WXAPI = WXAPIFactory.createWXAPI((Context) this.context, null);
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * A Handler built this way binds to the looper of the thread that constructs the presenter, so
     * the view callbacks for Alipay results run there and not on the pay thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                {
                    // msg.obj is the raw string returned by PayTask.pay, and PayResult is built
                    // from it to read the status.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        context.onRechargeSuccess();

                    } else if (TextUtils.equals(resultStatus, "8000"))
                    {
                        //支付结果确认中，可以提示一下等待或者不提示
                        context.onRechargetFail();
                    } else if (TextUtils.equals(resultStatus, "6001"))
                    {
                        // 用户取消
                        context.onRechargeCancel();
                    }else {
                        // Any status other than the three matched codes, including a missing one,
                        // falls through to failure.
                        context.onRechargetFail();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void payByAli(String needPay,String totalPay,String activity){
        ModelTemplate.request(new AliPaySignModel(new ModelProtocol.Callback<AliPaySignResponse>() {
            @Override
            public void onSucceed(AliPaySignResponse aliPaySignResponse) {
                String sign = aliPaySignResponse.getAlipaySign();
                startAliPay(sign);
            }

            @Override
            public void onError(Throwable e) {
                // A failed signing request is reported as a failed recharge, the same as a failed
                // payment.
                context.onRechargetFail();
            }
        }),new AliPaySignRequest(TokenManager.getToken(),needPay,totalPay,activity));
    }


    private void startAliPay(final String sign){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The cast requires the view to be an Activity, or it throws ClassCastException on
                // the pay thread.
                PayTask payTask = new PayTask((Activity) context);

                // pay runs on this background thread and its return value is the only result;
                // nothing reaches the view until the posted message is handled.
                String result = payTask.pay(sign, true);

                Message msg = Message.obtain();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;

                // Posting to handler moves result handling off the pay thread.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    public void payByWX(String needPay,String totalMoney,String activity){
        ModelTemplate.request(new WXPaySignModel(new ModelProtocol.Callback<WXPaySignResponse>() {
            @Override
            public void onSucceed(WXPaySignResponse wxPaySignResponse) {
                WXPaySignResponse.WxpaySignBean wxpaySign = wxPaySignResponse.getWxpaySign();
                // A response without signing fields ends here silently: no request is sent and the
                // view gets no callback.
                if(wxpaySign != null){
                    PayReq req = new PayReq();
                    req.appId			= wxpaySign.getAppid();
                    req.partnerId		= wxpaySign.getPartnerid();
                    req.prepayId		= wxpaySign.getPrepayid();
                    req.nonceStr		= wxpaySign.getNoncestr();
                    req.timeStamp		=  wxpaySign.getTimestamp();
                    req.packageValue	= wxpaySign.getPackageX();
                    req.sign			= wxpaySign.getSign();
                    req.extData			= "WxPay"; // optional
                    // The app id is handed to the view before sendReq is called.
                    context.onAppIdReceive(req.appId);
                    WXAPI.sendReq(req);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A signing failure uses the general onError, not onRechargetFail as the Alipay
                // path does.
                context.onError();
            }
        }),new WXPaySignRequest(TokenManager.getToken(),needPay,totalMoney,activity));
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Replaces the API object created in the constructor, so later payByWX calls send through the
     * new one.
     */
    public void setWXAPI(IWXAPI WXAPI) {
        this.WXAPI = WXAPI;
    }
}
