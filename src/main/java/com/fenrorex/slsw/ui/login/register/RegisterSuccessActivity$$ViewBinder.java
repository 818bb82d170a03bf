/*
 * Connects RegisterSuccessActivity's toolbar, description text and complete button to its fields.
 * Taps on the button reach setComplete through a debouncing listener, so rapid repeated taps are
 * not all delivered. unbind nulls the three fields but leaves the listener attached to the view.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;

public class RegisterSuccessActivity$$ViewBinder<T extends RegisterSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.review_description, "field 'reviewDescription'");
    target.reviewDescription = finder.castView(view, R.id.review_description, "field 'reviewDescription'");
    // The lookup message names both the field and the click method, so a missing view reports both
    // of them in the error.
    view = finder.findRequiredView(source, R.id.complete, "field 'complete' and method 'setComplete'");
    target.complete = finder.castView(view, R.id.complete, "field 'complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setComplete();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.reviewDescription = null;
    target.complete = null;
  }
}
