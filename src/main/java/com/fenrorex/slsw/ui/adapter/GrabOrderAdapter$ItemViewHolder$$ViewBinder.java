/*
 * Connects an inflated grab_item_view row to the fields of a GrabOrderAdapter.ItemViewHolder. bind
 * looks up each id in the source view and stores the cast view in the matching field, and unbind
 * clears the same eighteen fields. ItemViewHolder's constructor starts bind through
 * ButterKnife.bind, so every field is set before the adapter binds any order to the row.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

/**
 * The type bound T lets this binder serve ItemViewHolder or any subclass of it; it writes the
 * holder's package-visible fields directly.
 */
public class GrabOrderAdapter$ItemViewHolder$$ViewBinder<T extends GrabOrderAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a view that must exist and then casts it to the field's declared type, such
    // as TextView for notice or RecyclerView for album; a layout lacking one of these ids stops
    // binding at that id with an exception.
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.remark_ll, "field 'remarkLl'");
    target.remarkLl = finder.castView(view, R.id.remark_ll, "field 'remarkLl'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.service_time, "field 'serviceTime'");
    target.serviceTime = finder.castView(view, R.id.service_time, "field 'serviceTime'");
    view = finder.findRequiredView(source, R.id.service_address, "field 'serviceAddress'");
    target.serviceAddress = finder.castView(view, R.id.service_address, "field 'serviceAddress'");
    view = finder.findRequiredView(source, R.id.service_remark, "field 'serviceRemark'");
    target.serviceRemark = finder.castView(view, R.id.service_remark, "field 'serviceRemark'");
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
    view = finder.findRequiredView(source, R.id.service_price_unit, "field 'servicePriceUnit'");
    target.servicePriceUnit = finder.castView(view, R.id.service_price_unit, "field 'servicePriceUnit'");
    view = finder.findRequiredView(source, R.id.service_price_pl, "field 'servicePricePl'");
    target.servicePricePl = finder.castView(view, R.id.service_price_pl, "field 'servicePricePl'");
    view = finder.findRequiredView(source, R.id.service_count, "field 'serviceCount'");
    target.serviceCount = finder.castView(view, R.id.service_count, "field 'serviceCount'");
    view = finder.findRequiredView(source, R.id.service_count_pl, "field 'serviceCountPl'");
    target.serviceCountPl = finder.castView(view, R.id.service_count_pl, "field 'serviceCountPl'");
    view = finder.findRequiredView(source, R.id.price_total, "field 'priceTotal'");
    target.priceTotal = finder.castView(view, R.id.price_total, "field 'priceTotal'");
    view = finder.findRequiredView(source, R.id.service_total_price_pl, "field 'serviceTotalPricePl'");
    target.serviceTotalPricePl = finder.castView(view, R.id.service_total_price_pl, "field 'serviceTotalPricePl'");
    view = finder.findRequiredView(source, R.id.show_order_detail, "field 'showOrderDetail'");
    target.showOrderDetail = finder.castView(view, R.id.show_order_detail, "field 'showOrderDetail'");
    view = finder.findRequiredView(source, R.id.grab_btn, "field 'grabBtn'");
    target.grabBtn = finder.castView(view, R.id.grab_btn, "field 'grabBtn'");
    view = finder.findRequiredView(source, R.id.price_btn_fl, "field 'priceBtnFl'");
    target.priceBtnFl = finder.castView(view, R.id.price_btn_fl, "field 'priceBtnFl'");
    view = finder.findRequiredView(source, R.id.service_ll, "field 'serviceLl'");
    target.serviceLl = finder.castView(view, R.id.service_ll, "field 'serviceLl'");
  }

  /**
   * Sets the same eighteen fields back to null so the holder no longer keeps references to the
   * row's views; any later use of a field then sees null.
   */
  @Override
  public void unbind(T target) {
    target.notice = null;
    target.remarkLl = null;
    target.service = null;
    target.state = null;
    target.serviceTime = null;
    target.serviceAddress = null;
    target.serviceRemark = null;
    target.album = null;
    target.servicePriceUnit = null;
    target.servicePricePl = null;
    target.serviceCount = null;
    target.serviceCountPl = null;
    target.priceTotal = null;
    target.serviceTotalPricePl = null;
    target.showOrderDetail = null;
    target.grabBtn = null;
    target.priceBtnFl = null;
    target.serviceLl = null;
  }
}
