/*
 * Binds IDCardPhotoActivity's views by id onto its fields and clears them again on unbind. Every
 * lookup is required, so binding fails if the layout lacks any of the nine ids. Both upload-action
 * views also get a debouncing click listener that hands the clicked view to choosePhotoSource,
 * which tells front from back by that view's id.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public class IDCardPhotoActivity$$ViewBinder<T extends IDCardPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // One view serves as both the field and the click source. Its listener is attached below,
    // before `view` is reused by the next lookup.
    view = finder.findRequiredView(source, R.id.front_upload_action, "field 'frontUploadAction' and method 'choosePhotoSource'");
    target.frontUploadAction = finder.castView(view, R.id.front_upload_action, "field 'frontUploadAction'");
    // A debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap reaches choosePhotoSource once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, and choosePhotoSource sets index 0 or 1 from its id.
        target.choosePhotoSource(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.front_photo, "field 'frontPhoto'");
    target.frontPhoto = finder.castView(view, R.id.front_photo, "field 'frontPhoto'");
    view = finder.findRequiredView(source, R.id.back_upload_action, "field 'backUploadAction' and method 'choosePhotoSource'");
    target.backUploadAction = finder.castView(view, R.id.back_upload_action, "field 'backUploadAction'");
    // The same handler as the front action, so the only difference between the two is the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePhotoSource(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_photo, "field 'backPhoto'");
    target.backPhoto = finder.castView(view, R.id.back_photo, "field 'backPhoto'");
    // These two image views show the front and back pictures once they are chosen or restored.
    view = finder.findRequiredView(source, R.id.frontface_img, "field 'frontfaceImg'");
    target.frontfaceImg = finder.castView(view, R.id.frontface_img, "field 'frontfaceImg'");
    view = finder.findRequiredView(source, R.id.backface_img, "field 'backfaceImg'");
    target.backfaceImg = finder.castView(view, R.id.backface_img, "field 'backfaceImg'");
    view = finder.findRequiredView(source, R.id.front_success_icon, "field 'frontSuccessIcon'");
    target.frontSuccessIcon = finder.castView(view, R.id.front_success_icon, "field 'frontSuccessIcon'");
    view = finder.findRequiredView(source, R.id.back_success_icon, "field 'backSuccessIcon'");
    target.backSuccessIcon = finder.castView(view, R.id.back_success_icon, "field 'backSuccessIcon'");
  }

  /**
   * Drops every bound reference so the activity no longer holds its views. The click listeners
   * remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.frontUploadAction = null;
    target.frontPhoto = null;
    target.backUploadAction = null;
    target.backPhoto = null;
    target.frontfaceImg = null;
    target.backfaceImg = null;
    target.frontSuccessIcon = null;
    target.backSuccessIcon = null;
  }
}
