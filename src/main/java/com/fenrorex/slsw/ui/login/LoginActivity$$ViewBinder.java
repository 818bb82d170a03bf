/*
 * Wires LoginActivity's annotated fields and handlers to the views in its layout. bind runs once
 * per target. For each id it finds the view, fails at once if the layout lacks it, casts the view
 * into the matching field and attaches listeners that forward to the activity's methods. The three
 * text inputs all send edits to checkLoginEnable and focus changes to focusChange, while the
 * buttons forward debounced clicks. unbind only nulls the fields, so it comes after bind and
 * leaves the listeners on the views.
 */
package com.fenrorex.slsw.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each listener has to be attached right
   * after its own lookup and before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // binding so that error says which one broke. castView then casts to the field's declared
    // type, so a layout widget of the wrong class also fails here.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The description names the field and both methods, because this one lookup serves all three
    // bindings.
    view = finder.findRequiredView(source, R.id.login_account_input, "field 'loginAccountInput', method 'focusChange', and method 'checkLoginEnable'");
    target.loginAccountInput = finder.castView(view, R.id.login_account_input, "field 'loginAccountInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
          CharSequence s, int start, int before, int count) {
        target.checkLoginEnable();
      }
      @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after) {

      }
      @Override public void afterTextChanged(Editable s) {

      }
    });
    // focusChange receives the view itself, so one handler can tell the three inputs apart by id;
    // p1 is true when focus is gained and false when it is lost.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
          View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    // The password input gets the same wiring as the account input: edits go to checkLoginEnable
    // and focus changes to focusChange.
    view = finder.findRequiredView(source, R.id.login_pasword_input, "field 'loginPaswordInput', method 'focusChange', and method 'checkLoginEnable'");
    target.loginPaswordInput = finder.castView(view, R.id.login_pasword_input, "field 'loginPaswordInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
          CharSequence s, int start, int before, int count) {
        target.checkLoginEnable();
      }
      @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after) {

      }
      @Override public void afterTextChanged(Editable s) {

      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
          View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.visibility_switcher, "field 'visibilitySwitcher' and method 'switchVisibility'");
    target.visibilitySwitcher = finder.castView(view, R.id.visibility_switcher, "field 'visibilitySwitcher'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap calls switchVisibility once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.switchVisibility();
        }
      });
    // The activity declares this field as TimerCountDownButton, so castView fails if the layout
    // puts a different widget at this id.
    view = finder.findRequiredView(source, R.id.send_captcha_button, "field 'sendCaptchaButton' and method 'sendCaptchaCode'");
    target.sendCaptchaButton = finder.castView(view, R.id.send_captcha_button, "field 'sendCaptchaButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendCaptchaCode();
        }
      });
    // The captcha input is wired like the other two inputs, so typing a captcha is itself enough
    // to re-check and possibly enable the login button.
    view = finder.findRequiredView(source, R.id.login_captcha_input, "field 'loginCaptchaInput', method 'focusChange', and method 'checkLoginEnable'");
    target.loginCaptchaInput = finder.castView(view, R.id.login_captcha_input, "field 'loginCaptchaInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
          CharSequence s, int start, int before, int count) {
        target.checkLoginEnable();
      }
      @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after) {

      }
      @Override public void afterTextChanged(Editable s) {

      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
          View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    // With the debounce, a quick double tap on the login button produces one attemptLogin call
    // rather than two.
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'attemptLogin'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.attemptLogin();
        }
      });
    // These six views are fields only: they get no listeners and are bound so the activity can
    // restyle or show them.
    view = finder.findRequiredView(source, R.id.captcha_layout, "field 'captchaLayout'");
    target.captchaLayout = finder.castView(view, R.id.captcha_layout, "field 'captchaLayout'");
    view = finder.findRequiredView(source, R.id.login_account_input_container, "field 'loginAccountContainer'");
    target.loginAccountContainer = finder.castView(view, R.id.login_account_input_container, "field 'loginAccountContainer'");
    view = finder.findRequiredView(source, R.id.login_password_input_container, "field 'loginPasswordContainer'");
    target.loginPasswordContainer = finder.castView(view, R.id.login_password_input_container, "field 'loginPasswordContainer'");
    view = finder.findRequiredView(source, R.id.account_input_img, "field 'accountInputImg'");
    target.accountInputImg = finder.castView(view, R.id.account_input_img, "field 'accountInputImg'");
    view = finder.findRequiredView(source, R.id.password_input_img, "field 'passwordInputImg'");
    target.passwordInputImg = finder.castView(view, R.id.password_input_img, "field 'passwordInputImg'");
    view = finder.findRequiredView(source, R.id.captcha_hint_img, "field 'captchaHintImg'");
    target.captchaHintImg = finder.castView(view, R.id.captcha_hint_img, "field 'captchaHintImg'");
    // login_rl, forgot_password and register are bound for clicks only, with no field, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_rl, "method 'changeEnvironment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeEnvironment();
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_password, "method 'jumpToRetrievePassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToRetrievePassword();
        }
      });
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.register();
        }
      });
  }

  /**
   * Nulls exactly the thirteen fields that bind assigned. After this the activity must not read
   * them, while the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.loginAccountInput = null;
    target.loginPaswordInput = null;
    target.visibilitySwitcher = null;
    target.sendCaptchaButton = null;
    target.loginCaptchaInput = null;
    target.loginButton = null;
    target.captchaLayout = null;
    target.loginAccountContainer = null;
    target.loginPasswordContainer = null;
    target.accountInputImg = null;
    target.passwordInputImg = null;
    target.captchaHintImg = null;
  }
}
