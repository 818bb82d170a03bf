/*
 * Drives the login screen: requesting a captcha, logging in, and, after a successful login,
 * storing the token, uploading the push client id and saving the phone number and device id
 * locally. login shows a loading indicator, and both outcomes dismiss it before anything else
 * reaches the view. Login errors are sorted by exception type into separate view callbacks, and
 * any other error is shown generically. The view is set through setLoginView and must be set
 * before login, sendAuthCode or uploadPushDeviceId, because their callbacks call it without a null
 * check.
 */
package com.fenrorex.slsw.mvp.presenter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.engine.exception.CertificaitonException;
import com.fenrorex.slsw.engine.exception.CertificationFailException;
import com.fenrorex.slsw.engine.exception.NotNormalDeviceException;
import com.fenrorex.slsw.engine.exception.NotRegisterException;
import com.fenrorex.slsw.entity.request.CaptchaRequest;
import com.fenrorex.slsw.entity.request.LoginRequest;
import com.fenrorex.slsw.entity.response.CaptchaEntity;
import com.fenrorex.slsw.entity.response.LoginResponse;
import com.fenrorex.slsw.mvp.model.CaptchaModel;
import com.fenrorex.slsw.mvp.model.login.LoginModel;
import com.fenrorex.slsw.mvp.model.login.UploadPushDeviceIdModel;
import com.fenrorex.slsw.mvp.view.login.LoginView;
import com.fenrorex.slsw.persistence.OrmLiteHelper;
import com.fenrorex.slsw.persistence.entity.UserEntity;
import com.fenrorex.slsw.util.TokenManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class LoginPresenter implements Presenter{

    private LoginView loginView;
    private Context context;
    private UploadPushDeviceIdModel uploadPushDeviceIdModel;

    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }

    public LoginPresenter(Context context) {
        this.context=context;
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

    private static final String TAG = "LoginPresenter";
    /**
     * Reads the push client id stored under "clientId" in the default shared preferences and
     * uploads it; cid is null when nothing is stored. The model is created on the first call and
     * reused afterwards.
     */
    public void uploadPushDeviceId(){
        //上传clientId
        String cid= PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("clientId",null);
        Log.i(TAG, "onReceive:" +cid);
        if(uploadPushDeviceIdModel==null)
            uploadPushDeviceIdModel =new UploadPushDeviceIdModel();
        uploadPushDeviceIdModel.uploadPushDeviceId(cid, new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                if(!TextUtils.isEmpty(s)){
                }
            }

            @Override
            public void onError(Throwable e) {
                loginView.showError(e);
            }
        });
    }

    /**
     * On success the token is saved and the view told of the login in onLoginEvent, and only then
     * do the push id upload and the local save run.
     */
    public void login(final String phonenumber, final String password, String captcha, final String deviceId) {
        loginView.showLoading();
        ModelTemplate.request(
                new LoginModel(new ModelProtocol.Callback<LoginResponse>() {
                    @Override
                    public void onSucceed(LoginResponse loginResponse) {
                        loginView.dismissLoading();
                        onLoginEvent(loginResponse);
                        uploadPushDeviceId();
                        saveData(phonenumber,deviceId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginView.dismissLoading();
                        // Each of the four known exception types gets its own view callback. The
                        // checks use instanceof, so a subclass of one of these types takes the
                        // first branch it matches.
                        if(e instanceof NotNormalDeviceException){
                            loginView.onNotNormalDevice();
                        }else if (e instanceof NotRegisterException){
                            loginView.onLoginFail(e.getMessage());
                        }else if (e instanceof CertificaitonException){
                            loginView.onProcessCertification(e.getMessage());
                        }else if(e instanceof CertificationFailException){
                            loginView.onReviewFail(e.getMessage());
                        }else{
                            loginView.showError(e);
                        }
                    }
                }),
                new LoginRequest(phonenumber, password, captcha, deviceId));
    }

    /**
     * Creates or updates the local user row with the phone number, the device id and the current
     * time in milliseconds as a string. A SQLException is only printed, so a failed save does not
     * change the login result.
     */
    private void saveData(String phonenumber, String deviceId) {
        // The password is not kept.
        UserEntity userEntity = new UserEntity(phonenumber,null,deviceId, String.valueOf(System.currentTimeMillis()));
        OrmLiteHelper helper = OrmLiteHelper.getHelper();
        Dao<UserEntity,String> userDao = helper.getUserDao();
        try {
            userDao.createOrUpdate(userEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a captcha for the phone number with the fixed second argument "3". On success
     * OnCaptchaEvent tells the view the code was sent; on error the view shows the error.
     */
    public void sendAuthCode(String phoneNumber) {
        //发送验证码
        ModelTemplate.request(new CaptchaModel(new ModelProtocol.Callback<CaptchaEntity>() {
            @Override
            public void onSucceed(CaptchaEntity captchaEntity) {
                OnCaptchaEvent(captchaEntity);
            }

            @Override
            public void onError(Throwable e) {
                loginView.showError(e);
            }
        }), new CaptchaRequest(phoneNumber,"3"));
    }

    //登录事件
    private void onLoginEvent(LoginResponse loginResponse) {
        //登录成功后保存返回的token
        TokenManager.saveToken(loginResponse.getToken());
        loginView.onLoginSuccess();
    }
    //登录失败
    private void onLoginFail(String errMsg){
        loginView.onLoginFail(errMsg);
    }

    //验证码事件
    public void OnCaptchaEvent(CaptchaEntity captchaEntity) {
        loginView.sendAuthCode();
    }
}
