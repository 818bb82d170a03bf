/*
 * Shows the worker profile, using the worker already held by the PersonalInfoModel instance when
 * there is one and otherwise requesting it with the current token.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.request.WorkerInfoRequest;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.mvp.view.QrCodeView;
import com.fenrorex.slsw.util.TokenManager;

public class QrCodePresenter implements Presenter{
    private Object QRCode;
    private QrCodeView view;
    private PersonalInfoModel model;
    public QrCodePresenter(QrCodeView view) {
        this.view = view;
        this.model = PersonalInfoModel.getInstance();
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
     * 获取个人信息
     */
    public void getPersonalInfo(){
        // With a held worker the view renders synchronously inside this call; otherwise render or
        // showError is called later from the request callback.
        WorkerInfoEntity.Worker worker =  model.getWorker();
        if(worker != null){
            view.render(worker);
        }else{
            model.requestInfo(new WorkerInfoRequest(TokenManager.getToken()), new ModelProtocol.Callback<WorkerInfoEntity>() {
                @Override
                public void onSucceed(WorkerInfoEntity entity) {
                    view.render(entity.getWorker());
                }
                @Override
                public void onError(Throwable exception) {
                    view.showError(exception);
                }
            });
        }
    }
}
