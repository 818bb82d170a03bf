/*
 * Binds the name text, check image and parent layout of ItemAdapter's row holder by id, and nulls
 * them again on unbind. Each lookup is required, so a row layout missing any of the three ids
 * makes binding fail rather than leaving a null field.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class ItemAdapter$ItemHolder$$ViewBinder<T extends ItemAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
  }

  /**
   * Only the holder's references are dropped, and the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.check = null;
    target.parent = null;
  }
}
