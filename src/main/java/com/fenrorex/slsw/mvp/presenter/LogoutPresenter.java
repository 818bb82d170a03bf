/*
 * Logs the user out on the server and then clears the local session. On success, logout clears the
 * saved token and the cached worker info, asks the server to clear the push device id, and reports
 * success to the view. A failed logout request leaves all local state unchanged. Clearing the push
 * id reports its own result separately, showing any non-empty message string or the error.
 */
package com.fenrorex.slsw.mvp.presenter;

import android.text.TextUtils;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.LogoutRequest;
import com.fenrorex.slsw.entity.response.LogoutResponse;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.mvp.model.login.ClearPushDeviceIdModel;
import com.fenrorex.slsw.mvp.model.login.LogoutModel;
import com.fenrorex.slsw.mvp.view.login.LogoutView;
import com.fenrorex.slsw.util.TokenManager;

public class LogoutPresenter implements Presenter{

    private LogoutView logoutView;
    /**
     * Created on the first clearPushDeviceId call and reused afterwards.
     */
    public ClearPushDeviceIdModel clearPushDeviceIdModel;

    public LogoutView getLogoutView() {
        return logoutView;
    }

    public LogoutPresenter(LogoutView logoutView) {
        this.logoutView = logoutView;
    }
    public void setLogoutView(LogoutView logoutView) {
        this.logoutView = logoutView;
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

    public void clearPushDeviceId(){
        if(clearPushDeviceIdModel==null){
            clearPushDeviceIdModel=new ClearPushDeviceIdModel();
        }
        clearPushDeviceIdModel.clearPushDeviceId(new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
               if(!TextUtils.isEmpty(s)){
                   logoutView.showMessage(s);
               }
            }

            @Override
            public void onError(Throwable e) {
                logoutView.showError(e);
            }
        });
    }
    public void logout(){
        //退出登录
        ModelTemplate.request(new LogoutModel(new ModelProtocol.Callback<LogoutResponse>() {
            @Override
            public void onSucceed(LogoutResponse logoutResponse) {
                // The token is cleared before clearPushDeviceId starts, and onLogoutSuccess is
                // called without waiting for that request.
                TokenManager.clearToken();
                PersonalInfoModel.getInstance().clearWorker();
                clearPushDeviceId();
                logoutView.onLogoutSuccess();
            }

            @Override
            public void onError(Throwable e) {
            }
        }),new LogoutRequest(TokenManager.getToken()));
    }




}
