/*
 * Drives the worker registration form. It validates phone, captcha and password input as the user
 * types, enables the captcha and submit buttons to match, and hands network work to a
 * RegisterPresenter built with this activity as its RegisterView. The flow runs from
 * goGetRegisterCaptcha requesting a code, to onCaptchaSent, to submitNext asking the presenter to
 * check the code, and finally to onCaptchaValid. That last step passes the phone, password and
 * invitation code to BasicInformationActivity. inputValid is shared between the text handler and
 * the agreement handler, so submit is enabled only when the three inputs pass and the checkbox is
 * checked.
 */
package com.fenrorex.slsw.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.presenter.login.RegisterPresenter;
import com.fenrorex.slsw.mvp.view.login.register.RegisterView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.other.WebActivity;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.fenrorex.slsw.ui.widget.PassWordText;
import com.fenrorex.slsw.ui.widget.TimerCountDownButton;
import com.fenrorex.slsw.util.NetUtils;
import com.fenrorex.slsw.util.UrlUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements RegisterView {
    RegisterPresenter registerPresenter;

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.phone_number)
    TextView phoneNumber;
    @Bind(R.id.phone_input)
    PassWordText phoneInput;
    @Bind(R.id.cold_button)
    TimerCountDownButton coldButton;
    @Bind(R.id.captcha)
    TextView captcha;
    @Bind(R.id.captcha_input)
    PassWordText captchaInput;
    @Bind(R.id.password)
    TextView password;
    @Bind(R.id.password_input)
    PassWordText passwordInput;
    @Bind(R.id.agreement_check)
    CheckBox agreementCheck;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.submit_next)
    Button submitNext;
    @Bind(R.id.hidden_layout)
    LinearLayout hiddenLayout;

    @Bind(R.id.register_type)
    TextView registerType;
    @Bind(R.id.inivation_code)
    TextView inivationCode;
    @Bind(R.id.inivation_code_input)
    PassWordText inivationCodeInput;

    /**
     * Holds the last result of onTextInputChange, and onAgreementChange reuses it instead of
     * re-checking the inputs.
     */
    private boolean inputValid;
    String phoneRegx = "[1][0-9]{10}$";
    /**
     * Matches four digits in a row. With find() the match can sit anywhere, so "12345" or "a1234"
     * also count as a valid captcha for enabling submit.
     */
    String captchaRegx = "[\\d]{4}";
    Pattern phonePattern = Pattern.compile(phoneRegx);
    Pattern captchaPattern = Pattern.compile(captchaRegx);

    /**
     * Makes the agreement title tappable, opening the fwxy.htm page under the default HTML base
     * URL in WebActivity.
     */
    private ClickableSpan protocolSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            WebActivity.start(RegisterActivity.this, UrlUtil.API_HTML_URL_DEFAULT + "fwxy.htm", "平台服务合作协议");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the required views exist, and must come before
        // init, which uses them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        init();
    }

    private void init() {
        registerPresenter = new RegisterPresenter(this);
        registerType.setText("正在注册助家生活—工人");
        ForegroundColorSpan protocolSpan = new ForegroundColorSpan(getResources().getColor(R.color.appPrimary));
        SpannableString protocolS = new SpannableString("我已阅读并同意《助家生活平台合作协议》");
        // The text has 19 characters and the first seven are the lead-in, so offsets 7 to 19 cover
        // the bracketed title. Both the colour span and the click span apply there, and changing
        // the text means recounting these offsets.
        protocolS.setSpan(protocolSpan, 7, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        protocolS.setSpan(this.protocolSpan, 7, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setLinksClickable(true);
        agreement.setText(protocolS);
        // A number passed in under this key prefills the phone field, and onCaptchaValid passes
        // the number on under the same key.
        String phoneNumber = getIntent().getStringExtra("PhoneNumber");
        if (phoneNumber != null) {
            phoneInput.setText(phoneNumber);
        }
    }


    @OnTextChanged({R.id.phone_input, R.id.captcha_input, R.id.password_input})
    public void onTextInputChange() {
        // Counts satisfied conditions. For example, phone "13800000000", captcha "1234" and an
        // empty password give 2, so inputValid becomes false and submit stays disabled.
        int inputCount = 0;
        String phoneNumber = phoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) {
            // While the countdown runs, the button stays disabled even with a phone number, so
            // edits cannot re-enable it early. Clearing the phone disables it in every case.
            if (!coldButton.isCounting()) {
                coldButton.setEnabled(true);
            }
            inputCount++;
        } else {
            coldButton.setEnabled(false);
        }
        String captcha = captchaInput.getText().toString();
        Matcher captchaMatcher = this.captchaPattern.matcher(captcha);
        if (captchaMatcher.find()) {
            inputCount++;
        }
        String password = passwordInput.getText().toString().trim();
        if (!password.isEmpty()) {
            inputCount++;
        }
        if (inputCount == 3) {
            this.inputValid = true;
        } else {
            this.inputValid = false;
        }
        // Submit needs both the checkbox and all three inputs to pass, and either handler can
        // re-enable it.
        submitNext.setEnabled(agreementCheck.isChecked() && inputValid);
    }

    @OnCheckedChanged(R.id.agreement_check)
    public void onAgreementChange(CompoundButton buttonView, boolean isChecked) {
        String phoneNumber = phoneInput.getText().toString().trim();
        // Combines the new checkbox state with the inputValid last computed by onTextInputChange.
        submitNext.setEnabled(isChecked && inputValid);
    }

    @OnClick(R.id.cold_button)
    public void goGetRegisterCaptcha() {
        String mobileNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            showMessage("手机号不能为空");
        } else {
            // The network check comes before the presenter call, so an offline tap only shows the
            // network message.
            if (NetUtils.isConnected()) {
                registerPresenter.getRegisterCaptcha(mobileNumber);
            } else {
                showMessage(getString(R.string.check_network));
            }
        }
    }

    @OnClick(R.id.submit_next)
    public void submitNext(View view) {
        if (NetUtils.isConnected()) {
            // Only phone and captcha are sent here. The password is checked locally in
            // onCaptchaValid after the code is accepted.
            registerPresenter.checkRegisterCaptchaIsValid(phoneInput.getText().toString().trim(), captchaInput.getText().toString().trim());
        } else {
            showMessage(getString(R.string.check_network));
        }
    }


    @Override
    public void onRegisterSuccess() {
    }

    @Override
    public void onCaptchaValid() {
        String phoneNumber = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String recommendCode = inivationCodeInput.getText().toString().trim();
        // Only a minimum length of 6 is checked here, and a shorter password stops the flow with a
        // message.
        if (password.length() < 6) {
            showMessage("请输入6到12位数字或字母作为密码");
        } else {
            Intent intent = new Intent(this, BasicInformationActivity.class);
            intent.putExtra("PhoneNumber", phoneNumber);
            intent.putExtra("PassWord", password);
            intent.putExtra("RecommendCode",recommendCode);
            startActivity(intent);
            // Finishing removes the registration form from the back stack once the data has been
            // passed on.
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onCaptchaInValid(String message) {
        showMessage(message);
    }

    @Override
    public void onCaptchaSent(String message) {
        // Starting the countdown makes isCounting true, which keeps onTextInputChange from
        // re-enabling this button until the countdown ends.
        coldButton.startCountDown();
        hiddenLayout.setVisibility(View.VISIBLE);
        submitNext.setVisibility(View.VISIBLE);
        showMessage("验证码已发送，请注意查收");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back, then returns the superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
