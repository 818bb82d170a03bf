/*
 * Connects the order detail fragment's fields to the views of its inflated layout and sends their
 * clicks back to it. bind looks up each view by its id in the given source, casts it to the
 * field's type and stores it on the target. Eleven of the views also get a listener that passes
 * the click to the target's btnOnClick, which then picks the action by view id. unbind sets every
 * field that bind filled back to null, so the fragment must not use these fields between unbind
 * and the next bind.
 */
package com.fenrorex.slsw.ui.order;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

/**
 * Typed on T so the same binder serves the fragment and any subclass of it. The fields it writes
 * have no access modifier, so this class has to stay in the fragment's package to reach them.
 */
public class OrderNewDetailFragment$$ViewBinder<T extends OrderNewDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are looked up, and source is the root the caller passes in, here
   * the fragment's inflated layout. Each lookup uses findRequiredView, so a layout that lacks one
   * of these ids makes binding fail, with the description string naming the field, instead of
   * leaving a null field behind. The one local view variable is reused for every lookup, and any
   * listener is attached right after the matching cast, before the variable is overwritten.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back is only stored and gets no listener; the back action is wired to back_ll further down.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The description names both the field and the method because this view serves both; the
    // listener below is attached to the same view object that was just cast into the field.
    view = finder.findRequiredView(source, R.id.customer_service, "field 'customerService' and method 'btnOnClick'");
    target.customerService = finder.castView(view, R.id.customer_service, "field 'customerService'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a fast double tap does not open a dialog or start an activity
    // twice. Every listener here passes on the raw view, and btnOnClick tells the buttons apart
    // only by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_status_icon, "field 'orderStatusIcon'");
    target.orderStatusIcon = finder.castView(view, R.id.order_status_icon, "field 'orderStatusIcon'");
    view = finder.findRequiredView(source, R.id.order_status_text_1, "field 'orderStatusText1'");
    target.orderStatusText1 = finder.castView(view, R.id.order_status_text_1, "field 'orderStatusText1'");
    view = finder.findRequiredView(source, R.id.order_status_text_2, "field 'orderStatusText2'");
    target.orderStatusText2 = finder.castView(view, R.id.order_status_text_2, "field 'orderStatusText2'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.serviceType = finder.castView(view, R.id.service_type, "field 'serviceType'");
    view = finder.findRequiredView(source, R.id.service_time, "field 'serviceTime'");
    target.serviceTime = finder.castView(view, R.id.service_time, "field 'serviceTime'");
    view = finder.findRequiredView(source, R.id.contacts, "field 'contacts'");
    target.contacts = finder.castView(view, R.id.contacts, "field 'contacts'");
    view = finder.findRequiredView(source, R.id.telephone, "field 'telephone'");
    target.telephone = finder.castView(view, R.id.telephone, "field 'telephone'");
    // contact_clients goes to btnOnClick, which dials the customer's number through the fragment's
    // permission check; the telephone text above only displays.
    view = finder.findRequiredView(source, R.id.contact_clients, "field 'contactClients' and method 'btnOnClick'");
    target.contactClients = finder.castView(view, R.id.contact_clients, "field 'contactClients'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_address, "field 'serviceAddress'");
    target.serviceAddress = finder.castView(view, R.id.service_address, "field 'serviceAddress'");
    view = finder.findRequiredView(source, R.id.service_address_notice, "field 'serviceAddressNotice'");
    target.serviceAddressNotice = finder.castView(view, R.id.service_address_notice, "field 'serviceAddressNotice'");
    // address is cast into a Button field; its click opens the map screen from btnOnClick, and
    // only when the presenter already holds an order.
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'btnOnClick'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.remark_content, "field 'remarkContent'");
    target.remarkContent = finder.castView(view, R.id.remark_content, "field 'remarkContent'");
    view = finder.findRequiredView(source, R.id.remark_rl, "field 'remarkRl'");
    target.remarkRl = finder.castView(view, R.id.remark_rl, "field 'remarkRl'");
    view = finder.findRequiredView(source, R.id.photo_list, "field 'photoList'");
    target.photoList = finder.castView(view, R.id.photo_list, "field 'photoList'");
    view = finder.findRequiredView(source, R.id.service_fl, "field 'serviceFl'");
    target.serviceFl = finder.castView(view, R.id.service_fl, "field 'serviceFl'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = finder.castView(view, R.id.service_price, "field 'servicePrice'");
    view = finder.findRequiredView(source, R.id.total_number_fl, "field 'totalNumberFl'");
    target.totalNumberFl = finder.castView(view, R.id.total_number_fl, "field 'totalNumberFl'");
    view = finder.findRequiredView(source, R.id.number_time, "field 'numberTime'");
    target.numberTime = finder.castView(view, R.id.number_time, "field 'numberTime'");
    view = finder.findRequiredView(source, R.id.total_price_fl, "field 'totalPriceFl'");
    target.totalPriceFl = finder.castView(view, R.id.total_price_fl, "field 'totalPriceFl'");
    view = finder.findRequiredView(source, R.id.total_price_text, "field 'totalPriceText'");
    target.totalPriceText = finder.castView(view, R.id.total_price_text, "field 'totalPriceText'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.total_price_btn_ll, "field 'totalPriceBtnLl'");
    target.totalPriceBtnLl = finder.castView(view, R.id.total_price_btn_ll, "field 'totalPriceBtnLl'");
    // btn_fillPrice, btn_changePrice and btn_fill_service_price all reach the same btnOnClick,
    // which keeps a separate price dialog for each id.
    view = finder.findRequiredView(source, R.id.btn_fillPrice, "field 'btnFillPrice' and method 'btnOnClick'");
    target.btnFillPrice = finder.castView(view, R.id.btn_fillPrice, "field 'btnFillPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_price_f2, "field 'totalPriceF2'");
    target.totalPriceF2 = finder.castView(view, R.id.total_price_f2, "field 'totalPriceF2'");
    view = finder.findRequiredView(source, R.id.btn_changePrice, "field 'btnChangePrice' and method 'btnOnClick'");
    target.btnChangePrice = finder.castView(view, R.id.btn_changePrice, "field 'btnChangePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ispay_fl, "field 'ispayFl'");
    target.ispayFl = finder.castView(view, R.id.ispay_fl, "field 'ispayFl'");
    view = finder.findRequiredView(source, R.id.talk_client_price, "field 'talkClientPrice'");
    target.talkClientPrice = finder.castView(view, R.id.talk_client_price, "field 'talkClientPrice'");
    view = finder.findRequiredView(source, R.id.wait_client_pay, "field 'waitClientPay'");
    target.waitClientPay = finder.castView(view, R.id.wait_client_pay, "field 'waitClientPay'");
    view = finder.findRequiredView(source, R.id.refund_history, "field 'refundHistory'");
    target.refundHistory = finder.castView(view, R.id.refund_history, "field 'refundHistory'");
    view = finder.findRequiredView(source, R.id.refund_history_list, "field 'refundHistoryList'");
    target.refundHistoryList = finder.castView(view, R.id.refund_history_list, "field 'refundHistoryList'");
    view = finder.findRequiredView(source, R.id.order_detail, "field 'orderDetail'");
    target.orderDetail = finder.castView(view, R.id.order_detail, "field 'orderDetail'");
    view = finder.findRequiredView(source, R.id.order_message, "field 'orderMessage'");
    target.orderMessage = finder.castView(view, R.id.order_message, "field 'orderMessage'");
    // What btnSubmit does is not fixed here; btnOnClick decides it from the order status at the
    // moment of the click.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnOnClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fill_price_lin, "field 'fillPriceLin'");
    target.fillPriceLin = finder.castView(view, R.id.fill_price_lin, "field 'fillPriceLin'");
    // The id btn_cancel_order is stored in a field named btnCancellationOrder; only the id has to
    // match the layout, the field name can differ.
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancellationOrder' and method 'btnOnClick'");
    target.btnCancellationOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancellationOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fill_service_price, "field 'btnFillServicePrice' and method 'btnOnClick'");
    target.btnFillServicePrice = finder.castView(view, R.id.btn_fill_service_price, "field 'btnFillServicePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    // totalPriceView is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.total_price_view, "field 'totalPriceView'");
    target.totalPriceView = view;
    // back_ll carries the back action: btnOnClick calls the activity's onBackPressed for it.
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'btnOnClick'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scan_code, "field 'btnScanCode' and method 'btnOnClick'");
    target.btnScanCode = finder.castView(view, R.id.btn_scan_code, "field 'btnScanCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_lin, "field 'submitLin'");
    target.submitLin = finder.castView(view, R.id.submit_lin, "field 'submitLin'");
    // btn_refund's click hands the presenter's current order to the host activity through the
    // fragment's interaction listener.
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'btnOnClick'");
    target.btnRefund = finder.castView(view, R.id.btn_refund, "field 'btnRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
  }

  /**
   * Clears each view field so the fragment holds no views once its view hierarchy is gone; the
   * fragment reaches this through ButterKnife.unbind in onDestroyView. The click listeners stay on
   * the views themselves and keep a reference to the target until those views are released.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.customerService = null;
    target.orderStatusIcon = null;
    target.orderStatusText1 = null;
    target.orderStatusText2 = null;
    target.serviceType = null;
    target.serviceTime = null;
    target.contacts = null;
    target.telephone = null;
    target.contactClients = null;
    target.serviceAddress = null;
    target.serviceAddressNotice = null;
    target.address = null;
    target.remark = null;
    target.remarkContent = null;
    target.remarkRl = null;
    target.photoList = null;
    target.serviceFl = null;
    target.servicePrice = null;
    target.totalNumberFl = null;
    target.numberTime = null;
    target.totalPriceFl = null;
    target.totalPriceText = null;
    target.totalPrice = null;
    target.totalPriceBtnLl = null;
    target.btnFillPrice = null;
    target.totalPriceF2 = null;
    target.btnChangePrice = null;
    target.ispayFl = null;
    target.talkClientPrice = null;
    target.waitClientPay = null;
    target.refundHistory = null;
    target.refundHistoryList = null;
    target.orderDetail = null;
    target.orderMessage = null;
    target.btnSubmit = null;
    target.fillPriceLin = null;
    target.btnCancellationOrder = null;
    target.btnFillServicePrice = null;
    target.totalPriceView = null;
    target.backLl = null;
    target.btnScanCode = null;
    target.submitLin = null;
    target.btnRefund = null;
  }
}
