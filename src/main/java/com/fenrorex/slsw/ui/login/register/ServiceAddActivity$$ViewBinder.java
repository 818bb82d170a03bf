/*
 * Connects a ServiceAddActivity to its layout through Butter Knife. bind looks up the recycler
 * view and the toolbar by id in the given source, fails if either is missing, and casts each one
 * into the activity's field. unbind sets both fields back to null.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class ServiceAddActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.register.ServiceAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
