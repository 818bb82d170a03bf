/*
 * Wires the view fields of an OrderNewRecyclerAdapter.OrderItemView to the views of one row
 * layout, and clears them again. bind looks up each view by resource id under the source, casts it
 * to the field's declared type and assigns it. unbind sets the same fields back to null.
 * ButterKnife.bind in the OrderItemView constructor runs bind, so the fields hold views from the
 * moment a holder exists. Each field set in bind has a matching null in unbind, so a field added
 * to one method must be added to the other.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

/**
 * Generic over T so the same binder also serves subclasses of OrderItemView. It writes the
 * holder's fields directly, so those fields must stay visible within this package.
 */
public class OrderNewRecyclerAdapter$OrderItemView$$ViewBinder<T extends OrderNewRecyclerAdapter.OrderItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when the id is not found under source.
   * castView then fails if the found view is not of the field's declared type. The lookups do not
   * depend on each other's order, but a layout missing any single id stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.service_people, "field 'service_people'");
    target.service_people = finder.castView(view, R.id.service_people, "field 'service_people'");
    view = finder.findRequiredView(source, R.id.call_phone, "field 'call_phone'");
    target.call_phone = finder.castView(view, R.id.call_phone, "field 'call_phone'");
    // The quoted description names the Java field, serviceTime, rather than the id service_time,
    // so an error message points at the field to check.
    view = finder.findRequiredView(source, R.id.service_time, "field 'serviceTime'");
    target.serviceTime = finder.castView(view, R.id.service_time, "field 'serviceTime'");
    view = finder.findRequiredView(source, R.id.service_address, "field 'serviceAddress'");
    target.serviceAddress = finder.castView(view, R.id.service_address, "field 'serviceAddress'");
    view = finder.findRequiredView(source, R.id.detail_address_text, "field 'detail_address_text'");
    target.detail_address_text = finder.castView(view, R.id.detail_address_text, "field 'detail_address_text'");
    view = finder.findRequiredView(source, R.id.money_linear, "field 'money_linear'");
    target.money_linear = finder.castView(view, R.id.money_linear, "field 'money_linear'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = finder.castView(view, R.id.service_price, "field 'servicePrice'");
    view = finder.findRequiredView(source, R.id.service_total, "field 'serviceTotal'");
    target.serviceTotal = finder.castView(view, R.id.service_total, "field 'serviceTotal'");
    view = finder.findRequiredView(source, R.id.price_unit, "field 'priceUnit'");
    target.priceUnit = finder.castView(view, R.id.price_unit, "field 'priceUnit'");
    view = finder.findRequiredView(source, R.id.price_take, "field 'priceTake'");
    target.priceTake = finder.castView(view, R.id.price_take, "field 'priceTake'");
    view = finder.findRequiredView(source, R.id.price_total, "field 'priceTotal'");
    target.priceTotal = finder.castView(view, R.id.price_total, "field 'priceTotal'");
    view = finder.findRequiredView(source, R.id.yuan, "field 'yuan'");
    target.yuan = finder.castView(view, R.id.yuan, "field 'yuan'");
    view = finder.findRequiredView(source, R.id.refund_fram, "field 'refund_fram'");
    target.refund_fram = finder.castView(view, R.id.refund_fram, "field 'refund_fram'");
    view = finder.findRequiredView(source, R.id.money_refund, "field 'money_refund'");
    target.money_refund = finder.castView(view, R.id.money_refund, "field 'money_refund'");
    view = finder.findRequiredView(source, R.id.order_btn_fl, "field 'order_btn_fl'");
    target.order_btn_fl = finder.castView(view, R.id.order_btn_fl, "field 'order_btn_fl'");
    view = finder.findRequiredView(source, R.id.payoff_client, "field 'payoff_client'");
    target.payoff_client = finder.castView(view, R.id.payoff_client, "field 'payoff_client'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'ok_btn'");
    target.ok_btn = finder.castView(view, R.id.ok_btn, "field 'ok_btn'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn'");
    target.cancel_btn = finder.castView(view, R.id.cancel_btn, "field 'cancel_btn'");
    view = finder.findRequiredView(source, R.id.show_order_detail, "field 'showOrderDetail'");
    target.showOrderDetail = finder.castView(view, R.id.show_order_detail, "field 'showOrderDetail'");
    // viewFenGe is declared as a plain View, so the found view is stored as is and needs no
    // castView.
    view = finder.findRequiredView(source, R.id.view_fenge, "field 'viewFenGe'");
    target.viewFenGe = view;
    view = finder.findRequiredView(source, R.id.service_ll, "field 'serviceLl'");
    target.serviceLl = finder.castView(view, R.id.service_ll, "field 'serviceLl'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the row's views. The fields
   * must not be used again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.date = null;
    target.service = null;
    target.icon = null;
    target.state = null;
    target.service_people = null;
    target.call_phone = null;
    target.serviceTime = null;
    target.serviceAddress = null;
    target.detail_address_text = null;
    target.money_linear = null;
    target.servicePrice = null;
    target.serviceTotal = null;
    target.priceUnit = null;
    target.priceTake = null;
    target.priceTotal = null;
    target.yuan = null;
    target.refund_fram = null;
    target.money_refund = null;
    target.order_btn_fl = null;
    target.payoff_client = null;
    target.ok_btn = null;
    target.cancel_btn = null;
    target.showOrderDetail = null;
    target.viewFenGe = null;
    target.serviceLl = null;
  }
}
