/*
 * Wires the register screen's layout views into RegisterActivity's package-visible fields and
 * attaches its event handlers at runtime, as declared by the @Bind, @OnTextChanged,
 * @OnCheckedChanged and @OnClick annotations on that activity. bind looks up each id in the given
 * source through the ButterKnife Finder, casts the view to the field's type and stores it on the
 * target. It then adds listeners that call back into the activity. unbind clears the same fields
 * so the activity stops holding the views. bind must run after the layout has been set, because
 * every lookup here is required.
 */
package com.fenrorex.slsw.ui.login.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.fenrorex.slsw.ui.widget.PassWordText;
import com.fenrorex.slsw.ui.widget.TimerCountDownButton;

public class RegisterActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.register.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, so each cast and listener registration must use
    // it before the next findRequiredView overwrites it.
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so a
    // layout missing any of these ids stops binding at that id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.phone_input, "field 'phoneInput' and method 'onTextInputChange'");
    target.phoneInput = finder.castView(view, R.id.phone_input, "field 'phoneInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextInputChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.cold_button, "field 'coldButton' and method 'goGetRegisterCaptcha'");
    target.coldButton = finder.castView(view, R.id.cold_button, "field 'coldButton'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a fast double tap asks for only one captcha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGetRegisterCaptcha();
      }
    });
    view = finder.findRequiredView(source, R.id.captcha, "field 'captcha'");
    target.captcha = finder.castView(view, R.id.captcha, "field 'captcha'");
    view = finder.findRequiredView(source, R.id.captcha_input, "field 'captchaInput' and method 'onTextInputChange'");
    target.captchaInput = finder.castView(view, R.id.captcha_input, "field 'captchaInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextInputChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.password_input, "field 'passwordInput' and method 'onTextInputChange'");
    target.passwordInput = finder.castView(view, R.id.password_input, "field 'passwordInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextInputChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_check, "field 'agreementCheck' and method 'onAgreementChange'");
    target.agreementCheck = finder.castView(view, R.id.agreement_check, "field 'agreementCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAgreementChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view = finder.findRequiredView(source, R.id.submit_next, "field 'submitNext' and method 'submitNext'");
    target.submitNext = finder.castView(view, R.id.submit_next, "field 'submitNext'");
    // Unlike the captcha button's handler, this click passes the tapped view on to
    // submitNext(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitNext(p0);
      }
    });
    // The remaining views are bound as fields only, with no listeners, so editing the invitation
    // code input never triggers validation.
    view = finder.findRequiredView(source, R.id.hidden_layout, "field 'hiddenLayout'");
    target.hiddenLayout = finder.castView(view, R.id.hidden_layout, "field 'hiddenLayout'");
    view = finder.findRequiredView(source, R.id.register_type, "field 'registerType'");
    target.registerType = finder.castView(view, R.id.register_type, "field 'registerType'");
    view = finder.findRequiredView(source, R.id.inivation_code, "field 'inivationCode'");
    target.inivationCode = finder.castView(view, R.id.inivation_code, "field 'inivationCode'");
    view = finder.findRequiredView(source, R.id.inivation_code_input, "field 'inivationCodeInput'");
    target.inivationCodeInput = finder.castView(view, R.id.inivation_code_input, "field 'inivationCodeInput'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here, so a field added to bind must also be cleared in
    // this method.
    target.toolbar = null;
    target.phoneNumber = null;
    target.phoneInput = null;
    target.coldButton = null;
    target.captcha = null;
    target.captchaInput = null;
    target.password = null;
    target.passwordInput = null;
    target.agreementCheck = null;
    target.agreement = null;
    target.submitNext = null;
    target.hiddenLayout = null;
    target.registerType = null;
    target.inivationCode = null;
    target.inivationCodeInput = null;
  }
}
