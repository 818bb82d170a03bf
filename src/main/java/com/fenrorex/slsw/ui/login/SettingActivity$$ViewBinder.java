/*
 * Wires SettingActivity's layout into its fields and click handling. bind looks up each view by id
 * in the source and stores it in the matching field of the target. For the seven clickable rows it
 * also attaches a listener that passes the clicked view to target.handle, which tells them apart
 * by id. unbind clears the same nine fields, so it must stay in step with bind whenever a binding
 * is added or removed.
 */
package com.fenrorex.slsw.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the id is absent from the source, and
   * castView fails when the view found is not of the field's type. A layout change therefore
   * surfaces here on bind rather than as a null later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'handle'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches handle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handle(p0);
      }
    });
    // topPanel and, at the end, activitySetting are only stored; they get no listener.
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
    view = finder.findRequiredView(source, R.id.item_personal_info, "field 'itemPersonalInfo' and method 'handle'");
    target.itemPersonalInfo = finder.castView(view, R.id.item_personal_info, "field 'itemPersonalInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_password, "field 'modifyPassword' and method 'handle'");
    target.modifyPassword = finder.castView(view, R.id.modify_password, "field 'modifyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_service_guide, "field 'itemServiceGuide' and method 'handle'");
    target.itemServiceGuide = finder.castView(view, R.id.item_service_guide, "field 'itemServiceGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_dispute_guide, "field 'itemDisputeGuide' and method 'handle'");
    target.itemDisputeGuide = finder.castView(view, R.id.item_dispute_guide, "field 'itemDisputeGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_about_us, "field 'itemAboutUs' and method 'handle'");
    target.itemAboutUs = finder.castView(view, R.id.item_about_us, "field 'itemAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'handle'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting, "field 'activitySetting'");
    target.activitySetting = finder.castView(view, R.id.activity_setting, "field 'activitySetting'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding references to the views; the
   * listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.topPanel = null;
    target.itemPersonalInfo = null;
    target.modifyPassword = null;
    target.itemServiceGuide = null;
    target.itemDisputeGuide = null;
    target.itemAboutUs = null;
    target.logout = null;
    target.activitySetting = null;
  }
}
