/*
 * Binds the old-password screen's ten views onto the activity, including layout containers, the
 * phone label, the old password field with its icon and underline, and the confirm and back
 * buttons. Only three of them get listeners. The old password field calls changeLogo on focus
 * change and checkConfirmEnable on every text change, confirm calls attemptModify, and back calls
 * back. unbind clears the same ten fields.
 */
package com.fenrorex.slsw.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class ModifyPassWordActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.ModifyPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description if the id is missing, so all ten ids must be in the
    // layout, even the ones that are only stored.
    view = finder.findRequiredView(source, R.id.first_step_layout, "field 'firstStepLayout'");
    target.firstStepLayout = finder.castView(view, R.id.first_step_layout, "field 'firstStepLayout'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.account_hint_img, "field 'accountHintImg'");
    target.accountHintImg = finder.castView(view, R.id.account_hint_img, "field 'accountHintImg'");
    // Stored so the activity's initView can fill in the phone number.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.account_container, "field 'accountContainer'");
    target.accountContainer = finder.castView(view, R.id.account_container, "field 'accountContainer'");
    view = finder.findRequiredView(source, R.id.password_hint_img, "field 'passwordHintImg'");
    target.passwordHintImg = finder.castView(view, R.id.password_hint_img, "field 'passwordHintImg'");
    // One id carries three bindings: the field, the focus handler and the text handler.
    view = finder.findRequiredView(source, R.id.old_password_input, "field 'oldPasswordInput', method 'changeLogo', and method 'checkConfirmEnable'");
    target.oldPasswordInput = finder.castView(view, R.id.old_password_input, "field 'oldPasswordInput'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(android.view.View p0, boolean p1) {
        target.changeLogo(p0,p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkConfirmEnable();
      }
    });
    view = finder.findRequiredView(source, R.id.old_password_container, "field 'oldPasswordContainer'");
    target.oldPasswordContainer = finder.castView(view, R.id.old_password_container, "field 'oldPasswordContainer'");
    // The confirm click is debounced, so a fast repeated tap calls attemptModify once.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'attemptModify'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attemptModify();
      }
    });
  }

  /**
   * Only the activity's references are dropped; listeners added in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.firstStepLayout = null;
    target.back = null;
    target.titleLayout = null;
    target.accountHintImg = null;
    target.phone = null;
    target.accountContainer = null;
    target.passwordHintImg = null;
    target.oldPasswordInput = null;
    target.oldPasswordContainer = null;
    target.confirm = null;
  }
}
