/*
 * Abstract base activity for a pull-to-refresh, paged list screen. onCreate inflates
 * getContentRes, binds the views, registers itself as the refresh layout's listener and adds a
 * vertical divider. The subclass loads data and feeds it back: render replaces the whole list,
 * building the adapter through initAdapter on the first non-empty call and later passing lists to
 * it as a Refreshable. renderMore appends a page through MoreLoadable. The moreLoadable flag,
 * changed with setMoreLoadable, decides whether render also turns load-more on and off.
 */
package com.fenrorex.slsw.ui.widget.list;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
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
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;

import java.util.List;

/**
 * <p> 列表公共实现</p>
 *
 * <pre>
 *
 *      abstract RecyclerView.Adapter initAdapter(List<T> list) 继承List的Adapter自行实现
 *      render
 *          refreshable.refresh(list) 刷新
 *
 * </pre>
 *
 * @param <T> 列表元素类型
 */
public abstract class ListActivity<T> extends BaseActivity implements HeaderViewLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    HeaderViewLayout refresh;
    @Bind(R.id.empty_view)
    NestedScrollView emptyView;
    @Nullable
    @Bind(R.id.empty_content)
    TextView emptyContent;
    @Bind(R.id.title)
    TextView titleView;

    /**
     * Gates only render's load-more switching; it is true until setMoreLoadable changes it.
     */
    private boolean moreLoadable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentRes());

        // Must come after setContentView, because binding looks the ids up in the layout just set.
        ButterKnife.bind(this);

        refresh.setOnRefreshListener(this);
        recyclerView.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 一般不用重写这个方法
     */
    protected int getContentRes() {
        return R.layout.activity_list_view;
    }

    @Override
    public void onLoadMore() {
        // 没有任何用，用户可以重写这个方法
    }

    @Override
    public void onModeChanged(int mode) {

    }

    /**
     * 刷新的时候调用
     *
     * @param list 元素列表
     */
    public void render(@Nullable List<T> list) {
        refresh.stopRefresh();
        // Null and empty both show the empty view; with moreLoadable set, load-more is turned off
        // because there is no page to extend.
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (moreLoadable){
                refresh.setCanLoadMore(false);
            }
        } else {
            if (moreLoadable){
                refresh.setCanLoadMore(true);
            }
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // The adapter is created once and every later render reuses it, so what initAdapter
            // returns must implement Refreshable or the cast below throws.
            if (adapter == null) {
                adapter = initAdapter(list);
                recyclerView.setAdapter(adapter);
            } else {
                Refreshable<T> refreshable = (Refreshable<T>) adapter;
                refreshable.refresh(list);
            }
        }
    }

    /**
     * 添加更多的时候调用
     *
     * @param more 添加的元素列表
     */
    public void renderMore(List<T> more) {
        refresh.stopRefresh();
        // The next load-more follows only whether this page had items, without consulting
        // moreLoadable as render does.
        if (more == null || more.isEmpty()) {
            refresh.setCanLoadMore(false);
        } else {
            refresh.setCanLoadMore(true);
        }

        // Needs the adapter that a non-empty render installed, and it must implement MoreLoadable;
        // a null page is still passed on to addMore.
        MoreLoadable<T> adapter = (MoreLoadable<T>) recyclerView.getAdapter();
        adapter.addMore(more);
    }

    public void setTitleText(String titleText) {
        this.titleView.setText(titleText);
    }

    public void setTitleText(@StringRes int title) {
        this.titleView.setText(title);
    }

    /**
     * Acts only when the layout has empty_content; the image goes above the text, and 0 leaves the
     * other three sides without a drawable.
     */
    public void setEmptyView(@DrawableRes int imgRes, String text) {
        if (emptyContent != null) {
            emptyContent.setText(text);
            emptyContent.setCompoundDrawablesWithIntrinsicBounds(0, imgRes, 0, 0);
        }
    }

    public void setEmptyView(@LayoutRes int contentLayout) {
        // A NestedScrollView takes one direct child, so the current content is removed before the
        // new layout is inflated into it.
        if (emptyView.getChildCount() != 0) {
            emptyView.removeViewAt(0);
        }
        getLayoutInflater().inflate(contentLayout, emptyView, true);
    }

    @Override
    public void showError(Throwable throwable) {
        // Calls stopRefresh first, as render and renderMore do, before the base error display
        // runs.
        refresh.stopRefresh();
        super.showError(throwable);
    }

    public abstract RecyclerView.Adapter initAdapter(List<T> list);

    @Nullable
    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    public void setMoreLoadable(boolean moreLoadable){
        // Pushed to the layout at once, so this must be called after onCreate has bound refresh.
        this.moreLoadable = moreLoadable;
        refresh.setCanLoadMore(moreLoadable);
    }
}
