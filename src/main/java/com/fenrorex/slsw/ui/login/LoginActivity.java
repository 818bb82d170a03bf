/*
 * Runs the login screen. It pre-fills the account from local storage, enables the login and
 * send-captcha buttons only when the inputs allow, and hands login and captcha requests to a
 * LoginPresenter. The presenter is given this activity as its LoginView. The callbacks below
 * switch the screen into captcha mode, open the main screen, show a registration prompt or open
 * the review screen. needAuthCode is the shared state: it is false until onNotNormalDevice sets
 * it, and from then on both checkLoginEnable and attemptLogin require a captcha.
 */
package com.fenrorex.slsw.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.presenter.LoginPresenter;
import com.fenrorex.slsw.mvp.view.login.LoginView;
import com.fenrorex.slsw.persistence.OrmLiteHelper;
import com.fenrorex.slsw.persistence.entity.UserEntity;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.login.register.RegisterActivity;
import com.fenrorex.slsw.ui.login.register.RegisterReviewActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.TimerCountDownButton;
import com.fenrorex.slsw.util.DeviceManager;
import com.fenrorex.slsw.util.NetUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.regex.Pattern;

/**
 * Login activity
 */
public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Request code for READ_PHONE_STATE, passed to requestPermissions and compared in
     * onRequestPermissionsResult.
     */
    private final static int REQUEST_PHONE_STATE = 1;
    private long startTime = 0;
    private int clickCount = 0;

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.login_account_input_container)
    RelativeLayout loginAccountContainer;
    @Bind(R.id.login_password_input_container)
    RelativeLayout loginPasswordContainer;
    @Bind(R.id.login_account_input)
    EditText loginAccountInput;
    @Bind(R.id.login_pasword_input)
    EditText loginPaswordInput;
    @Bind(R.id.visibility_switcher)
    ImageView visibilitySwitcher;
    @Bind(R.id.send_captcha_button)
    TimerCountDownButton sendCaptchaButton;
    @Bind(R.id.login_captcha_input)
    EditText loginCaptchaInput;
    @Bind(R.id.login_button)
    Button loginButton;
    @Bind(R.id.captcha_layout)
    RelativeLayout captchaLayout;
    @Bind(R.id.account_input_img)
    ImageView accountInputImg;
    @Bind(R.id.password_input_img)
    ImageView passwordInputImg;
    @Bind(R.id.captcha_hint_img)
    ImageView captchaHintImg;

    LoginPresenter loginPresenter;
    String phoneNumberRegx = "1[0-9]{10}$";
    Pattern pattern = Pattern.compile(phoneNumberRegx);
    private boolean isFirst = true;
    /**
     * Set to true only in onNotNormalDevice and never reset in this class, so once a captcha is
     * demanded it stays required for the life of this activity instance.
     */
    private boolean needAuthCode = false;
    /**
     * Records which input type the password field currently has; switchVisibility flips it
     * together with the eye icon.
     */
    private boolean isPassWordVisible = false;
    /**
     * Built on the first onLoginFail and reused on every later failure.
     */
    private CommonDialog promoteRegisterDialog;
    private CommonDialog notRegisterToast;

    /**
     * Start Activity in a new, cleared task
     */
    public static void startAndClearTask(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK. NEW_TASK also lets a
        // non-activity Context start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to follow setContentView because it looks views up in the inflated
        // layout, and init has to follow bind because it writes to the bound inputs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
        // The presenter is created after init, which does not use it; setLoginView registers this
        // activity to receive the LoginView callbacks implemented below.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.setLoginView(this);
    }

    /**
     * Pre-fills the account from the stored user with the newest "date" (no password is stored). With
     * no row, both fields stay empty. A SQLException is only logged, so the screen still opens.
     */
    private void init() {
        OrmLiteHelper helper = OrmLiteHelper.getHelper();
        Dao<UserEntity, String> userDao = helper.getUserDao();
        try {
            // orderBy with false sorts "date" descending, so queryForFirst returns the newest row,
            // or null when the table is empty.
            PreparedQuery<UserEntity> prepare = userDao.queryBuilder().orderBy("date", false).prepare();
            UserEntity user = userDao.queryForFirst(prepare);
            if (user != null) {
                loginAccountInput.setText(user.getAccount());
                loginPaswordInput.setText(user.getPassword());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    @OnTextChanged({R.id.login_account_input, R.id.login_pasword_input, R.id.login_captcha_input})
    public void checkLoginEnable() {
        loginButton.setEnabled(true);
        String account = loginAccountInput.getText().toString().trim();
        String password = loginPaswordInput.getText().toString().trim();
        String captcha = loginCaptchaInput.getText().toString().trim();
        sendCaptchaButton.setEnabled(sendCaptchaButton.isCounting() ? false : !TextUtils.isEmpty(account));
        loginButton.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) &&
                (!TextUtils.isEmpty(captcha) || !needAuthCode));
    }

    @OnClick(R.id.visibility_switcher)
    public void switchVisibility() {
        // A true flag means the text is currently shown, so this branch masks it again and swaps
        // in the hidden icon.
        if (isPassWordVisible) {
            visibilitySwitcher.setImageResource(R.mipmap.ic_invisible_hig);
            loginPaswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            String loginPassword = loginPaswordInput.getText().toString().trim();
            // The cursor goes to the trimmed length, so with trailing spaces it lands before them:
            // "ab  " gives position 2. It never exceeds the real text length.
            loginPaswordInput.setSelection(loginPassword.toCharArray().length);
            isPassWordVisible = false;
        } else {
            isPassWordVisible = true;
            String loginPassword = loginPaswordInput.getText().toString().trim();
            loginPaswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            loginPaswordInput.setSelection(loginPassword.toCharArray().length);
            visibilitySwitcher.setImageResource(R.mipmap.ic_visible_hig);
        }
    }

    @OnClick(R.id.login_rl)
    public void changeEnvironment() {
        // Only writes a debug log; tapping login_rl has no other effect.
        Log.d("debugable", "changeEnvironment: false");
    }

    @OnClick(R.id.forgot_password)
    public void jumpToRetrievePassword() {
        Intent intent = new Intent(this, RetrievePassWordActivity.class);
        String phoneNumber = loginAccountInput.getText().toString().trim();
        // The trimmed account is passed under "PHONE_NUMBER" even when it is empty.
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        startActivity(intent);
    }


    @OnClick(R.id.register)
    public void register() {
        // checkIfRegister only starts RegisterActivity; no check on the entered account happens
        // here.
        checkIfRegister();
    }

    private void checkIfRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.send_captcha_button)
    public void sendCaptchaCode() {
        final String account = loginAccountInput.getText().toString().trim();
        // An empty or all-space account stops here with a message and sends nothing.
        if (TextUtils.isEmpty(account)) {
            showMessage(getString(R.string.empty_phonenumber));
            return;
        } else {
            // sendAuthCode is called whether or not the network is up. The connectivity check only
            // chooses between starting the countdown and showing the network message.
            loginPresenter.sendAuthCode(account);
            if (NetUtils.isConnected()) {
                // While the countdown runs, checkLoginEnable keeps this button disabled through
                // isCounting.
                sendCaptchaButton.startCountDown();
            } else {
                showMessage(getString(R.string.check_network));
            }
        }
    }

    @OnFocusChange({R.id.login_account_input, R.id.login_pasword_input, R.id.login_captcha_input})
    public void focusChange(View v, boolean hasFocus) {
        // Account and password swap both the container underline and the icon; the captcha input
        // only swaps its icon.
        switch (v.getId()) {
            case R.id.login_account_input:
                if (hasFocus) {
                    loginAccountContainer.setBackgroundResource(R.drawable.input_box_bottomline_hover);
                    accountInputImg.setImageResource(R.mipmap.ic_user_name_hig);
                } else {
                    loginAccountContainer.setBackgroundResource(R.drawable.input_box_bottomline_unhover);
                    accountInputImg.setImageResource(R.mipmap.ic_user_name_nor);
                }
                break;
            case R.id.login_pasword_input:
                if (hasFocus) {
                    loginPasswordContainer.setBackgroundResource(R.drawable.input_box_bottomline_hover);
                    passwordInputImg.setImageResource(R.mipmap.ic_password_hig);
                } else {
                    loginPasswordContainer.setBackgroundResource(R.drawable.input_box_bottomline_unhover);
                    passwordInputImg.setImageResource(R.mipmap.ic_password_nor);
                }
                break;
            case R.id.login_captcha_input:
                if (hasFocus) {
                    captchaHintImg.setImageResource(R.mipmap.ic_codes_hig);
                } else {
                    captchaHintImg.setImageResource(R.mipmap.ic_codes_nor);

                }
                break;
        }
    }

    @OnClick(R.id.login_button)
    public void attemptLogin() {
        // The checks run in order: network, then account, then captcha only when needAuthCode is
        // set. An empty password is not checked here and is left to checkLoginEnable's gating of
        // the button.
        String account = loginAccountInput.getText().toString().trim();
        String password = loginPaswordInput.getText().toString().trim();
        String captcha = loginCaptchaInput.getText().toString().trim();
        if (!NetUtils.isConnected()) {
            showMessage(getString(R.string.check_network));
            return;
        }
        if (TextUtils.isEmpty(account)) {
            showMessage(getString(R.string.empty_account));
            return;
        }
        if (needAuthCode && TextUtils.isEmpty(captcha)) {
            showMessage(getString(R.string.empty_captcha));
            return;
        }
        // The login call sits only in the granted branch. A tap made while READ_PHONE_STATE is
        // missing just requests the permission, and the user has to tap again to log in.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        } else {
            String deviceId = DeviceManager.getInstance().getDeviceId();
            loginPresenter.login(account, password, captcha, deviceId);
        }
    }

    @Override
    public void onNotNormalDevice() {
        // Shows the captcha row and sets needAuthCode. checkLoginEnable is not called here, so the
        // login button keeps its state until the next edit, and the captcha check in attemptLogin
        // covers that gap.
        captchaLayout.setVisibility(View.VISIBLE);
        needAuthCode = true;
        loginCaptchaInput.requestFocus();
        loginCaptchaInput.setFocusableInTouchMode(true);
        final InputMethodManager inputManager = (InputMethodManager) loginCaptchaInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(loginCaptchaInput, -1);
    }

    @Override
    public void sendAuthCode() {
        // Confirms the code went out; the countdown itself was started earlier, in
        // sendCaptchaCode.
        showMessage("验证码已发送，请注意查收");
    }

    @Override
    public void onLoginSuccess() {
        showMessage("登录成功");
        // Finishing here keeps login off the back stack behind MainActivity. A push opened from a
        // cold start came in the launch intent's extras; MainActivity reads it from its own.
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }

    @Override
    public void onLoginFail(final String msg) {
        // msg is not read, so every login failure shows the same not-registered prompt from this
        // one cached dialog.
        if (promoteRegisterDialog == null) {
            promoteRegisterDialog = new CommonDialog.Builder().setContent("您输入的手机号尚未注册，是否立即注册？")
                            .setContentColor(R.color.colorPrimary)
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    promoteRegisterDialog.dismiss();
                                }
                            })
                            .setCancelTextColor(R.color.colorPrimary)
                            .setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm opens registration through the navigator with the
                                    // trimmed account and then finishes this activity after any
                                    // exit transition.
                                    mNavigator.register(LoginActivity.this, loginAccountInput.getText().toString().trim());
                                    ActivityCompat.finishAfterTransition(LoginActivity.this);
                                }
                            })
                            .setConfirmTextColor(R.color.colorPrimary)
                            .showTitle(false)
                            .setStyle(1048322)
                            .setContentGravity(Gravity.CENTER)
                            .create();
        }
        promoteRegisterDialog.show(getSupportFragmentManager(), "");

    }

    @Override
    public void onProcessCertification(String message) {
        // Passes status Review here, where onReviewFail passes Fail.
        RegisterReviewActivity.start(this, RegisterReviewActivity.Review, message);
    }

    @Override
    public void onReviewFail(String message) {
        // Opens the same review screen as onProcessCertification but with the Fail status; this
        // activity is not finished and stays underneath.
        RegisterReviewActivity.start(this, RegisterReviewActivity.Fail, message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE_STATE && grantResults.length >= 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirst starts true and nothing in this class clears it, so the captcha countdown is
        // reset on every resume.
        if (isFirst) {
            sendCaptchaButton.reset();
        }
    }
}
