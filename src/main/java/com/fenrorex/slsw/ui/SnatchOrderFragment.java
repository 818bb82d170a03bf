/*
 * A list fragment over untyped items. initAdapter returns null, onRefresh has no body, and
 * onLoadMore passes straight to ListFragment's own handling.
 */
package com.fenrorex.slsw.ui;

import android.support.v7.widget.RecyclerView;

import com.fenrorex.slsw.mvp.presenter.order.SnatchOrderPresenter;
import com.fenrorex.slsw.ui.widget.list.ListFragment;

import java.util.List;

public class SnatchOrderFragment extends ListFragment<Object> {

    private SnatchOrderPresenter presenter;

    @Override
    public RecyclerView.Adapter initAdapter(List<Object> list) {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

}
