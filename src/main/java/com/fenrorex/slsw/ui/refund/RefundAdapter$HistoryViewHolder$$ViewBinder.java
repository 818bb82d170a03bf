/*
 * Fills the eleven TextView fields of a refund history row holder from its item view, one resource
 * id per field. Each view must be present: findRequiredView fails with the quoted field name when
 * it is not, and castView fails when the view is not a TextView. The ids match the audit row's
 * labels and values, plus the result label and value that only history rows have. unbind nulls all
 * eleven fields so the holder no longer refers to the views.
 */
package com.fenrorex.slsw.ui.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class RefundAdapter$HistoryViewHolder$$ViewBinder<T extends RefundAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.refund_amount, "field 'refundAmount'");
    target.refundAmount = finder.castView(view, R.id.refund_amount, "field 'refundAmount'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    // The ids with a leading underscore map to the capitalised fields RefundReason and
    // RefundResult, and the binder uses these names as they are.
    view = finder.findRequiredView(source, R.id._refund_reason, "field 'RefundReason'");
    target.RefundReason = finder.castView(view, R.id._refund_reason, "field 'RefundReason'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.remark_content, "field 'remarkContent'");
    target.remarkContent = finder.castView(view, R.id.remark_content, "field 'remarkContent'");
    view = finder.findRequiredView(source, R.id._refund_result, "field 'RefundResult'");
    target.RefundResult = finder.castView(view, R.id._refund_result, "field 'RefundResult'");
    // The result view is the last one bound; bind and unbind cover the same eleven fields.
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target.result = finder.castView(view, R.id.result, "field 'result'");
  }

  /**
   * Sets each bound field back to null in the order bind assigned them.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.refundAmount = null;
    target.amount = null;
    target.orderNumber = null;
    target.number = null;
    target.RefundReason = null;
    target.reason = null;
    target.remark = null;
    target.remarkContent = null;
    target.RefundResult = null;
    target.result = null;
  }
}
