/*
 * Sets and clears the picture field of BasicPhotoAdapter's row holder. The view is looked up as
 * optional, so a row layout without the img id leaves the field null instead of failing.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class BasicPhotoAdapter$Holder$$ViewBinder<T extends BasicPhotoAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.img, null);
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}
