/*
 * Wires a ListActivity's views and back click for ButterKnife. bind looks each view up by id in
 * source, casts it to the field's type and stores it in the target. unbind nulls the five fields
 * again. Required lookups fail when the id is missing from the layout; empty_content and back are
 * optional.
 */
package com.fenrorex.slsw.ui.widget.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class ListActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.widget.list.ListActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // Optional lookup, so emptyContent stays null when the layout has no empty_content, which is
    // why the activity null-checks it.
    view = finder.findOptionalView(source, R.id.empty_content, null);
    target.emptyContent = finder.castView(view, R.id.empty_content, "field 'emptyContent'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refreshLayout, "field 'refresh'");
    // The listener is attached only when a back view exists, and it debounces repeated taps before
    // calling onClick.
    view = finder.findOptionalView(source, R.id.back, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }
  }

  public void unbind(T target) {
    target.titleView = null;
    target.recyclerView = null;
    target.emptyContent = null;
    target.emptyView = null;
    target.refresh = null;
  }
}
