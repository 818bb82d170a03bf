/*
 * Submits a password change built from a token, the old password and the new password given by the
 * caller, and reports the result to the modify-password view. Success calls the view's
 * onModifySuccess, and any error passes its message to the view's onError. The view must be set
 * with setModifyPassWordView before submit, because the callbacks use it without a null check.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.ModifyPassWordRequest;
import com.fenrorex.slsw.entity.response.ModifyPassWordResponse;
import com.fenrorex.slsw.mvp.model.ModifyPassWordModel;
import com.fenrorex.slsw.mvp.view.login.CheckOldPwdView;
import com.fenrorex.slsw.mvp.view.login.ModifyPassWordView;

public class ModifyPassWordPresenter implements Presenter {
    private CheckOldPwdView checkOldPwdView;
    private ModifyPassWordView modifyPassWordView;

    public void setModifyPassWordView(ModifyPassWordView modifyPassWordView) {
        this.modifyPassWordView = modifyPassWordView;
    }

    public void setCheckOldPwdView(CheckOldPwdView checkOldPwdView) {
        this.checkOldPwdView = checkOldPwdView;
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

    //修改密码
    public void submit(String token,String oldPwd,String newPwd) {
        // The token comes from the caller here rather than from TokenManager.
        ModelTemplate.request(new ModifyPassWordModel(new ModelProtocol.Callback<ModifyPassWordResponse>() {
            @Override
            public void onSucceed(ModifyPassWordResponse response) {
                onModifySuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                modifyPassWordView.onError(e.getMessage());
            }
        }),new ModifyPassWordRequest(token,oldPwd,newPwd));
    }

    public void onModifySuccess(ModifyPassWordResponse response){
        modifyPassWordView.onModifySuccess();
    }

    /**
     * Passes an error message to the same view callback that submit's onError uses.
     */
    public void onModifyError(String errMsg){
        modifyPassWordView.onError(errMsg);
    }
}
