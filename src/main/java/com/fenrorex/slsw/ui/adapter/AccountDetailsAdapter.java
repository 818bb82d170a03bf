/*
 * Binds each AccountMessage of a record to a name/content row. Only a row whose name is exactly
 * "订单号", and only when an order id was set, is coloured with the primary colour and made
 * clickable. A tap on that row passes the stored order id to the listener. Both the order id and
 * the listener are read when a row is bound or tapped, so they should be in place before setDatas
 * triggers the redraw.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.AccountMessage;

import java.util.List;

/**
 * Shows the name and content rows of one account record. The "订单号" row links to the record's
 * order when it has one.
 */
public class AccountDetailsAdapter extends RecyclerView.Adapter<AccountDetailsAdapter.AccountMessageViewHolder> {
    /**
     * Matched against the row name with equals, so any other text, including extra spaces, gives a
     * plain row.
     */
    private static final String ORDER_ROW = "订单号";
    private Context context;
    private LayoutInflater layoutInflater;
    private List<AccountMessage> datas;
    /**
     * Shared by every row: one record has at most this one order to open.
     */
    private String orderId;
    private OnItemOnClickListener onItemOnClickListener;

    public AccountDetailsAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    /**
     * The order the "订单号" row opens; set it before setDatas.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the caller's list by reference; null is allowed and shows no rows.
     */
    public void setDatas(List<AccountMessage> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public AccountMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountMessageViewHolder(layoutInflater.inflate(R.layout.item_account_message, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountMessageViewHolder holder, int position) {
        AccountMessage message = datas.get(position);
        holder.messageName.setText(message.getMessageName());
        holder.messageContent.setText(message.getMessageContent());
        // Example: name "订单号" with orderId "A1" gives true; the same name with an empty or null
        // orderId gives false, so the row stays gray and inert.
        boolean linksOrder = ORDER_ROW.equals(message.getMessageName()) && !TextUtils.isEmpty(orderId);
        holder.messageContent.setTextColor(context.getResources().getColor(linksOrder ? R.color.appPrimary : R.color.gray));
        if (linksOrder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemOnClickListener != null) {
                        onItemOnClickListener.onItemClick(orderId);
                    }
                }
            });
        } else {
            // Holders are recycled, so the listener is cleared explicitly; otherwise a row reused
            // from the order row would still open the order.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached before setDatas
        // gives a list.
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemOnClickListener {
        void onItemClick(String orderId);
    }

    static class AccountMessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageName;
        TextView messageContent;

        AccountMessageViewHolder(View itemView) {
            super(itemView);
            messageName = (TextView) itemView.findViewById(R.id.message_name);
            messageContent = (TextView) itemView.findViewById(R.id.message_content);
        }
    }
}
