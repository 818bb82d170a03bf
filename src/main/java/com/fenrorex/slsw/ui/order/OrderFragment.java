/*
 * Shows the current order list under a header with the pending-order count and system rank, using
 * an OrderPresenter created in onCreate. onResume, onRefresh and handler all call getOrderInfo,
 * and the presenter answers through render(AllOrdersEntity). That method styles the header, sorts
 * the orders newest first and passes them to the list base class's render. Adapter callbacks route
 * button taps to accept or finish, and row taps to the detail screen. The presenter is destroyed
 * in onDestroyView.
 */
package com.fenrorex.slsw.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AllOrdersEntity;
import com.fenrorex.slsw.entity.response.OrderEntity;
import com.fenrorex.slsw.mvp.presenter.order.OrderPresenter;
import com.fenrorex.slsw.mvp.view.order.OrderListView;
import com.fenrorex.slsw.ui.adapter.OrderAdapter;
import com.fenrorex.slsw.ui.widget.list.ListFragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class OrderFragment extends ListFragment<OrderEntity> implements OrderListView, OrderAdapter.OnButtonClickListener, OrderAdapter.OnItemClickListener {

    private static final String TAG = "OrderFragment";

    @Bind(R.id.order_count)
    TextView orderCount;
    @Bind(R.id.system_rank)
    TextView systemRank;

    private OrderPresenter orderPresenter;
    private boolean loaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderPresenter = new OrderPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setTitleText(R.string.title_order);
        setEmptyView(R.mipmap.img_order, getString(R.string.empty_order_content));
        setMoreLoadable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including on return from the detail or history
        // screens.
        orderPresenter.getOrderInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        orderPresenter.destroy();
    }

    @Override
    public int getContentRes() {
        return R.layout.fragment_order;
    }

    @OnClick(R.id.history_order)
    void showHistoryOrder() {
        HistoryOrderActivity.start(getActivity());
    }

    @Override
    public void onClick(int position, OrderEntity model) {
        // The order's state picks the button action: accept when it can still be received,
        // otherwise finish.
        if (model.canReceiveOrder()) {
            // Every accept sends this same fixed price string, whatever the order holds.
            String price = "90";
            orderPresenter.accept(model.getOrderId(), price);
        } else {
            orderPresenter.finish(model.getOrderId());
        }
    }

    @Override
    public void onItemClick(int position, OrderEntity model) {
        OrderDetailActivity.start(getActivity(), model.getOrderId());
    }

    @Override
    public RecyclerView.Adapter initAdapter(List<OrderEntity> entities) {
        // The fragment registers itself for both row and button clicks, so onItemClick and onClick
        // receive them.
        OrderAdapter adapter = new OrderAdapter(entities, OrderAdapter.ALL_ORDER);
        adapter.setOnItemClickListener(this);
        adapter.setOnButtonClickListener(this);
        return adapter;
    }

    @Override
    public void onRefresh() {
        orderPresenter.getOrderInfo();
    }

    @Override
    public void render(AllOrdersEntity allOrdersEntity) {

        // AbsoluteSizeSpan takes pixels, so 20sp is converted first; with a scaled density of 2.0
        // this gives 40 px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        SpannableString ssCallCount = new SpannableString("待处理订单 " + allOrdersEntity.getAcceptCount());
        // The label plus its space is 6 characters, so the span covers only the number; for a
        // count of 12 the text has length 8 and the span runs 6 to 8.
        ssCallCount.setSpan(new AbsoluteSizeSpan(textSize), 6, ssCallCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        orderCount.setText(ssCallCount);

        // The rank string is parsed as a float and printed with two decimals and a percent sign,
        // so "3.5" becomes "3.50%". A null or non-numeric rank throws here.
        String rank = "系统排名 " + String.format(Locale.CHINA, "%.2f%%", Float.parseFloat(allOrdersEntity.getRank()));
        SpannableString ssCallRank = new SpannableString(rank);
        // Offset 4 is the space after the four-character label, so the space and the formatted
        // value are both enlarged.
        ssCallRank.setSpan(new AbsoluteSizeSpan(textSize), 4, ssCallRank.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        systemRank.setText(ssCallRank);

        List<OrderEntity> orderList = allOrdersEntity.getOrderList();
        // Null or empty lists skip sorting, since Collections.sort would throw on null. They are
        // passed to the base render unchanged.
        if (null == orderList || orderList.isEmpty()) {
            render(orderList);
            return;
        }
        List<OrderEntity> response = sortOrder(allOrdersEntity.getOrderList());
        render(response);
    }

    @Override
    public void handler() {
        orderPresenter.getOrderInfo();
    }

    /**
     * 按创建时间倒序排序，新 -> 旧
     */
    public List<OrderEntity> sortOrder(List<OrderEntity> data) {
        // Sorts the given list in place and returns the same reference. The comparator swaps lhs
        // and rhs to get descending order, and a null create time on rhs throws.
        Collections.sort(data, new Comparator<OrderEntity>() {
            @Override
            public int compare(OrderEntity lhs, OrderEntity rhs) {
                return rhs.getCreateTime().compareTo(lhs.getCreateTime());
            }
        });
        return data;
    }
}
