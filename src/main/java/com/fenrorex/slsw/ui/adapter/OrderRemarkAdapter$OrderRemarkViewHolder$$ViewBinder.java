/*
 * Looks up the remark dot and remark text views inside a row view and assigns each, cast to its
 * field's type, to the holder. findRequiredView reports the quoted field name if an id is missing
 * from the row.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class OrderRemarkAdapter$OrderRemarkViewHolder$$ViewBinder<T extends OrderRemarkAdapter.OrderRemarkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remark_dot, "field 'remarkDot'");
    target.remarkDot = finder.castView(view, R.id.remark_dot, "field 'remarkDot'");
    view = finder.findRequiredView(source, R.id.remark_text, "field 'remarkText'");
    target.remarkText = finder.castView(view, R.id.remark_text, "field 'remarkText'");
  }

  /**
   * Nulling both fields makes the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.remarkDot = null;
    target.remarkText = null;
  }
}
