/*
 * Presenter for the ID-card photo upload step of registration: it keeps an UploadView set through
 * setUploadView and, on uploadPhoto, sends an UploadIDCardPhotoRequest through
 * ModelTemplate.request using an UploadPhotoModel.
 */
package com.fenrorex.slsw.mvp.presenter.login;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.UploadIDCardPhotoRequest;
import com.fenrorex.slsw.mvp.model.login.register.UploadPhotoModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.login.register.UploadView;

public class RegisterIDCardUploadPresenter implements Presenter {

    private UploadView uploadView;

    public void setUploadView(UploadView uploadView) {
        this.uploadView = uploadView;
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

    public void uploadPhoto(String details) {
        // ModelTemplate.request takes the model, which holds the result callback, together with
        // the request object to send.
        ModelTemplate.request(
                new UploadPhotoModel(new ModelProtocol.Callback<Object>() {
                    @Override
                    public void onSucceed(Object response) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }), new UploadIDCardPhotoRequest());
    }
}
