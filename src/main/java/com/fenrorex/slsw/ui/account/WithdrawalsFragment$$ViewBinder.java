/*
 * Connects a WithdrawalsFragment to its inflated layout. bind looks up each view by id through the
 * ButterKnife Finder and casts it into the fragment's matching field. It also attaches click
 * listeners that send taps on ok_button, customer_service and back_ll to the fragment's single
 * btnOnClick handler. unbind nulls the same ten fields, so bind must run before any field is read
 * and unbind only after the last use.
 */
package com.fenrorex.slsw.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public  class WithdrawalsFragment$$ViewBinder<T extends com.fenrorex.slsw.ui.account.WithdrawalsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // a layout missing any of these ids stops here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.working_experience, "field 'working_experience'");
    target.working_experience = finder.castView(view, R.id.working_experience, "field 'working_experience'");
    view = finder.findRequiredView(source, R.id.withdrawals_to_bank, "field 'withdrawals_to_bank'");
    target.withdrawals_to_bank = finder.castView(view, R.id.withdrawals_to_bank, "field 'withdrawals_to_bank'");
    view = finder.findRequiredView(source, R.id.bank_card_number, "field 'bank_card_number'");
    target.bank_card_number = finder.castView(view, R.id.bank_card_number, "field 'bank_card_number'");
    view = finder.findRequiredView(source, R.id.call_service, "field 'call_service'");
    target.call_service = finder.castView(view, R.id.call_service, "field 'call_service'");
    view = finder.findRequiredView(source, R.id.et_withdrawals_number, "field 'et_withdrawals_number'");
    target.et_withdrawals_number = finder.castView(view, R.id.et_withdrawals_number, "field 'et_withdrawals_number'");
    view = finder.findRequiredView(source, R.id.can_withdrawals_number, "field 'can_withdrawals_number'");
    target.can_withdrawals_number = finder.castView(view, R.id.can_withdrawals_number, "field 'can_withdrawals_number'");
    // The description names both the field and the method, because this one lookup feeds the field
    // assignment and the click wiring that follows.
    view = finder.findRequiredView(source, R.id.ok_button, "field 'ok_button' and method 'btnOnClick'");
    target.ok_button = finder.castView(view, R.id.ok_button, "field 'ok_button'");
    // DebouncingOnClickListener ignores a second tap that comes before the first has been handled,
    // so a quick double tap on the confirm button reaches btnOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.customer_service, "field 'customer_service' and method 'btnOnClick'");
    target.customer_service = finder.castView(view, R.id.customer_service, "field 'customer_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'btnOnClick'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
  }

  /**
   * Clears every field bind assigned, one for one with its list; the click listeners stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.working_experience = null;
    target.withdrawals_to_bank = null;
    target.bank_card_number = null;
    target.call_service = null;
    target.et_withdrawals_number = null;
    target.can_withdrawals_number = null;
    target.ok_button = null;
    target.back = null;
    target.customer_service = null;
    target.backLl = null;
  }
}
