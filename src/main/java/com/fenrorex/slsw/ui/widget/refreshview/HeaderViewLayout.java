package com.fenrorex.slsw.ui.widget.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrorex.slsw.R;

/**
 * 下拉刷新、上拉加载更多的容器. Its children from the layout are the content. Pulling the content
 * down while it cannot scroll further up shows a header; pulling it up while it is at its end
 * shows a footer, if loading more is on (setCanLoadMore, off at first). Released beyond the
 * header's (footer's) height, it calls onRefresh (onLoadMore) and keeps the indicator until
 * stopRefresh().
 */
public class HeaderViewLayout extends FrameLayout {
    public static final int MODE_IDLE = 0;
    public static final int MODE_PULL_TO_REFRESH = 1;
    public static final int MODE_RELEASE_TO_REFRESH = 2;
    public static final int MODE_REFRESHING = 3;
    public static final int MODE_PULL_TO_LOAD = 4;
    public static final int MODE_RELEASE_TO_LOAD = 5;
    public static final int MODE_LOADING = 6;

    /**
     * The content moves this much of the finger's way.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 200;

    private final int touchSlop;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final View header;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private final View footer;
    private OnRefreshListener onRefreshListener;
    private boolean canLoadMore;
    private int mode = MODE_IDLE;
    /**
     * Pixels the content is moved down (header showing) or, when negative, up (footer showing).
     */
    private int offset;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator animator;

    public HeaderViewLayout(Context context) {
        this(context, null);
    }

    public HeaderViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = new TextView(context);
        header = addIndicator(headerProgress, headerText);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footer = addIndicator(footerProgress, footerText);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Ends a refresh or a load: the header or footer slides away. Does nothing otherwise.
     */
    public void stopRefresh() {
        if (mode == MODE_REFRESHING || mode == MODE_LOADING) {
            setMode(MODE_IDLE);
            animateTo(0);
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Shows the header in the refreshing state without calling onRefresh.
     */
    protected void showRefreshing() {
        setMode(MODE_REFRESHING);
        animateTo(header.getHeight());
    }

    protected void setProgressColor(int color) {
        headerProgress.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        footerProgress.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Called whenever the content moves, with the new offset (positive down, negative up).
     */
    protected void onOffsetChanged(int offset) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Header and footer sit just outside the bounds; scrolling the layout brings them in.
        header.layout(0, -header.getMeasuredHeight(), getWidth(), 0);
        footer.layout(0, getHeight(), getWidth(), getHeight() + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || isBusy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when a drag was intercepted, or when no child took the touch.
        if (!isEnabled() || isBusy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev);
                }
                if (dragging) {
                    drag(offset + Math.round((ev.getY() - lastY) * DRAG_RATE));
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
    }

    /**
     * Starts a drag once the finger has moved mostly vertically past the touch slop, towards the
     * side the content cannot scroll to.
     */
    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return;
        }
        pullingDown = dy > 0;
        if (pullingDown ? !canContentScroll(-1) : canLoadMore && !canContentScroll(1)) {
            dragging = true;
            lastY = ev.getY();
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    private void drag(int value) {
        // A drag stays on the side it started on.
        value = pullingDown ? Math.max(value, 0) : Math.min(value, 0);
        setOffset(value);
        if (pullingDown) {
            setMode(value >= header.getHeight() ? MODE_RELEASE_TO_REFRESH : MODE_PULL_TO_REFRESH);
        } else {
            setMode(-value >= footer.getHeight() ? MODE_RELEASE_TO_LOAD : MODE_PULL_TO_LOAD);
        }
    }

    private void release() {
        if (mode == MODE_RELEASE_TO_REFRESH) {
            showRefreshing();
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (mode == MODE_RELEASE_TO_LOAD) {
            setMode(MODE_LOADING);
            animateTo(-footer.getHeight());
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore();
            }
        } else {
            setMode(MODE_IDLE);
            animateTo(0);
        }
    }

    private boolean isBusy() {
        return mode == MODE_REFRESHING || mode == MODE_LOADING;
    }

    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the view, or a visible view inside it, can still scroll in the direction (negative:
     * up). A text that overflows its row is not content that scrolls.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (!(view instanceof TextView) && view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setMode(int newMode) {
        if (mode == newMode) {
            return;
        }
        mode = newMode;
        headerProgress.setVisibility(mode == MODE_REFRESHING ? VISIBLE : GONE);
        footerProgress.setVisibility(mode == MODE_LOADING ? VISIBLE : GONE);
        switch (mode) {
            case MODE_PULL_TO_REFRESH:
                headerText.setText(R.string.header_view_pull_to_refresh);
                break;
            case MODE_RELEASE_TO_REFRESH:
                headerText.setText(R.string.header_view_release_to_refresh);
                break;
            case MODE_REFRESHING:
                headerText.setText(R.string.header_view_refreshing);
                break;
            case MODE_PULL_TO_LOAD:
                footerText.setText(R.string.header_view_pull_to_load);
                break;
            case MODE_RELEASE_TO_LOAD:
                footerText.setText(R.string.header_view_release_to_load);
                break;
            case MODE_LOADING:
                footerText.setText(R.string.header_view_loading);
                break;
            default:
                break;
        }
        if (onRefreshListener != null) {
            onRefreshListener.onModeChanged(mode);
        }
    }

    private void setOffset(int value) {
        offset = value;
        scrollTo(0, -value);
        onOffsetChanged(value);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * Adds a row with a progress spinner (shown while working) and a text, centred.
     */
    private View addIndicator(ProgressBar progress, TextView text) {
        LinearLayout indicator = new LinearLayout(getContext());
        indicator.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(0, padding, 0, padding);
        progress.setVisibility(GONE);
        text.setPadding(padding / 2, 0, padding / 2, 0);
        indicator.addView(progress);
        indicator.addView(text);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return indicator;
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();

        /**
         * @param mode one of the MODE_ constants
         */
        void onModeChanged(int mode);
    }

    /**
     * OnRefreshListener that does nothing; override what you need.
     */
    public static class SimpleOnRefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onModeChanged(int mode) {
        }
    }
}
