/*
 * Wires RegisterServiceTypeActivity's three views into its fields. bind looks up each id in the
 * source, fails with the quoted field name if the view is missing, and casts the view to the
 * field's type. unbind sets those same fields back to null.
 */
package com.fenrorex.slsw.ui.login.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;

public class RegisterServiceTypeActivity$$ViewBinder<T extends RegisterServiceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menuRecyclerView'");
    target.menuRecyclerView = finder.castView(view, R.id.menu, "field 'menuRecyclerView'");
    view = finder.findRequiredView(source, R.id.service, "field 'serviceRecyclerView'");
    target.serviceRecyclerView = finder.castView(view, R.id.service, "field 'serviceRecyclerView'");
  }

  /**
   * Every field set in bind must be cleared here, so a field added to bind needs a matching null
   * line.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.menuRecyclerView = null;
    target.serviceRecyclerView = null;
  }
}
