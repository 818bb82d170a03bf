/*
 * Looks up each view that MessageRecordAdpater.Holder needs in a row's view tree by resource id
 * and stores it in the holder's package-visible fields, then clears those fields again on unbind.
 * findRequiredView fails when an id is missing from the layout, and the quoted field name goes
 * into its error message. castView converts a found view to the type the holder declares for that
 * field.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.fenrorex.slsw.R;

public class MessageRecordAdpater$Holder$$ViewBinder<T extends MessageRecordAdpater.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // showLayout and noticeDot are declared as plain View, so they take the found view directly
    // without castView.
    view = finder.findRequiredView(source, R.id.show_layout, "field 'showLayout'");
    target.showLayout = view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.type_icon, "field 'typeIcon'");
    target.typeIcon = finder.castView(view, R.id.type_icon, "field 'typeIcon'");
    view = finder.findRequiredView(source, R.id.notice_dot, "field 'noticeDot'");
    target.noticeDot = view;
    view = finder.findRequiredView(source, R.id.type_text, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.type_text, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.type_info, "field 'typeInfo'");
    target.typeInfo = finder.castView(view, R.id.type_info, "field 'typeInfo'");
    view = finder.findRequiredView(source, R.id.side_layout, "field 'side_layout'");
    target.side_layout = finder.castView(view, R.id.side_layout, "field 'side_layout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row views, so bind has to run again
    // before any of them can be used.
    target.showLayout = null;
    target.swipeLayout = null;
    target.time = null;
    target.typeIcon = null;
    target.noticeDot = null;
    target.typeText = null;
    target.typeInfo = null;
    target.side_layout = null;
  }
}
