/*
 * Fills OrderAdapter.OrderViewHolder's fields from a row's views by resource id and nulls them all
 * on unbind. Every field is required except orderOperate, which is looked up with
 * findOptionalView, so a layout without R.id.order_operate leaves that field null instead of
 * failing.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class OrderAdapter$OrderViewHolder$$ViewBinder<T extends OrderAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The price field is bound to the view with id price_btn.
    view = finder.findRequiredView(source, R.id.price_btn, "field 'price'");
    target.price = finder.castView(view, R.id.price_btn, "field 'price'");
    view = finder.findRequiredView(source, R.id.type, "field 'workerType'");
    target.workerType = finder.castView(view, R.id.type, "field 'workerType'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.order_state, "field 'orderState'");
    // castView on a null view yields null, and OrderViewHolder.bind checks orderOperate for null
    // before using it.
    view = finder.findOptionalView(source, R.id.order_operate, null);
    target.orderOperate = finder.castView(view, R.id.order_operate, "field 'orderOperate'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
  }

  @Override
  public void unbind(T target) {
    target.date = null;
    target.photo = null;
    target.name = null;
    target.price = null;
    target.workerType = null;
    target.orderState = null;
    target.orderOperate = null;
    target.remark = null;
  }
}
