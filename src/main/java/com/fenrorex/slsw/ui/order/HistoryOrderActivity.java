/*
 * Shows past orders as a list: the presenter fills the list through the HistoryOrderView
 * callbacks, refresh and load-more requests are forwarded to it, and tapping an order opens its
 * detail screen.
 */
package com.fenrorex.slsw.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.OrderEntity;
import com.fenrorex.slsw.mvp.presenter.order.HistoryOrderPresenter;
import com.fenrorex.slsw.mvp.view.order.HistoryOrderView;
import com.fenrorex.slsw.ui.adapter.OrderAdapter;
import com.fenrorex.slsw.ui.widget.list.ListActivity;

import java.util.List;

public class HistoryOrderActivity extends ListActivity<OrderEntity> implements HistoryOrderView, OrderAdapter.OnItemClickListener {

    private HistoryOrderPresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, HistoryOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.title_history_order);
        setEmptyView(R.mipmap.img_order, getString(R.string.empty_order_content));
        // The presenter exists before the first load and then handles both refresh and paging
        // requests.
        presenter = new HistoryOrderPresenter(this);
        presenter.load();
    }

    @Override
    public void onItemClick(int position, OrderEntity item) {
        // Only the order id is passed; the detail screen fetches the rest from it.
        OrderDetailActivity.start(this, item.getOrderId());
    }

    @Override
    public RecyclerView.Adapter initAdapter(List<OrderEntity> list) {
        // HISTORY_ORDER selects the adapter's history mode, and registering this activity routes
        // item taps to onItemClick.
        OrderAdapter adapter = new OrderAdapter(list, OrderAdapter.HISTORY_ORDER);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onRefresh() {
        presenter.load();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }
}
