/*
 * Lists OrderMessage name and content pairs, one per row. A name equal to one exact literal is
 * shown with an extra trailing character that matcherSearchText styles separately. setData swaps
 * in a new list and redraws every row.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.OrderMessage;

import java.util.List;

public class OrderMessageAdapter extends RecyclerView.Adapter<OrderMessageAdapter.OrderMessageViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;

    private List<OrderMessage> list;

    public OrderMessageAdapter(Context context, List<OrderMessage> list) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<OrderMessage> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public OrderMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.order_message_item_layout, parent, false);
        return new OrderMessageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(OrderMessageViewHolder holder, final int position) {
        // getMessageName() must be non-null, because equals is called on its result.
        OrderMessage orderMessage = list.get(holder.getAdapterPosition());
        if (orderMessage.getMessageName().equals("订单号:")) {
            // The one-character suffix becomes the last character, so it is exactly the part that
            // matcherSearchText gives the second style.
            holder.messageName.setText(matcherSearchText(context, orderMessage.getMessageName() + "空"));
        } else {
            holder.messageName.setText(orderMessage.getMessageName());
        }
        holder.messageContent.setText(orderMessage.getMessageContent());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 改变字体样式
     */
    public SpannableString matcherSearchText(Context context, String text) {
        // style1 covers every character except the last, and style6 covers only the last; a
        // 5-character text gets spans [0,4) and [4,5). The text must not be empty, since length -
        // 1 would then be -1.
        SpannableString sum = new SpannableString(text);
        int length = text.length();
        sum.setSpan(new TextAppearanceSpan(context, R.style.item_month_sum_text_style1), 0, length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(context, R.style.item_month_sum_text_style6), length - 1, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sum;
    }


    public static class OrderMessageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.message_name)
        TextView messageName;
        @Bind(R.id.message_content)
        TextView messageContent;

        public OrderMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
