/*
 * Lists settlement types as rows and marks at most one of them, the row at selectPosition, with a
 * visible selection image. setList swaps the data and setPosition moves the mark, and both redraw
 * every row. Clicking a row reports the type and its position to the listener. The adapter does
 * not move the mark itself, so the caller calls setPosition to show the new choice.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountTypeListResponse;

import java.util.List;

public class AccountTypeListAdapter extends RecyclerView.Adapter<AccountTypeListAdapter.ReviewViewHolder> {

    private List<AccountTypeListResponse.SettlementType> list;
    private OnItemOnClickListener onItemOnClickListener;
    LayoutInflater mInflater;
    /**
     * Defaults to 0, so the first row is marked until setPosition is called. A value outside the
     * list marks no row.
     */
    private int selectPosition = 0;

    public void setList(List<AccountTypeListResponse.SettlementType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }


    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = mInflater.inflate(R.layout.account_list_adapter, parent, false);
        return new ReviewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, final int position) {
        final AccountTypeListResponse.SettlementType settlementType = list.get(position);
        holder.typeName.setText(settlementType.getName());

        if (selectPosition == position) {
            holder.selectItem.setVisibility(View.VISIBLE);
        } else {
            // Set in both branches because holders are recycled and would otherwise keep the mark
            // of a previous row. GONE also frees the mark's space in the row.
            holder.selectItem.setVisibility(View.GONE);
        }

        if (onItemOnClickListener != null) {
            holder.typeRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the bind-time position, the same index setPosition expects in order
                    // to mark this row.
                    onItemOnClickListener.onItemClick(settlementType, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(AccountTypeListResponse.SettlementType settlementType, int clickPosition);
    }

    static class ReviewViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.type_name)
        TextView typeName;
        @Bind(R.id.select_item)
        ImageView selectItem;
        @Bind(R.id.type_rel)
        RelativeLayout typeRel;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
