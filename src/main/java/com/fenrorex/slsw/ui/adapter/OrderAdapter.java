/*
 * Shows orders in one of two row layouts, chosen by the listType given at construction. It serves
 * as both the Refreshable and the MoreLoadable target for paged lists: refresh replaces the list
 * and redraws every row, while addMore appends and animates only the new range. Item taps, and for
 * ALL_ORDER rows the operate button, report the current position and order to their listeners.
 * Listeners are attached when a holder is created, so one set after rows exist is not attached to
 * those holders.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.OrderEntity;
import com.fenrorex.slsw.ui.widget.glide.GlideHelper;
import com.fenrorex.slsw.ui.widget.list.MoreLoadable;
import com.fenrorex.slsw.ui.widget.list.Refreshable;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> implements Refreshable<OrderEntity>, MoreLoadable<OrderEntity> {

    /**
     * These values double as row view types, because getItemViewType returns listType.
     */
    public static final int ALL_ORDER = 1;
    public static final int HISTORY_ORDER = 2;

    private LayoutInflater inflater;
    private List<OrderEntity> orderList;
    @ListType
    private int listType;
    private OnItemClickListener onItemClickListener;
    private OnButtonClickListener listener;

    /**
     * Limits listType, for annotation checks, to ALL_ORDER or HISTORY_ORDER.
     */
    @IntDef({ALL_ORDER, HISTORY_ORDER})
    public @interface ListType {

    }

    /**
     * The list is kept by reference, and addOrderList appends to it, so the caller must pass a
     * mutable list.
     */
    public OrderAdapter(List<OrderEntity> dataList, @ListType int listType) {
        this.orderList = dataList;
        this.listType = listType;
    }

    public void setOrderList(List<OrderEntity> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    public void addOrderList(List<OrderEntity> list) {
        // The old size is the start of the inserted range; with 10 orders and 5 appended, this
        // notifies items 10 to 14.
        int pos = orderList.size();
        orderList.addAll(list);
        notifyItemRangeInserted(pos, list.size());
    }

    @Override
    public void addMore(List<OrderEntity> list) {
        addOrderList(list);
    }

    @Override
    public void refresh(List<OrderEntity> list) {
        setOrderList(list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the parent's context because the constructor
        // receives no Context.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view;
        // Any view type other than ALL_ORDER gets the history layout.
        if (viewType==ALL_ORDER){
            view = inflater.inflate(R.layout.order_item_layout, parent, false);
        }else{
            view = inflater.inflate(R.layout.history_order_item_layout,parent,false);
        }
        final OrderViewHolder holder = new OrderViewHolder(view);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows moves and removals. It is
                    // unknown (NO_POSITION) between a data change and the next layout.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(pos, orderList.get(pos));
                    }
                }
            });
        }
        // Only ALL_ORDER rows get a click handler on the operate button.
        if (viewType == ALL_ORDER) {
            if (listener != null) {
                holder.orderOperate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            listener.onClick(pos, orderList.get(pos));
                        }
                    }
                });
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.bind(orderList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same view type, so one adapter never mixes the two layouts.
        return listType;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.date)
        TextView date;//日期
        @Bind(R.id.photo)
        ImageView photo;//头像
        @Bind(R.id.name)
        TextView name;//客户名或师傅名
        @Bind(R.id.price_btn)
        TextView price;//订单价格
        @Bind(R.id.type)
        TextView workerType;//工种
        @Bind(R.id.order_state)
        TextView orderState;//订单状态
        @Nullable
        @Bind(R.id.order_operate)
        Button orderOperate;//订单操作按钮
        @Bind(R.id.remark)
        TextView remark;//留言

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(OrderEntity order) {
            // createTime is converted to a string before FormatUtil.formatDate formats it.
            date.setText(FormatUtil.formatDate(String.valueOf(order.getCreateTime())));
            GlideHelper.load(order.getClientPic(), R.drawable.customer_default_photo, photo);
            price.setText(order.getPrice()+"元");
            name.setText(order.getClientName());
            // getService() must return non-null here, because both workerType and remark read from
            // it.
            workerType.setText(order.getService().getServiceName());
            orderState.setText(order.getOrderStatusString());
            remark.setText(order.getService().getContent());
            // orderOperate is null when the layout has no operate button. Status "10" gets one
            // label, and every other status gets the other.
            if (orderOperate!=null){
                if ("10".equals(order.getOrderStatus())){
                    orderOperate.setText("接单");
                }else{
                    orderOperate.setText("完成");
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, OrderEntity order);
    }

    public interface OnButtonClickListener {
        void onClick(int position,OrderEntity order);
    }
}
