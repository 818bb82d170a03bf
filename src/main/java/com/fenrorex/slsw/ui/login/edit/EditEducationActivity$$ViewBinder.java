/*
 * Binds EditEducationActivity's back button, top panel, anchor view and recycler view, with a
 * debounced click listener on back only. unbind nulls the same four fields.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

// Generated code from Butter Knife. Do not modify!
public class EditEducationActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.edit.EditEducationActivity> implements ButterKnife.ViewBinder<T> {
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
    // anchor is declared as a plain View, so it is assigned without a cast check.
    view = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.anchor = view;
    // A missing id or a view of the wrong type fails here on bind, with the field named in the
    // message.
    view = finder.findRequiredView(source, R.id.recyclerview_education, "field 'recyclerviewEducation'");
    target.recyclerviewEducation = finder.castView(view, R.id.recyclerview_education, "field 'recyclerviewEducation'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.topPanel = null;
    target.anchor = null;
    target.recyclerviewEducation = null;
  }
}
