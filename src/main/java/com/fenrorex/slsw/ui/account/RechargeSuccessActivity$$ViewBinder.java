/*
 * Connects RechargeSuccessActivity's back icon and two text views to its layout by resource id. It
 * attaches a debouncing listener to the back icon that calls back(). unbind clears all three
 * fields.
 */
package com.fenrorex.slsw.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class RechargeSuccessActivity$$ViewBinder<T extends RechargeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The two text views get no listener. They only display values here.
    view = finder.findRequiredView(source, R.id.pay_number, "field 'payNumber'");
    target.payNumber = finder.castView(view, R.id.pay_number, "field 'payNumber'");
    view = finder.findRequiredView(source, R.id.pay_amount, "field 'payAmount'");
    target.payAmount = finder.castView(view, R.id.pay_amount, "field 'payAmount'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.payNumber = null;
    target.payAmount = null;
  }
}
