/*
 * Binds EditHeightActivity's views and routes three kinds of events. Clicks on back call
 * target.back, clicks on preserved call target.confirm, and every text change in the height field
 * calls target.check. Both click listeners are debounced, and unbind nulls the five bound fields.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

// Generated code from Butter Knife. Do not modify!
public class EditHeightActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.edit.EditHeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.preserved, "field 'preserved' and method 'confirm'");
    target.preserved = finder.castView(view, R.id.preserved, "field 'preserved'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
    view = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.anchor = view;
    view = finder.findRequiredView(source, R.id.height, "field 'height' and method 'check'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // check runs on onTextChanged, once per edit; the before and after callbacks do nothing.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.check();
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
      }
    });
  }

  /**
   * The text watcher stays on the EditText after unbind; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.preserved = null;
    target.topPanel = null;
    target.anchor = null;
    target.height = null;
  }
}
