/*
 * Binds the views and click handlers of EditWeightActivity for ButterKnife. Each view is required
 * in the layout; back and preserved also get debounced click listeners. unbind nulls every field.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class EditWeightActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.edit.EditWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the layout has no back view. A tap calls target.back, which finishes without
    // setting a result.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    // A tap on the save view calls confirm, which returns the entered weight.
    view = finder.findRequiredView(source, R.id.preserved, "field 'preserved' and method 'confirm'");
    target.preserved = finder.castView(view, R.id.preserved, "field 'preserved'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
    view = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    // No castView is needed here because the anchor field is a plain View.
    target.anchor = view;
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    // Cast to EditText, the type that confirm reads text from.
    target.weight = finder.castView(view, R.id.weight, "field 'weight'");
  }

  @Override
  public void unbind(T target) {
    // Clears all five fields assigned in bind.
    target.back = null;
    target.preserved = null;
    target.topPanel = null;
    target.anchor = null;
    target.weight = null;
  }
}
