/*
 * Wires OrderDetailFragment's views and click handlers from an inflated layout. bind looks up each
 * required id in source, assigns the nine view fields by direct access, so those fields must not
 * be private, and attaches click listeners: back, change_price_or_refund and
 * service_completed_button route to target.onClick, while call_button and customer_service route
 * to onCallButtonClick. unbind clears the same nine fields but leaves the listeners on the views.
 */
package com.fenrorex.slsw.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted description names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.service_status, "field 'serviceStatus'");
    // castView converts the found View to the declared field type, so a layout widget of a
    // different class fails here rather than later.
    target.serviceStatus = finder.castView(view, R.id.service_status, "field 'serviceStatus'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.serviceType = finder.castView(view, R.id.service_type, "field 'serviceType'");
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContent'");
    target.serviceContent = finder.castView(view, R.id.service_content, "field 'serviceContent'");
    view = finder.findRequiredView(source, R.id.photo_list, "field 'photoList'");
    target.photoList = finder.castView(view, R.id.photo_list, "field 'photoList'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = finder.castView(view, R.id.service_price, "field 'servicePrice'");
    view = finder.findRequiredView(source, R.id.message_container, "field 'messageContainer'");
    target.messageContainer = finder.castView(view, R.id.message_container, "field 'messageContainer'");
    view = finder.findRequiredView(source, R.id.button_container, "field 'buttonContainer'");
    target.buttonContainer = finder.castView(view, R.id.button_container, "field 'buttonContainer'");
    view = finder.findRequiredView(source, R.id.change_price_or_refund, "field 'changePriceOrRefund' and method 'onClick'");
    target.changePriceOrRefund = finder.castView(view, R.id.change_price_or_refund, "field 'changePriceOrRefund'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_completed_button, "field 'serviceCompletedButton' and method 'onClick'");
    target.serviceCompletedButton = finder.castView(view, R.id.service_completed_button, "field 'serviceCompletedButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for a method get a listener but no field, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_button, "method 'onCallButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCallButtonClick(p0);
      }
    });
    // Shares onCallButtonClick with call_button; the handler tells them apart by view id.
    view = finder.findRequiredView(source, R.id.customer_service, "method 'onCallButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCallButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.serviceStatus = null;
    target.serviceType = null;
    target.serviceContent = null;
    target.photoList = null;
    target.servicePrice = null;
    target.messageContainer = null;
    target.buttonContainer = null;
    target.changePriceOrRefund = null;
    target.serviceCompletedButton = null;
  }
}
