/*
 * Binds a RefundActivity's views: it first runs the ListActivity binding, then makes the back view
 * call back() through a debouncing click listener, so rapid repeat taps are dropped.
 */
package com.fenrorex.slsw.ui.refund;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.list.ListActivity$$ViewBinder;

public class RefundActivity$$ViewBinder<T extends RefundActivity> extends ListActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the text "method 'back'" if the layout has no R.id.back view.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * No fields are set here, so unbinding only defers to the parent binder.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
