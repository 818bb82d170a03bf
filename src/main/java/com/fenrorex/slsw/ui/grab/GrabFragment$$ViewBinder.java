/*
 * Fills GrabFragment's four view fields from the inflated layout after ListFragment's binder has
 * done its own, and routes spinner taps to target.spinner(). Each view is required, so a layout
 * missing any of these ids fails at bind time; unbind nulls the same fields after the parent's
 * unbind.
 */
package com.fenrorex.slsw.ui.grab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.list.ListFragment$$ViewBinder;

public class GrabFragment$$ViewBinder<T extends com.fenrorex.slsw.ui.grab.GrabFragment> extends com.fenrorex.slsw.ui.widget.list.ListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so ListFragment's fields are set before GrabFragment's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    // Debouncing drops a repeated tap that lands in the same short window, so one tap opens one
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spinner();
      }
    });
    view = finder.findRequiredView(source, R.id.order_count, "field 'orderCount'");
    target.orderCount = finder.castView(view, R.id.order_count, "field 'orderCount'");
    view = finder.findRequiredView(source, R.id.count_rl, "field 'countRl'");
    target.countRl = finder.castView(view, R.id.count_rl, "field 'countRl'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.spinner = null;
    target.orderCount = null;
    target.countRl = null;
    target.toolbar = null;
  }
}
