/*
 * Binds UserPhotoActivity's back button, top panel and photo view. Only back gets a listener, a
 * debounced one that calls target.back. unbind nulls the same three fields.
 */
package com.fenrorex.slsw.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

// Generated code from Butter Knife. Do not modify!
public class UserPhotoActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.UserPhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding fails here if any id is missing from the layout or a view has the wrong type, and the
   * field is named in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.topPanel = null;
    target.userPhoto = null;
  }
}
