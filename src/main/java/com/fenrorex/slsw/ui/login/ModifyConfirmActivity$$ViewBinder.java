/*
 * Binds the new-password screen's eight views onto the activity and wires their listeners. Both
 * password fields call changeLogo when focus changes and checkSubmitEnable on each text change,
 * the submit button calls modifySubmit, and the back icon calls back. The text listeners cast the
 * input views to TextView, so those ids must name text views. unbind clears all eight fields that
 * bind set.
 */
package com.fenrorex.slsw.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class ModifyConfirmActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.ModifyConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_password_hint, "field 'confirmPasswordHint'");
    target.confirmPasswordHint = finder.castView(view, R.id.confirm_password_hint, "field 'confirmPasswordHint'");
    // The description names every binding on this id, and it appears in the failure message if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.confirm_password_input, "field 'confirmPasswordInput', method 'changeLogo', and method 'checkSubmitEnable'");
    target.confirmPasswordInput = finder.castView(view, R.id.confirm_password_input, "field 'confirmPasswordInput'");
    // changeLogo gets the view itself, so it can branch on the id to tell which field gained or
    // lost focus.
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
        target.checkSubmitEnable();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_password_container, "field 'confirmPasswordContainer'");
    target.confirmPasswordContainer = finder.castView(view, R.id.confirm_password_container, "field 'confirmPasswordContainer'");
    view = finder.findRequiredView(source, R.id.confirm_passwordagain_hint, "field 'confirmPasswordagainHint'");
    target.confirmPasswordagainHint = finder.castView(view, R.id.confirm_passwordagain_hint, "field 'confirmPasswordagainHint'");
    // Same three bindings as the first field, routed to the same two methods, which tell the
    // fields apart by reading them directly or by id.
    view = finder.findRequiredView(source, R.id.confirm_password_input_again, "field 'confirmPasswordInputAgain', method 'changeLogo', and method 'checkSubmitEnable'");
    target.confirmPasswordInputAgain = finder.castView(view, R.id.confirm_password_input_again, "field 'confirmPasswordInputAgain'");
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
        target.checkSubmitEnable();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_password_again_container, "field 'confirmPasswordAgainContainer'");
    target.confirmPasswordAgainContainer = finder.castView(view, R.id.confirm_password_again_container, "field 'confirmPasswordAgainContainer'");
    // The submit click is debounced, so a fast repeated tap calls modifySubmit once.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'modifySubmit'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifySubmit();
      }
    });
    // The field and the method share the name back: the field holds the icon, and the method
    // finishes the activity.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Drops the activity's references to the views; the focus, text and click listeners added in
   * bind remain attached.
   */
  @Override public void unbind(T target) {
    target.confirmPasswordHint = null;
    target.confirmPasswordInput = null;
    target.confirmPasswordContainer = null;
    target.confirmPasswordagainHint = null;
    target.confirmPasswordInputAgain = null;
    target.confirmPasswordAgainContainer = null;
    target.submitButton = null;
    target.back = null;
  }
}
