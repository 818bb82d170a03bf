/*
 * Binds the review screen's app bar, action button, message, status text and status image into
 * RegisterReviewActivity's fields. Clicks on the action button go to its back method through a
 * debouncing listener. unbind clears the same five fields.
 */
package com.fenrorex.slsw.ui.login.register;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class RegisterReviewActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.register.RegisterReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    // The action button is the only view given a handler here. Repeated taps that arrive before
    // the previous click has been handled call back() only once.
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'back'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.review_msg, "field 'reviewMsg'");
    target.reviewMsg = finder.castView(view, R.id.review_msg, "field 'reviewMsg'");
    view = finder.findRequiredView(source, R.id.review_status, "field 'reviewStatus'");
    target.reviewStatus = finder.castView(view, R.id.review_status, "field 'reviewStatus'");
    view = finder.findRequiredView(source, R.id.status_img, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.status_img, "field 'statusImg'");
  }

  @Override
  public void unbind(T target) {
    target.appbar = null;
    target.action = null;
    target.reviewMsg = null;
    target.reviewStatus = null;
    target.statusImg = null;
  }
}
