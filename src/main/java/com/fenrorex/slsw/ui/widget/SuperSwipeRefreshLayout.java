/*
 * Installs one OnRefreshListener on HeaderViewLayout that forwards refresh, load-more and
 * mode-change events to whichever of the two listeners is set, and overrides onOffsetChanged to
 * report drag distances. A null listener is skipped, and the pull and push listeners are
 * independent of each other.
 */
package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;

/**
 * Pull-to-refresh and push-to-load-more layout with separate pull and push listeners. The work is
 * HeaderViewLayout's; loading more is on while a push listener is set.
 */
public class SuperSwipeRefreshLayout extends HeaderViewLayout {
    /**
     * While null, no pull callbacks are made.
     */
    private OnPullRefreshListener onPullRefreshListener;
    private OnPushLoadMoreListener onPushLoadMoreListener;

    public SuperSwipeRefreshLayout(Context context) {
        // Delegates so that both constructors install the forwarding listener.
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once here; the callbacks read the fields at event time, so a listener set or
        // replaced later takes effect at once.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onPullRefreshListener != null) {
                    onPullRefreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (onPushLoadMoreListener != null) {
                    onPushLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onModeChanged(int mode) {
                // "Enable" means letting go now would refresh (load).
                if (onPullRefreshListener != null && (mode == MODE_PULL_TO_REFRESH || mode == MODE_RELEASE_TO_REFRESH)) {
                    // MODE_PULL_TO_REFRESH gives onPullEnable(false) and MODE_RELEASE_TO_REFRESH
                    // gives true; other modes reach neither listener.
                    onPullRefreshListener.onPullEnable(mode == MODE_RELEASE_TO_REFRESH);
                }
                // The push side follows the same pattern: MODE_PULL_TO_LOAD passes false and
                // MODE_RELEASE_TO_LOAD passes true.
                if (onPushLoadMoreListener != null && (mode == MODE_PULL_TO_LOAD || mode == MODE_RELEASE_TO_LOAD)) {
                    onPushLoadMoreListener.onPushEnable(mode == MODE_RELEASE_TO_LOAD);
                }
            }
        });
    }

    /**
     * Forwards to setProgressColor.
     */
    public void setDefaultCircleProgressColor(int color) {
        setProgressColor(color);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.onPullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.onPushLoadMoreListener = listener;
        // Passing null turns loading more off, and any listener turns it on.
        setCanLoadMore(listener != null);
    }

    /**
     * true shows the refresh indicator without calling the listener; false ends a refresh or a
     * load.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            showRefreshing();
        } else {
            stopRefresh();
        }
    }

    @Override
    protected void onOffsetChanged(int offset) {
        // A positive offset goes to the pull listener, and a negative one goes to the push
        // listener as a positive distance, so -40 gives onPushDistance(40). Zero, or an offset
        // whose listener is null, reports nothing.
        if (offset > 0 && onPullRefreshListener != null) {
            onPullRefreshListener.onPullDistance(offset);
        } else if (offset < 0 && onPushLoadMoreListener != null) {
            onPushLoadMoreListener.onPushDistance(-offset);
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
