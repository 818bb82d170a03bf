/*
 * Binds the two required TextViews of OrderMessageAdapter.OrderMessageViewHolder by resource id,
 * failing with the quoted field name when either one is missing from the layout, and nulls both on
 * unbind.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class OrderMessageAdapter$OrderMessageViewHolder$$ViewBinder<T extends OrderMessageAdapter.OrderMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_name, "field 'messageName'");
    target.messageName = finder.castView(view, R.id.message_name, "field 'messageName'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
  }

  @Override
  public void unbind(T target) {
    target.messageName = null;
    target.messageContent = null;
  }
}
