/*
 * Shows settlement records in a RecyclerView, one row per record with type, signed amount, MM/dd
 * date and a coloured status note. setList replaces the backing list and redraws everything, while
 * addMore appends a page and reports only the inserted range. Rows are inflated from one layout
 * with an inflater created on first use. A tap on a row hands the record's id to the listener set
 * through setOnItemOnClickListener. The list reference is kept as given, so later appends go into
 * the caller's own list object.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountListResponse;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ReviewViewHolder> {
    LayoutInflater mInflater;
    private List<AccountListResponse.SettlementDetailResponse> list;
    private OnItemGoDetailOnClickListener onItemGoDetailOnClickListener;
    private Context context;

    public AccountListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AccountListResponse.SettlementDetailResponse> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place and notifies from the old size: with 10 rows and 5 new records, rows 10 to
     * 14 are announced as inserted. setList must have been called first, since this.list is read
     * directly.
     */
    public void addMore(List<AccountListResponse.SettlementDetailResponse> list) {
        int count = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(count, list.size());
    }


    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = mInflater.inflate(R.layout.account_list_item_adapter, parent, false);
        return new ReviewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        // The record is looked up by the holder's current adapter position rather than by the
        // position argument.
        final AccountListResponse.SettlementDetailResponse bean = list.get(holder.getAdapterPosition());
        holder.settlementType.setText(bean.getSettlementType());

        if (bean.getSettlementAmount() != null) {
            // getIsMinus compared with the exact string "False" picks the sign: "False" gives
            // "+12.50", and any other value gives "-12.50".
            holder.settlementAmount.setText(bean.getIsMinus().equals("False") ? "+" + bean.getSettlementAmount() : "-" + bean.getSettlementAmount());
        } else {
            holder.settlementAmount.setText("");
        }

        if (bean.getSettlementTime() != null) {
            holder.settlementTime.setText(FormatUtil.formatNewDate(bean.getSettlementTime(), "MM/dd"));
        } else {
            holder.settlementTime.setText("");
        }

        // The four notes below set a colour. Any other note takes the layout's gray, so a recycled
        // row does not keep the colour of an earlier record.
        String statusNote = bean.getStatusNote();
        if (statusNote == null) {
            holder.statusNote.setText("");
        } else {
            holder.statusNote.setText(bean.getStatusNote());
            if (statusNote.equals("冻结中")) {
                holder.statusNote.setTextColor(context.getResources().getColor(R.color.dongjie));
            } else if (statusNote.equals("提现中")) {
                holder.statusNote.setTextColor(context.getResources().getColor(R.color.tixianzhong));
            } else if (statusNote.equals("提现成功")) {
                holder.statusNote.setTextColor(context.getResources().getColor(R.color.tixian_ok));
            } else if (statusNote.equals("提现失败")) {
                holder.statusNote.setTextColor(context.getResources().getColor(R.color.tixian_no));
            } else {
                holder.statusNote.setTextColor(context.getResources().getColor(R.color.gray));
            }
        }


        // The click handler is attached only when a listener is already set at bind time. Rows
        // bound before setOnItemOnClickListener get none until they are bound again.
        if (onItemGoDetailOnClickListener != null) {
            holder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemGoDetailOnClickListener.onItemGoDetailClick(bean.getId());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    public void setOnItemOnClickListener(OnItemGoDetailOnClickListener onItemGoDetailOnClickListener) {
        this.onItemGoDetailOnClickListener = onItemGoDetailOnClickListener;
    }

    public interface OnItemGoDetailOnClickListener {
        void onItemGoDetailClick(String id);
    }

    static class ReviewViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.settlementType)
        TextView settlementType;
        @Bind(R.id.settlementAmount)
        TextView settlementAmount;
        @Bind(R.id.settlementTime)
        TextView settlementTime;
        @Bind(R.id.statusNote)
        TextView statusNote;
        @Bind(R.id.item_lin)
        LinearLayout itemLin;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
