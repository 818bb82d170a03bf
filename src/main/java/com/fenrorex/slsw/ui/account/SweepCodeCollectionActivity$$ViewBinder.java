/*
 * Connects SweepCodeCollectionActivity's title bar and scanner views to its layout by id, casting
 * each view to its field type. Only back_ll gets a click listener, which calls back() through a
 * debouncing listener. Taps therefore land on the row container rather than on the back icon
 * itself. unbind nulls all eight fields.
 */
package com.fenrorex.slsw.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class SweepCodeCollectionActivity$$ViewBinder<T extends SweepCodeCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description for back names no method, so only the reference is stored and no listener is
    // attached.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'back'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The activity hands the preview, scan line, crop frame and container to ScanManager and
    // toggles the image view. All of these lookups must therefore succeed during binding.
    view = finder.findRequiredView(source, R.id.scan_preview, "field 'scanPreview'");
    target.scanPreview = finder.castView(view, R.id.scan_preview, "field 'scanPreview'");
    view = finder.findRequiredView(source, R.id.scan_line, "field 'scanLine'");
    target.scanLine = finder.castView(view, R.id.scan_line, "field 'scanLine'");
    view = finder.findRequiredView(source, R.id.scan_image, "field 'scanImage'");
    target.scanImage = finder.castView(view, R.id.scan_image, "field 'scanImage'");
    view = finder.findRequiredView(source, R.id.scan_crop_view, "field 'scanCropView'");
    target.scanCropView = finder.castView(view, R.id.scan_crop_view, "field 'scanCropView'");
    view = finder.findRequiredView(source, R.id.scan_container, "field 'scanContainer'");
    target.scanContainer = finder.castView(view, R.id.scan_container, "field 'scanContainer'");
  }

  /**
   * Clears the same eight fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.backLl = null;
    target.titleName = null;
    target.scanPreview = null;
    target.scanLine = null;
    target.scanImage = null;
    target.scanCropView = null;
    target.scanContainer = null;
  }
}
