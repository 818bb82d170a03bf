/*
 * Looks up the four text views of an account balance row by id and stores them in the holder's
 * fields, and clears those fields again on unbind.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class AccountBalanceAdapter$ViewHolder$$ViewBinder<T extends AccountBalanceAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of the four ids fails the bind instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payType'");
    target.payType = finder.castView(view, R.id.pay_type, "field 'payType'");
    view = finder.findRequiredView(source, R.id.pay_info, "field 'payInfo'");
    target.payInfo = finder.castView(view, R.id.pay_info, "field 'payInfo'");
    view = finder.findRequiredView(source, R.id.pay_count, "field 'payCount'");
    target.payCount = finder.castView(view, R.id.pay_count, "field 'payCount'");
    view = finder.findRequiredView(source, R.id.pay_date, "field 'payDate'");
    target.payDate = finder.castView(view, R.id.pay_date, "field 'payDate'");
  }

  /**
   * Drops the view references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.payType = null;
    target.payInfo = null;
    target.payCount = null;
    target.payDate = null;
  }
}
