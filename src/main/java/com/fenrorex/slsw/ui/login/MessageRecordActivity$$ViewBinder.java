/*
 * Finds the message list, back button and empty-state views in the source and stores them on the
 * activity, with the back button calling the activity's back method; unbind clears the same three
 * fields.
 */
package com.fenrorex.slsw.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class MessageRecordActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.MessageRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.message_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.message_content, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'back'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so a fast double
    // tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Only the activity's view references are cleared; the click listener set in bind stays on the
   * view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.navBack = null;
    target.emptyView = null;
  }
}
