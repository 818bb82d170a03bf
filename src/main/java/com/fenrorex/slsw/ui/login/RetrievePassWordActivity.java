/*
 * Runs a two-step password reset. The first layout collects a phone number and an SMS code, and
 * once the presenter accepts the code, the second layout slides in to collect the new password
 * twice. Text watchers keep the send, next and submit buttons enabled only while their inputs are
 * non-empty. Click handlers check input and connectivity before passing the work to
 * RetrievePassWordPresenter. The presenter answers through the RetrievePassWordView callbacks. It
 * is created in onCreate, resumed in onResume and destroyed in onDestroy.
 */
package com.fenrorex.slsw.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.presenter.RetrievePassWordPresenter;
import com.fenrorex.slsw.mvp.view.login.RetrievePassWordView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.TimerCountDownButton;
import com.fenrorex.slsw.util.NetUtils;

import java.util.regex.Pattern;

public class RetrievePassWordActivity extends BaseActivity implements RetrievePassWordView {
  /**
   * This is the intent extra key under which the caller passes a phone number to prefill the
   * account input.
   */
  public static final String KEY_PHONENUMBER = "PHONE_NUMBER";
  @Bind(R.id.retieve_phone_input_img)
  ImageView retievePhoneInputImg;
  @Bind(R.id.retrieve_account_input)
  EditText retrieveAccountInput;
  @Bind(R.id.retrieve_captcha_hint_img)
  ImageView retrieveCaptchaHintImg;
  @Bind(R.id.send_captcha_button)
  TimerCountDownButton sendCaptchaButton;
  @Bind(R.id.next_button)
  Button nextButton;
  @Bind(R.id.retrieve_captcha_input)
  EditText retrieveCaptchaInput;
  @Bind(R.id.retrieve_account_input_container)
  RelativeLayout retrieveAccountInputContainer;
  @Bind(R.id.first_step_layout)
  LinearLayout firstStepLayout;
  @Bind(R.id.confirm_password_hint)
  ImageView confirmPasswordHint;
  @Bind(R.id.next_step_layout)
  LinearLayout nextStepLayout;
  @Bind(R.id.confirm_password_input)
  EditText confirmPasswordInput;
  @Bind(R.id.confirm_password_container)
  RelativeLayout confirmPasswordContainer;
  @Bind(R.id.confirm_passwordagain_hint)
  ImageView confirmPasswordagainHint;
  @Bind(R.id.confirm_password_input_again)
  EditText confirmPasswordInputAgain;
  @Bind(R.id.confirm_password_again_container)
  RelativeLayout confirmPasswordAgainContainer;
  @Bind(R.id.submit_button)
  Button submitButton;
  @Bind(R.id.back)
  ImageView back;
  private int progressType = 0;
  private ProgressDialog progressDialog;
  /**
   * isCancel is false until back is pressed; switchLayout reads it.
   */
  private boolean isCancel = false;
  /**
   * The dialog is built on the first notRegister call and reused on later calls.
   */
  private CommonDialog promoteRegisterDialog;

  private RetrievePassWordPresenter retrievePresenter;
  /**
   * The phone pattern accepts eleven digits starting with 1. For example, 13800000000 matches, but
   * a ten-digit number or one starting with 2 does not.
   */
  String phoneRegx = "^1[0-9]{10}$";
  /**
   * The password pattern accepts six to twelve ASCII letters or digits. For example, abc123
   * matches, while abc12 (five characters) and abc_123 (underscore) fail.
   */
  String pwdRegx = "^[a-zA-Z0-9]{6,12}$";

