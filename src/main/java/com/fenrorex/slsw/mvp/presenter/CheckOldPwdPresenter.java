/*
 * Asks the server to confirm the user's current password, sending it with the saved token. Success
 * calls the view's onCheckSuccess. Any error goes to onOldPwdWrong with the exception message, so
 * a network failure and a wrong password reach the view the same way.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.CheckOldPasswordRequest;
import com.fenrorex.slsw.entity.response.CheckOldPasswordResponse;
import com.fenrorex.slsw.mvp.model.CheckOldPasswordModel;
import com.fenrorex.slsw.mvp.view.login.CheckOldPwdView;
import com.fenrorex.slsw.util.TokenManager;

public class CheckOldPwdPresenter implements Presenter {
    private CheckOldPwdView checkOldPwdView;

    public CheckOldPwdPresenter(CheckOldPwdView checkOldPwdView) {
        this.checkOldPwdView = checkOldPwdView;
    }

    public void checkOldPassWord(String oldPwd) {
        ModelTemplate.request(new CheckOldPasswordModel(new ModelProtocol.Callback<CheckOldPasswordResponse>() {
            @Override
            public void onSucceed(CheckOldPasswordResponse checkOldPasswordResponse) {
                // Both callbacks test the view for null, since the constructor accepts whatever
                // reference it is given.
                if (null != checkOldPwdView) {
                    checkOldPwdView.onCheckSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != checkOldPwdView) {
                    checkOldPwdView.onOldPwdWrong(e.getMessage());
                }
            }
        }), new CheckOldPasswordRequest(TokenManager.getToken(),oldPwd));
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
