/*
 * Binds RefundFragment's views without any parent binder. The two editors and the order-amount
 * text view are required, cast and stored in the fragment's fields. Back and save each get a
 * debounced listener that passes the clicked view to target.onClick, which tells them apart by id.
 * The refund-reason view forwards its clicks to onRefundClick. unbind nulls only the three fields.
 */
package com.fenrorex.slsw.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

/**
 * Butter Knife 生成的Activity或者Fragment对应的ViewBinder类，相应的ButterKnife.bind方法底层会使用它
 */
public class RefundFragment$$ViewBinder<T extends RefundFragment> implements ButterKnife.ViewBinder<T> {


  /**
   * Each findRequiredView call insists that the id exists in the inflated layout, so every one of
   * these ids must be present in fragment_refund.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_money,
        "field 'refundMoney'");
    {
      EditText castedView = finder.castView(view, R.id.refund_money, "field 'refundMoney'");
      target.refundMoney = castedView;
    }
    // The field name differs from the id: the remark view lands in remarkEditor.
    view = finder.findRequiredView(source, R.id.remark,
        "field 'remarkEditor'");
    {
      EditText castedView = finder.castView(view, R.id.remark, "field 'remarkEditor'");
      target.remarkEditor = castedView;
    }
    view = finder.findRequiredView(source, R.id.order_money,
        "field 'orderMoney'");
    {
      TextView castedView = finder.castView(view, R.id.order_money, "field 'orderMoney'");
      target.orderMoney = castedView;
    }
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The clicked view is passed through so the shared onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The tapped view itself is passed on, because onRefundClick writes the chosen reason back
    // into it.
    view = finder.findRequiredView(source, R.id.refund_reason, "method 'onRefundClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0) {
        target.onRefundClick(p0);
      }
    });
  }

  /**
   * The listeners are left on the views; only the field references are dropped.
   */
  public void unbind(T target) {
    target.refundMoney = null;
    target.remarkEditor = null;
    target.orderMoney = null;
  }
}
