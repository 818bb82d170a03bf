/*
 * Submits a certification application. apply maps each local picture path to its file name, fills
 * an ApplyCertificationRequest with the form id, type id, remark and current token, and hands both
 * to ApplyCertificationModel.upload while the view shows loading. On success the view is told and
 * the local picture files are deleted; on error the files are kept and the error is shown.
 */
package com.fenrorex.slsw.mvp.presenter.serviceinfo;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.request.ApplyCertificationRequest;
import com.fenrorex.slsw.mvp.model.ApplyCertificationModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.serviceinfo.CertificationEditorView;
import com.fenrorex.slsw.util.TokenManager;

import java.io.File;
import java.util.List;
import java.util.Map;

public class CertificationEditorPresenter implements Presenter {

    private static final String TAG = CertificationEditorPresenter.class.getSimpleName();

    private CertificationEditorView view;
    private ApplyCertificationModel model;

    public CertificationEditorPresenter(CertificationEditorView view) {
        this.view = view;
        this.model = new ApplyCertificationModel();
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

    public void apply(final List<String> pictures, String formId, String typeId, String description) {
        // The key is the last path segment, so "/sdcard/pics/a.jpg" gives "a.jpg"; two paths
        // ending in the same name keep only the later entry, and an empty list sends an empty map.
        Map<String, String> picMap = new ArrayMap<>(pictures.size());
        for (int i = 0; i < pictures.size(); i++) {
            String path = pictures.get(i);
            String[] split = path.split(File.separator);
            picMap.put(split[split.length - 1], path);
        }

        ApplyCertificationRequest request = new ApplyCertificationRequest();
        request.setFormId(formId);
        request.setTypeId(typeId);
        request.setRemark(description);
        request.setToken(TokenManager.getToken());

        view.showLoading();
        model.upload(request, picMap, new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String msg) {
                Log.i(TAG, "onSucceed: " + msg);
                view.dismissLoading();
                view.showMessage("您的申请已提交，请耐心等待审核结果");
                view.onApply();

                for (int i = 0; i < pictures.size(); i++) {
                    String path = pictures.get(i);
                    File file = new File(path);
                    // A file that can't be deleted is only logged; the loop goes on, and the view
                    // has already been told of success.
                    boolean success = file.delete();
                    if (!success) {
                        Log.w(TAG, "Can't delete " + path);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showError(e);
            }
        });
    }
}
