/*
 * Loads the order history into a HistoryOrderView one page of 10 orders at a time. load restarts
 * from page 1 and replaces what the view shows, while loadMore fetches the next page and appends
 * it. currentPage and hasMoreData carry the paging state between these calls. The caller reads
 * hasMoreData to decide whether to call loadMore, because loadMore does not check it.
 */
package com.fenrorex.slsw.mvp.presenter.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.HistoryOrderEntity;
import com.fenrorex.slsw.mvp.model.order.HistoryOrderModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.order.HistoryOrderView;

/**
 * 所有历史订单
 */

public class HistoryOrderPresenter implements Presenter {

    /**
     * Used both as the page size sent to the server and as the threshold for detecting the last
     * page.
     */
    private static final int DEFAULT_SIZE = 10;
    private HistoryOrderView view;
    private HistoryOrderModel model;
    /**
     * Pages are numbered from 1.
     */
    private int currentPage = 1;
    private boolean hasMoreData = true;

    public HistoryOrderPresenter(HistoryOrderView view) {
        this.view = view;
        model = new HistoryOrderModel();
    }

    public void load() {
        // Resetting both fields makes a reload start paging afresh, even after the last page was
        // reached.
        currentPage = 1;
        hasMoreData = true;
        model.request(currentPage, DEFAULT_SIZE, new ModelProtocol.Callback<HistoryOrderEntity>() {
            @Override
            public void onSucceed(HistoryOrderEntity entity) {
                view.render(entity.getOrderList());
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }

    public void loadMore() {
        // The page number is advanced before the request, and stepped back if it fails. For
        // example, after load, the first loadMore asks for page 2.
        currentPage++;
        model.request(currentPage, DEFAULT_SIZE, new ModelProtocol.Callback<HistoryOrderEntity>() {
            @Override
            public void onSucceed(HistoryOrderEntity entity) {
                // A null list or a page shorter than DEFAULT_SIZE marks the end: for example, page
                // 3 returning 4 orders sets hasMoreData to false. A final page of exactly 10
                // orders leaves it true, so one more request returns the empty page that ends
                // paging.
                if (entity.getOrderList() == null || entity.getOrderList().size() < DEFAULT_SIZE) {
                    hasMoreData = false;
                }
                view.renderMore(entity.getOrderList());
            }

            @Override
            public void onError(Throwable t) {
                currentPage--;
                view.showError(t);
            }
        });
    }

    public boolean hasMoreData() {
        return hasMoreData;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
