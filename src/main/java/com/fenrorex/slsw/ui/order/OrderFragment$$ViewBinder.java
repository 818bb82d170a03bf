/*
 * Wires OrderFragment's views on top of the list binding from ListFragment$$ViewBinder. It looks
 * up two required text views, casts them into the fragment's orderCount and systemRank fields, and
 * hooks a debounced click on the history-order view to showHistoryOrder. unbind clears the two
 * fields after the parent unbind.
 */
package com.fenrorex.slsw.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.list.ListFragment$$ViewBinder;

/**
 * Butter Knife 生成的Activity或者Fragment对应的ViewBinder类，相应的ButterKnife.bind方法底层会使用它
 */
public class OrderFragment$$ViewBinder<T extends OrderFragment> extends ListFragment$$ViewBinder<T> {


  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited list fields are set before the order-specific
    // ones.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.order_count,
        "field 'orderCount'");
    {
      TextView castedView = finder.castView(view, R.id.order_count, "field 'orderCount'");
      target.orderCount = castedView;
    }
    view = finder.findRequiredView(source, R.id.system_rank,
        "field 'systemRank'");
    {
      TextView castedView = finder.castView(view, R.id.system_rank, "field 'systemRank'");
      target.systemRank = castedView;
    }
    // This view is not stored in a field; only the listener, which holds the target, keeps it in
    // use.
    view = finder.findRequiredView(source, R.id.history_order, "method 'showHistoryOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0) {
        target.showHistoryOrder();
      }
    });
  }

  public void unbind(T target) {
    super.unbind(target);
    // Only the two fields are nulled here; the history view's listener stays attached.
    target.orderCount = null;
    target.systemRank = null;
  }
}
