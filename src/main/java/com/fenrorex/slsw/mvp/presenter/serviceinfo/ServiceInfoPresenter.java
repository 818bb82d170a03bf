/*
 * Loads the worker's service data for ServiceInfoView, taking the worker held by the
 * PersonalInfoModel singleton when it has one and otherwise requesting it with the current token.
 */
package com.fenrorex.slsw.mvp.presenter.serviceinfo;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.request.WorkerInfoRequest;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.serviceinfo.ServiceInfoView;
import com.fenrorex.slsw.util.TokenManager;

public class ServiceInfoPresenter implements Presenter {
    private ServiceInfoView view;

    public ServiceInfoPresenter(ServiceInfoView view) {
        this.view = view;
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

    public void loadServiceData() {
        WorkerInfoEntity.Worker worker = PersonalInfoModel.getInstance().getWorker();
        // A held worker is rendered at once with no request; only a null worker triggers the call,
        // whose result is rendered from the response's worker.
        if (worker != null) {
            view.render(worker);
        } else {
            WorkerInfoRequest request = new WorkerInfoRequest(TokenManager.getToken());
            PersonalInfoModel.getInstance().requestInfo(request, new ModelProtocol.Callback<WorkerInfoEntity>() {
                @Override
                public void onSucceed(WorkerInfoEntity workerInfoEntity) {
                    view.render(workerInfoEntity.getWorker());
                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed request leaves the view without a render.
                    view.showError(throwable);
                }
            });
        }
    }
}
