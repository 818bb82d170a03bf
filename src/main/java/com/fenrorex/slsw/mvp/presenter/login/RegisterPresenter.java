/*
 * Handles registration for a RegisterView through three server calls: asking for a captcha for a
 * phone number, checking that captcha, and submitting the registration data. The two captcha calls
 * go through ModelTemplate.request with an EmptyModel, because only success or failure matters.
 * register uses ModelTemplate.multiRequest with an AddWorkerModel. Each outcome becomes one call
 * on the view.
 */
package com.fenrorex.slsw.mvp.presenter.login;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.bean.RegisterParam;
import com.fenrorex.slsw.entity.request.CheckRegisterCaptchaRequest;
import com.fenrorex.slsw.entity.request.GetRegisterCaptcha;
import com.fenrorex.slsw.entity.response.EmptyResponse;
import com.fenrorex.slsw.mvp.model.EmptyModel;
import com.fenrorex.slsw.mvp.model.login.register.AddWorkerModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.login.register.RegisterView;

public class RegisterPresenter implements Presenter {

    /**
     * Every callback below calls this view, so it must be supplied through the one-argument
     * constructor before any request is made; the no-argument constructor leaves it null.
     */
    private RegisterView registerView;

    public RegisterPresenter() {

    }

    public RegisterPresenter(RegisterView registerView) {
        this.registerView = registerView;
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

    public void getRegisterCaptcha(String phoneNumber) {
        // EmptyResponse carries no data, so success only tells the view that the captcha was sent,
        // and failures go to the view's general error display.
        ModelTemplate.request(
                new EmptyModel(new ModelProtocol.Callback<EmptyResponse>() {
                    @Override
                    public void onSucceed(EmptyResponse emptyResponse) {
                        registerView.onCaptchaSent("");
                    }

                    @Override
                    public void onError(Throwable t) {
                        registerView.showError(t);
                    }
                }), new GetRegisterCaptcha(phoneNumber));
    }

    public void checkRegisterCaptchaIsValid(String phoneNumber, String captcha) {
        // Every failure, whether a wrong captcha or a transport error, is reported as an invalid
        // captcha, with the throwable's message given as the reason.
        ModelTemplate.request(
                new EmptyModel(new ModelProtocol.Callback<EmptyResponse>() {
                    @Override
                    public void onSucceed(EmptyResponse emptyResponse) {
                        registerView.onCaptchaValid();
                    }

                    @Override
                    public void onError(Throwable t) {
                        registerView.onCaptchaInValid(t.getMessage());
                    }
                }), new CheckRegisterCaptchaRequest(phoneNumber, captcha));
    }

    //注册
    public void register(RegisterParam registerParam){
        // The loading indicator is shown before the request and dismissed on both outcomes. On
        // success it is dismissed before onRegisterSuccess; on failure it is dismissed after the
        // message is shown.
        registerView.showLoading();
        // multiRequest receives the parameter object together with its map() form, so
        // registerParam must not be null here.
        ModelTemplate.multiRequest(new AddWorkerModel(new ModelProtocol.Callback<EmptyResponse>() {
            @Override
            public void onSucceed(EmptyResponse emptyResponse) {
                registerView.dismissLoading();
                registerView.onRegisterSuccess();
            }

            @Override
            public void onError(Throwable e) {
                registerView.showMessage(e.getMessage());
                registerView.dismissLoading();
            }
        }),registerParam,registerParam.map());
    }
}