  /**
   * Both patterns are compiled once per activity instance so that every submit can reuse them.
   */
  Pattern pwdPattern = Pattern.compile(pwdRegx);
  Pattern phonePattern = Pattern.compile(phoneRegx);



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_retrieve_password);
    // bind must come after setContentView, because it looks the ids up in the inflated layout.
    ButterKnife.bind(this);
    // init needs the bound fields. Its setText also fires checkNextStepEnable, which reads the
    // other bound views.
    init();
    retrievePresenter=new RetrievePassWordPresenter();
    // Registering this activity as the view lets the presenter call back onCaptchaSend, nextStep,
    // onError, onSubmitSuccess and notRegister.
    retrievePresenter.setRetrievePassWordView(this);
  }


  /**
   * 由登录界面传回的intent，用手机号初始化
   */
  public void init() {
    String phoneNumber = getIntent().getStringExtra(KEY_PHONENUMBER);
    // With no extra, getStringExtra gives null, and setText then leaves the input empty.
    retrieveAccountInput.setText(phoneNumber);
  }

  /**
   * 手机号和验证码输入框检测其内容是否有输入内容（选择点击发送验证码按钮与“下一步”按钮是否可用）
   */
  @SuppressWarnings("unused")
  @OnTextChanged({R.id.retrieve_account_input, R.id.retrieve_captcha_input})
  public void checkNextStepEnable() {

    String phoneNum = retrieveAccountInput.getText().toString();
    String authenCode = retrieveCaptchaInput.getText().toString();

    // While the countdown runs, editing either input cannot re-enable the send button.
    if (sendCaptchaButton.isCounting()){
      sendCaptchaButton.setEnabled(false);
    }else {
      sendCaptchaButton.setEnabled(!TextUtils.isEmpty(phoneNum));
    }

    //TODO 对手机号做正则判断。
    nextButton.setEnabled(!TextUtils.isEmpty(phoneNum)&&
        !TextUtils.isEmpty(authenCode));
  }


  /**
   * 新密码或确认密码没有填写时，提交按钮不可用
   */
  @SuppressWarnings("unused")
  @OnTextChanged({R.id.confirm_password_input, R.id.confirm_password_input_again})
  public void checkSubmitEnable() {
    String newPassWord = confirmPasswordInput.getText().toString();
    String confirmPassWord = confirmPasswordInputAgain.getText().toString();
    // Whitespace-only input counts as filled here, while attemptSubmit trims before it compares
    // and matches.
    if (TextUtils.isEmpty(newPassWord) || TextUtils.isEmpty(confirmPassWord)) {
      submitButton.setEnabled(false);
    } else {
      submitButton.setEnabled(true);
    }
  }

  /**
   * 点击发送验证码按钮，发送验证码
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.send_captcha_button)
  public void sendAuthCode() {
    String phone = retrieveAccountInput.getText().toString().trim();
    // Apart from the connectivity check, the phone goes to the presenter without any format or
    // emptiness check here.
    if (!NetUtils.isConnected()) {
      showMessage(getString(R.string.check_network));
      return;
    }
    retrievePresenter.sendCaptcha(phone);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.next_button)
  public void checkCaptcha() {
    String phone = retrieveAccountInput.getText().toString().trim();
    String captcha = retrieveCaptchaInput.getText().toString().trim();
    // The checks run in order: phone, then code, then network. The first failure shows its message
    // and stops the request.
    if (TextUtils.isEmpty(phone)) {
      showError(getString(R.string.invalid_account_input));
      return;
    }
    if (TextUtils.isEmpty(captcha)) {
      showError(getString(R.string.invalid_captcha_input));
      return;
    }
    if (!NetUtils.isConnected()) {
      showMessage(getString(R.string.check_network));
      return;
    }
    retrievePresenter.checkCaptcha(phone,captcha);
  }

  /**
   * 点击返回按钮，关闭此Activity
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.back)
  public void back() {
    finish();
  }

  /**
   * 点击提交按钮后，判断新密码和确认密码是否一致。
   * 如果一致，提交数据；不一致，则提示两次输入的密码不一致
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.submit_button)
  public void attemptSubmit() {
    String phone = retrieveAccountInput.getText().toString().trim();
    String captcha = retrieveCaptchaInput.getText().toString().trim();
    String password = confirmPasswordInput.getText().toString().trim();
    String confirmPasswd = confirmPasswordInputAgain.getText().toString().trim();

    // Equality is checked before format. For example, abc123 against abc124 gives the
    // inconsistency toast, and 12345 typed twice passes this check but fails the pattern below.
    if (!TextUtils.equals(password, confirmPasswd)) {
      Toast.makeText(getApplicationContext(), getString(R.string.password_inconsistent), Toast.LENGTH_SHORT).show();
      return;
    }
    // find with the ^ and $ anchors works as a full match. For example, abcdefghijklm (thirteen
    // characters) fails, as do 12345 and any input containing a space.
    if (!pwdPattern.matcher(confirmPasswd).find()) {
      showMessage(getString(R.string.password_character_hint));
      return;
    }
    if (!NetUtils.isConnected()) {
      showMessage(getString(R.string.check_network));
      return;
    }

    // The code from the first step is sent again along with the new password. Its input still
    // holds the code after the layout switch.
    retrievePresenter.setPassWord(phone,captcha,password);

  }

  /**
   * 输入框获取焦点与否决定每个输入框前logo是否换成高亮
   */
  @SuppressWarnings("unused")
  @OnFocusChange({R.id.retrieve_account_input, R.id.retrieve_captcha_input, R.id.confirm_password_input, R.id.confirm_password_input_again})
  public void changeLogo(View view, boolean focused) {
    // The account and first password fields swap an icon and their underline drawable by focus.
    // The captcha field swaps only its icon. The second password field swaps its icon but sets
    // input_box_bottomline_place either way.
    switch (view.getId()) {
      case R.id.retrieve_account_input:
        retrieveAccountInputContainer.setBackgroundResource(focused ? R.drawable.input_box_bottomline_hover : R.drawable.input_box_bottomline_unhover);
        retievePhoneInputImg.setImageResource(focused ? R.mipmap.ic_number_hig : R.mipmap.ic_number_nor);
        break;
      case R.id.retrieve_captcha_input:
        retrieveCaptchaHintImg.setImageResource(focused ? R.mipmap.ic_codes_hig : R.mipmap.ic_codes_nor);
        break;
      case R.id.confirm_password_input:
        confirmPasswordHint.setImageResource(focused ? R.mipmap.ic_password_hig : R.mipmap.ic_password_nor);
        confirmPasswordContainer.setBackgroundResource(focused ? R.drawable.input_box_bottomline_hover : R.drawable.input_box_bottomline_unhover);
        break;
      case R.id.confirm_password_input_again:
        confirmPasswordagainHint.setImageResource(focused ? R.mipmap.ic_password_hig : R.mipmap.ic_password_nor);
        confirmPasswordAgainContainer.setBackgroundResource(R.drawable.input_box_bottomline_place);
        break;


    }
  }

  @Override
  public void onCaptchaSend() {
    // The countdown starts only once the presenter reports the code sent, not on click, so a
    // failed request leaves the send button usable.
    sendCaptchaButton.startCountDown();
    showMessage("验证码已发送，请注意查收");
  }

  @Override
  public void nextStep() {
    switchLayout();
  }

  @Override
  public void onError(String msg) {
    showError(msg);
  }

  @Override
  public void onSubmitSuccess() {
    Toast.makeText(getApplicationContext(), R.string.retrieve_password_success, Toast.LENGTH_SHORT).show();
    // The screen finishes before LoginActivity opens, so pressing back from login does not return
    // to this form.
    finish();
    startActivity(new Intent(this, LoginActivity.class));
  }

  /**
   * 输入的手机号没有注册时弹出的提示框
   */
  @Override
  public void notRegister() {
    // The dialog is created once and reused. Its listeners read the account input when clicked, so
    // they pick up later edits.
    if(promoteRegisterDialog == null) {
      promoteRegisterDialog =
              new CommonDialog.Builder()
                      .setContent("您输入的手机号尚未注册，是否立即注册？")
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
                          // The trimmed phone number goes to the registration screen, then this
                          // activity finishes with its exit transition.
                          mNavigator.register(RetrievePassWordActivity.this,
                              retrieveAccountInput.getText().toString().trim());
                          ActivityCompat.finishAfterTransition(RetrievePassWordActivity.this);
                        }
                      })
                      .setConfirmTextColor(R.color.colorPrimary)
                      .showTitle(false)

                      .setStyle(1048322)
                      .setContentGravity(Gravity.CENTER)
                      .create();
    }
    // The dialog is shown through the fragment manager with an empty tag.
    promoteRegisterDialog.show(getSupportFragmentManager(), "");
  }

  /**
   * 输入正确的手机号和验证码后进入设置新密码的界面，加动画
   */
  public void switchLayout() {
    // isCancel becomes true only in onBackPressed. A nextStep callback arriving after back then
    // skips the slide animation and its progress dialog, which the animation's end dismisses.
    if (!isCancel) {//判断是否点击退出键
      // A new dialog is created on each call and replaces the reference. Only the slide-out's end
      // dismisses it.
      progressDialog = new ProgressDialog(this);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.show();
      AnimationSet translateOut = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.retrievepassword_translate_out_anim);
      // setFillAfter keeps the first layout at its slid-out position instead of snapping back.
      translateOut.setFillAfter(true);
      firstStepLayout.startAnimation(translateOut);

      translateOut.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // Disabling next once the slide ends keeps the hidden first step from requesting another
          // code check.
          nextButton.setEnabled(false);
          progressDialog.dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
      AnimationSet translateIn = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.retrievepassword_translate_in_anim);
      translateIn.setFillAfter(true);
      // The second step is made visible just before its slide-in starts, so it appears at the
      // animation's starting position.
      nextStepLayout.setVisibility(View.VISIBLE);
      nextStepLayout.startAnimation(translateIn);

    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The flag is set after super, which normally finishes the activity, so presenter callbacks
    // that arrive later find it true.
    isCancel = true;
  }


  @Override
  protected void onResume() {
    super.onResume();
    // The presenter is resumed on every return to the foreground, not only on the first.
    retrievePresenter.resume();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Destroying the presenter follows super, at the very end of this activity's life.
    retrievePresenter.destroy();
  }
}
