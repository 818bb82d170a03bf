/*
 * Binds the QR code screen's four views into the activity's fields once the layout is set, and
 * routes taps on the back view to the activity's onClick through a debouncing listener. unbind
 * nulls those four fields so the activity stops holding the views after teardown.
 */
package com.fenrorex.slsw.ui.qrcode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class QrCodeActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.qrcode.QrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.qr_code, "field 'qrCode'");
    target.qrCode = finder.castView(view, R.id.qr_code, "field 'qrCode'");
    // The back view is looked up only to attach the listener and is never stored, so unbind has
    // nothing to clear for it and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.photo = null;
    target.name = null;
    target.phone = null;
    target.qrCode = null;
  }
}
