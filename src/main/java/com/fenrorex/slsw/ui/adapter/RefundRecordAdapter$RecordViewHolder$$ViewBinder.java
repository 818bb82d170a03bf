/*
 * Looks up the refund time and refund price text views in a row and assigns each, cast to its
 * field's type, to the holder. A missing id is reported with the quoted field name.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class RefundRecordAdapter$RecordViewHolder$$ViewBinder<T extends RefundRecordAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_time, "field 'refundTime'");
    target.refundTime = finder.castView(view, R.id.refund_time, "field 'refundTime'");
    view = finder.findRequiredView(source, R.id.refund_price, "field 'refundPrice'");
    target.refundPrice = finder.castView(view, R.id.refund_price, "field 'refundPrice'");
  }

  /**
   * Both fields are nulled so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.refundTime = null;
    target.refundPrice = null;
  }
}
