/*
 * Binds MenuAdapter's holder fields by id and nulls them on unbind, with every lookup required.
 * The count field is bound to the view with id tag, so the row layout must have that id, not one
 * named count.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class MenuAdapter$MenuHolder$$ViewBinder<T extends MenuAdapter.MenuHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tag, "field 'count'");
    target.count = finder.castView(view, R.id.tag, "field 'count'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.name = null;
    target.count = null;
  }
}
