/*
 * Lets the user pick one refund reason from a list of strings. Each row's click listener is set
 * once, when its holder is created. It clears the highlight on the previously chosen row,
 * highlights the tapped row, and records that row's position and text. onBindViewHolder restores
 * the highlight when rows are bound again. getSelected returns the chosen text, or null before any
 * tap.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrorex.slsw.R;

import java.util.List;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.RefundViewHolder>  {
  private LayoutInflater mInflater;

  private List<String> mStringList;
  /**
   * -1 means nothing has been chosen, so no position matches it while binding.
   */
  private int selectedPos = -1;
  /**
   * Holder that shows the chosen row, kept so a new tap can clear its highlight.
   */
  private RefundViewHolder currentSelected;

  /**
   * Text of the chosen reason, copied from the row's TextView at tap time.
   */
  private String selected;

  public RefundReasonAdapter(List<String> dataList) {
    mStringList = dataList;
  }

  public String getSelected() {
    return selected;
  }

  @Override
  public RefundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (mInflater == null) {
      mInflater = LayoutInflater.from(parent.getContext());
    }
    View view = mInflater.inflate(R.layout.item_reason, parent, false);
    final RefundViewHolder refundViewHolder = new RefundViewHolder(view);
    refundViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (currentSelected != null) {
          currentSelected.itemView.setSelected(false);
        }
        currentSelected = refundViewHolder;
        currentSelected.itemView.setSelected(true);
        // The position and text are taken from the tapped holder at tap time, so they match what
        // that row currently shows.
        selectedPos = currentSelected.getAdapterPosition();
        selected = currentSelected.reason.getText().toString();
      }
    });
    return refundViewHolder;
  }

  @Override
  public void onBindViewHolder(RefundViewHolder holder, int position) {
    holder.bind(mStringList.get(position));
    // Recycled holders take their selected state from selectedPos, so a highlight does not move to
    // another row on scroll; the holder showing the chosen row is the one a new tap clears.
    holder.itemView.setSelected(position == selectedPos);
    if (position == selectedPos) {
      currentSelected = holder;
    }
  }

  @Override
  public int getItemCount() {
    return mStringList.size();
  }

  public static class RefundViewHolder extends RecyclerView.ViewHolder {
    TextView reason;

    public RefundViewHolder(View itemView) {
      super(itemView);
      reason =  (TextView)itemView.findViewById(R.id.reason);
    }

    public void bind(String item) {
      reason.setText(item);
    }
  }
}
