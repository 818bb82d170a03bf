/*
 * Finds the view with id photo in a row and assigns it, cast to the field's type, to the holder's
 * photo field; unbind sets that field back to null.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class PhotoAdapter2$PhotoViewHolder$$ViewBinder<T extends PhotoAdapter2.PhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
  }

  @Override public void unbind(T target) {
    target.photo = null;
  }
}
