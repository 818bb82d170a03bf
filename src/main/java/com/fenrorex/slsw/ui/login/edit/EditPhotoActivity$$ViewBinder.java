/*
 * Binds the views and click handlers of EditPhotoActivity for ButterKnife.ButterKnife.bind. bind
 * looks up each view by id in source, casts it to the target field's type and assigns it. Four of
 * the views also get click listeners that call the activity's handler methods. unbind clears every
 * bound field afterwards.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class EditPhotoActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.edit.EditPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the layout has no view with
    // this id. Every view bound here is therefore mandatory in activity_edit_photo.
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
    view = finder.findRequiredView(source, R.id.avatar_text, "field 'avatarText'");
    target.avatarText = finder.castView(view, R.id.avatar_text, "field 'avatarText'");
    // The description text names both the field and the method, so a lookup failure reports both
    // uses of the id.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'modifyUserPic'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap opens
    // the photo chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.modifyUserPic();
      }
    });
    view = finder.findRequiredView(source, R.id.life_text, "field 'lifeText'");
    target.lifeText = finder.castView(view, R.id.life_text, "field 'lifeText'");
    view = finder.findRequiredView(source, R.id.life_photo, "field 'lifePhoto'");
    target.lifePhoto = finder.castView(view, R.id.life_photo, "field 'lifePhoto'");
    // The add-life-photo button, wired to addLifePhoto in the same way as the avatar.
    view = finder.findRequiredView(source, R.id.life_add, "field 'lifeAdd' and method 'addLifePhoto'");
    target.lifeAdd = finder.castView(view, R.id.life_add, "field 'lifeAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addLifePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.work_text, "field 'workText'");
    target.workText = finder.castView(view, R.id.work_text, "field 'workText'");
    view = finder.findRequiredView(source, R.id.work_photo_list, "field 'workPhotoList'");
    target.workPhotoList = finder.castView(view, R.id.work_photo_list, "field 'workPhotoList'");
    // The add-work-photo button, wired to addWorkPhoto.
    view = finder.findRequiredView(source, R.id.work_add, "field 'workAdd' and method 'addWorkPhoto'");
    target.workAdd = finder.castView(view, R.id.work_add, "field 'workAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addWorkPhoto();
      }
    });
    // Tapping back calls target.back, which goes through onBackPressed.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, so the activity stops holding its views after unbinding.
    target.topPanel = null;
    target.avatarText = null;
    target.avatar = null;
    target.lifeText = null;
    target.lifePhoto = null;
    target.lifeAdd = null;
    target.workText = null;
    target.workPhotoList = null;
    target.workAdd = null;
    target.back = null;
  }
}
