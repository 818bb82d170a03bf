/*
 * Wires the PhotoChooseDialog layout to the dialog. bind finds the gallery, take-photo and cancel
 * views in source and stores the first two in the dialog's fields. It gives each of the three
 * views a debouncing click listener that calls the matching dialog method. unbind clears the two
 * fields.
 */
package com.fenrorex.slsw.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class PhotoChooseDialog$$ViewBinder<T extends PhotoChooseDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is missing, so all three
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.gallery_choose, "field 'galleryChoose' and method 'chooseFromGallery'");
    target.galleryChoose = finder.castView(view, R.id.gallery_choose, "field 'galleryChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseFromGallery();
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'selectPictureViaTakingPhoto'");
    target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectPictureViaTakingPhoto();
      }
    });
    // The cancel view is only given a listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.galleryChoose = null;
    target.takePhoto = null;
  }
}
