/*
 * Binds the fragment's view fields to the views of an inflated layout and releases them again.
 * bind looks up each view by its resource id in the given source, casts it to the field's declared
 * type and stores it on the target. unbind sets every one of those fields back to null.
 * ButterKnife.bind runs the first when the view is created and ButterKnife.unbind runs the second
 * when it is destroyed, so the fields are only usable between those two calls.
 */
package com.fenrorex.slsw.ui.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;

/**
 * The type bound lets one binder serve OrderNewFragment or any subclass of it, since it only
 * touches fields declared on OrderNewFragment.
 */
public class OrderNewFragment$$ViewBinder<T extends OrderNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail at
   * once instead of leaving a null field; the quoted field description is what that failure names.
   * Each pair of lines stands alone, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the type of the target field, so a view of a different
    // class at this id also fails here.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.system_rank, "field 'systemRank'");
    target.systemRank = finder.castView(view, R.id.system_rank, "field 'systemRank'");
    view = finder.findRequiredView(source, R.id.take_order_text, "field 'takeOrderText'");
    target.takeOrderText = finder.castView(view, R.id.take_order_text, "field 'takeOrderText'");
    view = finder.findRequiredView(source, R.id.take_order_fl, "field 'takeOrderFl'");
    target.takeOrderFl = finder.castView(view, R.id.take_order_fl, "field 'takeOrderFl'");
    view = finder.findRequiredView(source, R.id.confirm_order_text, "field 'confirmOrderText'");
    target.confirmOrderText = finder.castView(view, R.id.confirm_order_text, "field 'confirmOrderText'");
    view = finder.findRequiredView(source, R.id.confirm_order_fl, "field 'confirmOrderFl'");
    target.confirmOrderFl = finder.castView(view, R.id.confirm_order_fl, "field 'confirmOrderFl'");
    view = finder.findRequiredView(source, R.id.all_order_text, "field 'allOrderText'");
    target.allOrderText = finder.castView(view, R.id.all_order_text, "field 'allOrderText'");
    view = finder.findRequiredView(source, R.id.all_order_fl, "field 'allOrderFl'");
    target.allOrderFl = finder.castView(view, R.id.all_order_fl, "field 'allOrderFl'");
    view = finder.findRequiredView(source, R.id.no_collection, "field 'noCollection'");
    target.noCollection = finder.castView(view, R.id.no_collection, "field 'noCollection'");
    view = finder.findRequiredView(source, R.id.no_collection_bg, "field 'noCollectionBg'");
    target.noCollectionBg = finder.castView(view, R.id.no_collection_bg, "field 'noCollectionBg'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // The three tab indicators are declared as plain View fields, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.take_order_indicator, "field 'takeOrderIndicator'");
    target.takeOrderIndicator = view;
    view = finder.findRequiredView(source, R.id.confirm_order_indicator, "field 'confirmOrderIndicator'");
    target.confirmOrderIndicator = view;
    view = finder.findRequiredView(source, R.id.all_order_indicator, "field 'allOrderIndicator'");
    target.allOrderIndicator = view;
    view = finder.findRequiredView(source, R.id.take_order_message_count, "field 'takeOrderMessageCount'");
    target.takeOrderMessageCount = finder.castView(view, R.id.take_order_message_count, "field 'takeOrderMessageCount'");
    view = finder.findRequiredView(source, R.id.confirm_order_message_count, "field 'confirmOrderMessageCount'");
    target.confirmOrderMessageCount = finder.castView(view, R.id.confirm_order_message_count, "field 'confirmOrderMessageCount'");
    view = finder.findRequiredView(source, R.id.all_order_message_count, "field 'allOrderMessageCount'");
    target.allOrderMessageCount = finder.castView(view, R.id.all_order_message_count, "field 'allOrderMessageCount'");
    view = finder.findRequiredView(source, R.id.no_order, "field 'noOrder'");
    target.noOrder = finder.castView(view, R.id.no_order, "field 'noOrder'");
  }

  /**
   * Clearing the fields drops the fragment's references to the destroyed view tree; fragment code
   * that touches any of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.systemRank = null;
    target.takeOrderText = null;
    target.takeOrderFl = null;
    target.confirmOrderText = null;
    target.confirmOrderFl = null;
    target.allOrderText = null;
    target.allOrderFl = null;
    target.noCollection = null;
    target.noCollectionBg = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.takeOrderIndicator = null;
    target.confirmOrderIndicator = null;
    target.allOrderIndicator = null;
    target.takeOrderMessageCount = null;
    target.confirmOrderMessageCount = null;
    target.allOrderMessageCount = null;
    target.noOrder = null;
  }
}
