/*
 * Deprecated list base built on SuperSwipeRefreshLayout: a pull down calls the abstract onRefresh
 * and a push up calls loadMore, both through listener fields. The subclass answers with render,
 * which shows the empty view for null or empty lists and otherwise creates the adapter once
 * through initAdapter, later passing new lists to updateAdapter. renderMore appends through
 * MoreLoadable. Each result path, errors included, calls setRefreshing(false). Unlike
 * ListActivity, it has no load-more flag, so render never changes whether pushing can load.
 */
package com.fenrorex.slsw.ui.widget.list;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.SimpleItemDecoration;
import com.fenrorex.slsw.ui.widget.SuperSwipeRefreshLayout;

import java.util.List;

/**
 * 提供了列表为空、列表数据等状态的切换
 * 列表数据持有者，实现了下拉刷新、上拉加载更多
 * @param <T> 列表元素类型
 */
@Deprecated
public abstract class SuperRefreshListActivity<T> extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SuperSwipeRefreshLayout refresh;
    @Bind(R.id.empty_view)
    NestedScrollView emptyView;
    @Nullable
    @Bind(R.id.empty_content)
    TextView emptyContent;
    @Bind(R.id.title)
    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentRes());
        // Must come after setContentView, since the ids are looked up in the layout just set.
        ButterKnife.bind(this);

        // Tints the layout's default circle progress with the app's primary color.
        refresh.setDefaultCircleProgressColor(ContextCompat.getColor(this, R.color.appPrimary));
        // The two listener fields are instance initializers, so they already exist when onCreate
        // registers them here.
        refresh.setOnPullRefreshListener(pullRefreshListener);
        refresh.setOnPushLoadMoreListener(pushLoadMoreListener);
        recyclerView.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    protected int getContentRes(){
        // Default layout; a subclass overriding it must still provide every id that the binder
        // requires.
        return R.layout.super_refresh_list;
    }

    /**
     * 加载更多数据
     */
    public abstract void loadMore();

    /**
     * 下拉刷新
     */
    public abstract void onRefresh();

    /**
     * 渲染视图
     * @param list 元素列表
     */
    public void render(@Nullable List<T> list){
        refresh.setRefreshing(false);
        // Null and empty lists both hide the list and show the empty view; the adapter keeps its
        // old data.
        if (list == null || list.isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // The adapter is created once; every later non-empty render goes through
            // updateAdapter.
            if (adapter == null){
                adapter = initAdapter(list);
                recyclerView.setAdapter(adapter);
            } else {
                updateAdapter(adapter, list);
            }
        }
    }

    public void renderMore(@Nullable List<T> list){
        // Ends the load, so the footer goes and the next push can load more. The list goes on as
        // is, null included, and the adapter must exist and implement MoreLoadable.
        refresh.setRefreshing(false);
        MoreLoadable<T> moreLoadable = (MoreLoadable<T>) recyclerView.getAdapter();
        moreLoadable.addMore(list);
    }

    /**
     * Override point for passing a new full list to the adapter; the default requires the adapter
     * to implement Refreshable, or the cast throws.
     */
    protected void updateAdapter(RecyclerView.Adapter adapter, List<T> list){
        Refreshable<T> refreshable = (Refreshable<T>) adapter;
        refreshable.refresh(list);
    }

    public void setTitleText(String titleText) {
        this.titleView.setText(titleText);
    }

    public void setTitleText(@StringRes int title) {
        this.titleView.setText(title);
    }

    public void setEmptyView(@DrawableRes int imgRes, String text){
        // Acts only when the layout has empty_content; the image sits above the text and 0 leaves
        // the other sides blank.
        if (emptyContent != null) {
            emptyContent.setText(text);
            emptyContent.setCompoundDrawablesWithIntrinsicBounds(0, imgRes, 0, 0);
        }
    }

    public void setEmptyView(@LayoutRes int contentLayout){
        // A NestedScrollView takes one direct child, so the current content is removed before the
        // new layout is inflated.
        if (emptyView.getChildCount() != 0){
            emptyView.removeViewAt(0);
        }
        getLayoutInflater().inflate(contentLayout, emptyView, true);
    }

    @Override
    public void showError(Throwable throwable) {
        // Ends the refreshing state on failure as on success, before the base error display runs.
        refresh.setRefreshing(false);
        super.showError(throwable);
    }

    protected abstract RecyclerView.Adapter initAdapter(List<T> list);

    @Nullable
    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    /**
     * Forwards only the refresh event to the abstract onRefresh; the distance and enable callbacks
     * are left empty.
     */
    private SuperSwipeRefreshLayout.OnPullRefreshListener pullRefreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
        @Override
        public void onRefresh() {
            SuperRefreshListActivity.this.onRefresh();
        }

        @Override
        public void onPullDistance(int distance) {

        }

        @Override
        public void onPullEnable(boolean enable) {

        }
    };

    /**
     * Forwards only the load-more event to the abstract loadMore; the distance and enable
     * callbacks do nothing.
     */
    private SuperSwipeRefreshLayout.OnPushLoadMoreListener pushLoadMoreListener = new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
        @Override
        public void onLoadMore() {
            SuperRefreshListActivity.this.loadMore();
        }

        @Override
        public void onPushDistance(int distance) {

        }

        @Override
        public void onPushEnable(boolean enable) {

        }
    };

}
