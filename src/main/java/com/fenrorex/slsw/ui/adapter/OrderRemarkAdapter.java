/*
 * Shows a list of remark strings in a RecyclerView, one row per string, with a dot icon beside
 * each text. The list comes from the constructor or from setData. onCreateViewHolder inflates a
 * row and lets the holder bind its two views through ButterKnife, and onBindViewHolder fills the
 * text. The dot is hidden when there is only one remark.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

import java.util.List;

public class OrderRemarkAdapter extends RecyclerView.Adapter<OrderRemarkAdapter.OrderRemarkViewHolder> {

  private LayoutInflater layoutInflater;
  private List<String> list;

  /**
   * The list is kept by reference and every row is redrawn; it must not be null, because
   * getItemCount calls size on it.
   */
  public void setData(List<String> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  public OrderRemarkAdapter(List<String> list) {
    this.list = list;
  }

  @Override
  public OrderRemarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The inflater is created from the first parent's context and reused for every later row.
    if (layoutInflater == null) {
      layoutInflater = LayoutInflater.from(parent.getContext());
    }
    View view = layoutInflater.inflate(R.layout.remark_item_layout, parent, false);
    return new OrderRemarkViewHolder(view);
  }

  @Override
  public void onBindViewHolder(OrderRemarkViewHolder holder, int position) {
    holder.remarkText.setText(list.get(holder.getAdapterPosition()));
    // With a single remark the dot is INVISIBLE, so it keeps its space and the text stays aligned;
    // with two or more remarks every row shows the dot.
    if (getItemCount() == 1) {
      holder.remarkDot.setVisibility(View.INVISIBLE);
    } else {
      holder.remarkDot.setVisibility(View.VISIBLE);
    }
  }

  @Override public int getItemCount() {
    return list.size();
  }

  public static class OrderRemarkViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.remark_dot) ImageView remarkDot;
    @Bind(R.id.remark_text) TextView remarkText;

    public OrderRemarkViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
