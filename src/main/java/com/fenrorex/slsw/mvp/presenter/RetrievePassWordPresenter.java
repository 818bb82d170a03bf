/*
 * Runs password recovery as three requests: sendCaptcha asks for a code for a phone, checkCaptcha
 * verifies the phone and code, and setPassWord submits the phone, code and new password. The
 * presenter keeps no state between steps, so the caller must pass the same phone and code again at
 * each step. The view moves on only through nextStep and onSubmitSuccess. The view must be set
 * through setRetrievePassWordView before any request, because every callback calls it.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.engine.exception.NotRegisterException;
import com.fenrorex.slsw.entity.request.CaptchaRequest;
import com.fenrorex.slsw.entity.request.ResetPassWordRequest;
import com.fenrorex.slsw.entity.request.RetrievePwdCaptchaCheckRequest;
import com.fenrorex.slsw.entity.response.CaptchaEntity;
import com.fenrorex.slsw.entity.response.ResetPassWordResponse;
import com.fenrorex.slsw.mvp.model.CaptchaCheckModel;
import com.fenrorex.slsw.mvp.model.CaptchaModel;
import com.fenrorex.slsw.mvp.model.ResetPassWordModel;
import com.fenrorex.slsw.mvp.view.login.RetrievePassWordView;

public class RetrievePassWordPresenter implements Presenter {

    private static final String TAG = RetrievePassWordPresenter.class.getSimpleName();
    private RetrievePassWordView retrievePassWordView;

    public RetrievePassWordPresenter() {
    }

    public void setRetrievePassWordView(RetrievePassWordView retrievePassWordView) {
        this.retrievePassWordView = retrievePassWordView;
    }



    public void sendCaptcha(String phone){
        ModelTemplate.request(new CaptchaModel(new ModelProtocol.Callback<CaptchaEntity>() {
            @Override
            public void onSucceed(CaptchaEntity entity) {
                retrievePassWordView.onCaptchaSend();
            }
            @Override
            public void onError(Throwable exception) {
                // An unregistered phone gets its own view callback; every other failure is shown
                // as its message text, which can be null.
                if(exception instanceof NotRegisterException){
                    retrievePassWordView.notRegister();
                }else {
                    retrievePassWordView.onError(exception.getMessage());
                }
            }
        }),new CaptchaRequest(phone,"2"));
    }

    public void checkCaptcha(String phone,String captcha){
        ModelTemplate.request(new CaptchaCheckModel(new ModelProtocol.Callback<CaptchaEntity>() {
            @Override
            public void onSucceed(CaptchaEntity entity) {
                onCaptchaValid(entity);
            }

            @Override
            public void onError(Throwable exception) {
                // Any failed check is reported only as message text, so the view stays on the code
                // step.
                retrievePassWordView.onError(exception.getMessage());
            }
        }),new RetrievePwdCaptchaCheckRequest(phone,captcha));
    }


    /**
     * Public and called from the check callback; the entity is not read, so success alone advances
     * the view.
     */
    public void onCaptchaValid(CaptchaEntity entity) {
        retrievePassWordView.nextStep();
    }

    public void setPassWord(String phone,String captcha,String pwd){
        ModelTemplate.request(new ResetPassWordModel(new ModelProtocol.Callback<ResetPassWordResponse>() {
            @Override
            public void onSucceed(ResetPassWordResponse entity) {
                onSetPwdSuccess(entity);
            }

            @Override
            public void onError(Throwable exception) {
                retrievePassWordView.onError(exception.getMessage());
            }
        }),new ResetPassWordRequest(phone,captcha,pwd));
    }

    /**
     * The response is not read; reaching success is enough to report the submission as done.
     */
    public void onSetPwdSuccess(ResetPassWordResponse response){
        retrievePassWordView.onSubmitSuccess();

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
}
