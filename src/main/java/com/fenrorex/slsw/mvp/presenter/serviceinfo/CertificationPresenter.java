/*
 * Shows the user's certifications and lets one application be withdrawn. loadCertifications reuses
 * one CertificationModel whose callback renders into the view, and a successful withdrawal calls
 * it again so the list is refreshed.
 */
package com.fenrorex.slsw.mvp.presenter.serviceinfo;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.request.WithdrawApplicationRequest;
import com.fenrorex.slsw.entity.response.CertificationEntity;
import com.fenrorex.slsw.mvp.model.CertificationModel;
import com.fenrorex.slsw.mvp.model.WithdrawApplicationModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.serviceinfo.CertificationView;
import com.fenrorex.slsw.util.TokenManager;

public class CertificationPresenter implements Presenter {

    private CertificationView view;

    /**
     * Null until the first loadCertifications.
     */
    private CertificationModel model;
    private WithdrawApplicationModel withdrawApplicationModel;

    public CertificationPresenter(CertificationView view) {
        this.view = view;
        this.withdrawApplicationModel = new WithdrawApplicationModel();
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

    public void loadCertifications() {
        // The model and its callback are made once, on the first load; later loads, including the
        // one after a withdrawal, call request on the same instance.
        if (null == model) {
            model = new CertificationModel(new ModelProtocol.Callback<CertificationEntity>() {
                @Override
                public void onSucceed(CertificationEntity certificationEntity) {
                    view.render(certificationEntity);
                }

                @Override
                public void onError(Throwable throwable) {
                    view.showError(throwable);
                }
            });
        }
        model.request();
    }

    public void withdrawApplication(CertificationEntity.Certification certification) {
        // The request is built from the current token and the entry's form id; nothing else from
        // the certification is sent.
        WithdrawApplicationRequest request = new WithdrawApplicationRequest(TokenManager.getToken(),
                certification.getFormId());
        withdrawApplicationModel.request(request, new ModelProtocol.Callback<Void>() {
            @Override
            public void onSucceed(Void o) {
                view.showMessage("申请已经取消");
                // Reload data.
                loadCertifications();
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the list is not reloaded.
                view.showError(throwable);
            }
        });
    }
}
