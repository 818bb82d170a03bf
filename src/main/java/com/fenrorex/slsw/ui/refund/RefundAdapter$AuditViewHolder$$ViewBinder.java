/*
 * Fills an audit row holder by looking up each view by id under the source and storing it, cast,
 * in the matching field. Unbind nulls those same fields. The two audit buttons are bound like the
 * text views; only their ids differ. Every lookup is required, so a layout missing any of these
 * ids makes bind fail instead of leaving a null field.
 */
package com.fenrorex.slsw.ui.refund;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

/**
 * Binds the audit row. When a view is missing, the quoted description names the field in the
 * error.
 */
public class RefundAdapter$AuditViewHolder$$ViewBinder<T extends RefundAdapter.AuditViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its quoted description when the id is absent. castView then
   * casts the view to the field's declared type, so a TextView or Button id must match its field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    // One local is reused for every lookup; each view is only needed until it is cast into its
    // field.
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
    // The id begins with an underscore and the field with a capital letter, as they stand; the
    // description quotes the field name.
    view = finder.findRequiredView(source, R.id._refund_reason, "field 'RefundReason'");
    target.RefundReason = finder.castView(view, R.id._refund_reason, "field 'RefundReason'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.remark_content, "field 'remarkContent'");
    target.remarkContent = finder.castView(view, R.id.remark_content, "field 'remarkContent'");
    // These two buttons receive the pass and not-pass listeners that RefundAdapter attaches.
    view = finder.findRequiredView(source, R.id.audit_pass, "field 'auditPass'");
    target.auditPass = finder.castView(view, R.id.audit_pass, "field 'auditPass'");
    view = finder.findRequiredView(source, R.id.audit_not_pass, "field 'auditNotPass'");
    target.auditNotPass = finder.castView(view, R.id.audit_not_pass, "field 'auditNotPass'");
  }

  /**
   * Clears all eleven references, including both buttons, so their click listeners are no longer
   * reachable through the holder.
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
    target.auditPass = null;
    target.auditNotPass = null;
  }
}
