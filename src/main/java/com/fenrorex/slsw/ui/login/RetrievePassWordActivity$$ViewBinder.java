/*
 * Connects the password-retrieval screen's views to a RetrievePassWordActivity target. bind looks
 * up each required view under the given source by resource id, casts it into the matching field,
 * and attaches listeners that pass focus changes, text changes and clicks on to the target's
 * handler methods. unbind sets each of the seventeen fields that bind filled back to null, but
 * leaves the listeners attached to the views. bind has to run once the layout holding these ids
 * exists, because every lookup is required and none is optional.
 */
package com.fenrorex.slsw.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

/**
 * The type parameter lets one binder serve RetrievePassWordActivity or any subclass, since it only
 * touches fields and methods declared on that activity.
 */
public class RetrievePassWordActivity$$ViewBinder<T extends RetrievePassWordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, and each listener block attaches to whichever
        // view was found last. A listener block must therefore stay directly after the lookup it
        // belongs to.
        View view;
        // The quoted text names the field and the methods that depend on this id, and
        // findRequiredView uses it in its error when the view is missing.
        view = finder.findRequiredView(source, R.id.retieve_phone_input_img, "field \'retievePhoneInputImg\'");
        // castView turns the found View into the field's declared type, here an ImageView.
        target.retievePhoneInputImg = finder.castView(view, R.id.retieve_phone_input_img, "field \'retievePhoneInputImg\'");
        // A single lookup serves the field and two handler methods. The description lists all
        // three so a missing id reports every dependent.
        view = finder.findRequiredView(source, R.id.retrieve_account_input, "field \'retrieveAccountInput\', method \'changeLogo\', and method \'checkNextStepEnable\'");
        target.retrieveAccountInput = finder.castView(view, R.id.retrieve_account_input, "field \'retrieveAccountInput\'");
        ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.changeLogo(p0, p1);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only onTextChanged forwards the event. checkNextStepEnable takes no arguments and
            // rereads both inputs itself, so the changed text and its positions are dropped.
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.checkNextStepEnable();
            }

            // The before and after callbacks are required by TextWatcher but do nothing here.
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.retrieve_captcha_hint_img, "field \'retrieveCaptchaHintImg\'");
        target.retrieveCaptchaHintImg = finder.castView(view, R.id.retrieve_captcha_hint_img, "field \'retrieveCaptchaHintImg\'");
        view = finder.findRequiredView(source, R.id.send_captcha_button, "field \'sendCaptchaButton\' and method \'sendAuthCode\'");
        target.sendCaptchaButton = finder.castView(view, R.id.send_captcha_button, "field \'sendCaptchaButton\'");
        // DebouncingOnClickListener drops clicks that come right after a previous one, so a quick
        // double tap sends one code request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.sendAuthCode();
            }
        });
        // The next button's clicks go to checkCaptcha, which does its own validation before
        // contacting the presenter.
        view = finder.findRequiredView(source, R.id.next_button, "field \'nextButton\' and method \'checkCaptcha\'");
        target.nextButton = finder.castView(view, R.id.next_button, "field \'nextButton\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.checkCaptcha();
            }
        });
        // The captcha input gets the same focus and text hooks as the account input, so editing
        // either one re-evaluates the next button.
        view = finder.findRequiredView(source, R.id.retrieve_captcha_input, "field \'retrieveCaptchaInput\', method \'changeLogo\', and method \'checkNextStepEnable\'");
        target.retrieveCaptchaInput = finder.castView(view, R.id.retrieve_captcha_input, "field \'retrieveCaptchaInput\'");
        ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.changeLogo(p0, p1);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.checkNextStepEnable();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        });
        // The containers, step layouts and hint images get no listeners. They are bound only so
        // the target can restyle or animate them.
        view = finder.findRequiredView(source, R.id.retrieve_account_input_container, "field \'retrieveAccountInputContainer\'");
        target.retrieveAccountInputContainer = finder.castView(view, R.id.retrieve_account_input_container, "field \'retrieveAccountInputContainer\'");
        view = finder.findRequiredView(source, R.id.first_step_layout, "field \'firstStepLayout\'");
        target.firstStepLayout = finder.castView(view, R.id.first_step_layout, "field \'firstStepLayout\'");
        view = finder.findRequiredView(source, R.id.confirm_password_hint, "field \'confirmPasswordHint\'");
        target.confirmPasswordHint = finder.castView(view, R.id.confirm_password_hint, "field \'confirmPasswordHint\'");
        view = finder.findRequiredView(source, R.id.next_step_layout, "field \'nextStepLayout\'");
        target.nextStepLayout = finder.castView(view, R.id.next_step_layout, "field \'nextStepLayout\'");
        // The first password field sends text changes to checkSubmitEnable instead, so it affects
        // only the submit button.
        view = finder.findRequiredView(source, R.id.confirm_password_input, "field \'confirmPasswordInput\', method \'changeLogo\', and method \'checkSubmitEnable\'");
        target.confirmPasswordInput = finder.castView(view, R.id.confirm_password_input, "field \'confirmPasswordInput\'");
        ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.changeLogo(p0, p1);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.checkSubmitEnable();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_password_container, "field \'confirmPasswordContainer\'");
        target.confirmPasswordContainer = finder.castView(view, R.id.confirm_password_container, "field \'confirmPasswordContainer\'");
        view = finder.findRequiredView(source, R.id.confirm_passwordagain_hint, "field \'confirmPasswordagainHint\'");
        target.confirmPasswordagainHint = finder.castView(view, R.id.confirm_passwordagain_hint, "field \'confirmPasswordagainHint\'");
        // The second password field reports to checkSubmitEnable as well, so submit depends on
        // both fields.
        view = finder.findRequiredView(source, R.id.confirm_password_input_again, "field \'confirmPasswordInputAgain\', method \'changeLogo\', and method \'checkSubmitEnable\'");
        target.confirmPasswordInputAgain = finder.castView(view, R.id.confirm_password_input_again, "field \'confirmPasswordInputAgain\'");
        ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                target.changeLogo(p0, p1);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.checkSubmitEnable();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_password_again_container, "field \'confirmPasswordAgainContainer\'");
        target.confirmPasswordAgainContainer = finder.castView(view, R.id.confirm_password_again_container, "field \'confirmPasswordAgainContainer\'");
        view = finder.findRequiredView(source, R.id.submit_button, "field \'submitButton\' and method \'attemptSubmit\'");
        target.submitButton = finder.castView(view, R.id.submit_button, "field \'submitButton\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.attemptSubmit();
            }
        });
        // The id, the field and the handler method all share the name back.
        view = finder.findRequiredView(source, R.id.back, "field \'back\' and method \'back\'");
        target.back = finder.castView(view, R.id.back, "field \'back\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here. Handlers attached in bind keep their reference to target
        // for as long as the views hold them.
        target.retievePhoneInputImg = null;
        target.retrieveAccountInput = null;
        target.retrieveCaptchaHintImg = null;
        target.sendCaptchaButton = null;
        target.nextButton = null;
        target.retrieveCaptchaInput = null;
        target.retrieveAccountInputContainer = null;
        target.firstStepLayout = null;
        target.confirmPasswordHint = null;
        target.nextStepLayout = null;
        target.confirmPasswordInput = null;
        target.confirmPasswordContainer = null;
        target.confirmPasswordagainHint = null;
        target.confirmPasswordInputAgain = null;
        target.confirmPasswordAgainContainer = null;
        target.submitButton = null;
        target.back = null;
    }
}
