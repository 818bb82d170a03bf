/*
 * Binds the six views of the footer row holder by resource id: the history button and its layout,
 * the progress bar, the load-more layout, an amount text and the no-more-data layout. Each view is
 * found and then cast to the type of its field. A missing view fails with the quoted field name.
 * unbind sets the same six fields back to null so the holder drops its view references.
 */
package com.fenrorex.slsw.ui.refund;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class RefundAdapter$CheckHietoryViewHolder$$ViewBinder<T extends RefundAdapter.CheckHietoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    // castView fails if the view found under the id is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.check_history, "field 'checkHistory'");
    target.checkHistory = finder.castView(view, R.id.check_history, "field 'checkHistory'");
    view = finder.findRequiredView(source, R.id.check_history_layout, "field 'checkHistoryLayout'");
    target.checkHistoryLayout = finder.castView(view, R.id.check_history_layout, "field 'checkHistoryLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.load_more_layout, "field 'loadMoreLayout'");
    target.loadMoreLayout = finder.castView(view, R.id.load_more_layout, "field 'loadMoreLayout'");
    view = finder.findRequiredView(source, R.id.refund_amount, "field 'refundAmount'");
    target.refundAmount = finder.castView(view, R.id.refund_amount, "field 'refundAmount'");
    view = finder.findRequiredView(source, R.id.no_more_data, "field 'noMoreData'");
    target.noMoreData = finder.castView(view, R.id.no_more_data, "field 'noMoreData'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields bind set; a field added to the holder needs a line in both methods.
    target.checkHistory = null;
    target.checkHistoryLayout = null;
    target.progressBar = null;
    target.loadMoreLayout = null;
    target.refundAmount = null;
    target.noMoreData = null;
  }
}
