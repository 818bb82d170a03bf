/*
 * Binds the single list view of EditBloodTypeActivity and clears it on unbind. No listener is
 * attached here; the activity sets its own item click listener.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.FullExpanListView;

// Generated code from Butter Knife. Do not modify!
public class EditBloodTypeActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.edit.EditBloodTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
