/*
 * Lists the refunds of an order, one row per refund, each showing its time and amount. The list
 * comes from the constructor or from setData. onCreateViewHolder inflates a row and binds its two
 * text views through ButterKnife, and onBindViewHolder formats the refund at that row for display.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.OrderDetailEntity;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.List;

public class RefundRecordAdapter extends RecyclerView.Adapter<RefundRecordAdapter.RecordViewHolder> {

  /**
   * Created on the first onCreateViewHolder call from the parent's context and reused after that.
   */
  public LayoutInflater layoutInflater;
  public List<OrderDetailEntity.Order.Refund> refunds;

  /**
   * Swaps the list by reference and redraws all rows; the list must not be null, because
   * getItemCount calls size on it.
   */
  public void setData(List<OrderDetailEntity.Order.Refund> refunds) {
    this.refunds = refunds;
    notifyDataSetChanged();
  }

  public RefundRecordAdapter(List<OrderDetailEntity.Order.Refund> refunds) {
    this.refunds = refunds;
  }

  @Override
  public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (layoutInflater == null) {
      layoutInflater = LayoutInflater.from(parent.getContext());
    }
    View view = layoutInflater.inflate(R.layout.refund_item_layout, parent, false);
    return new RecordViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecordViewHolder holder, int position) {
    // The refund is picked by the holder's adapter position, not by the position argument.
    OrderDetailEntity.Order.Refund refund = refunds.get(holder.getAdapterPosition());

    holder.refundTime.setText(FormatUtil.formatDateByLine(refund.getRefundTime()));
    // The money value is turned into text with the yuan sign appended, so a value of 12.5 shows as
    // 12.5元.
    holder.refundPrice.setText(refund.getMoney() + "元");
  }

  @Override public int getItemCount() {
    return refunds.size();
  }

  public static class RecordViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.refund_time) TextView refundTime;
    @Bind(R.id.refund_price) TextView refundPrice;

    public RecordViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
