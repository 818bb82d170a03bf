/*
 * Connects the views of the address-edit layout to the activity's fields and click handlers. bind
 * looks up each required view by id in the source and casts it into the matching field on the
 * target. For the back button, the address row and the confirm button, it also attaches a listener
 * that calls back, modifyRegister or modifyConfirm. unbind clears the same six fields, so it pairs
 * with an earlier bind on the same target.
 */
package com.fenrorex.slsw.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class RegisterAddressEditActivity$$ViewBinder<T extends RegisterAddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail with an error that quotes this description, so
    // the layout and the field must agree.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.register_adr_layout, "field 'registerAdrLayout' and method 'modifyRegister'");
    target.registerAdrLayout = finder.castView(view, R.id.register_adr_layout, "field 'registerAdrLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.register_adr, "field 'registerAdr'");
    target.registerAdr = finder.castView(view, R.id.register_adr, "field 'registerAdr'");
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'modifyConfirm'");
    target.confirmButton = finder.castView(view, R.id.confirm_button, "field 'confirmButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field means the target no longer holds references to the views after
    // unbinding.
    target.back = null;
    target.topPanel = null;
    target.address = null;
    target.registerAdrLayout = null;
    target.registerAdr = null;
    target.confirmButton = null;
  }
}
