package com.fenrorex.slsw.ui.widget.chooseTime;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.fenrorex.slsw.ui.widget.chooseTime.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件: shows VISIBLE_ITEMS rows of its adapter around the current item, which sits between
 * two lines in the middle. It turns when dragged or flung and always comes to rest on a whole row.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Rows built on each side of the current one: the visible half plus one that scrolls in.
     */
    private static final int HALF = VISIBLE_ITEMS / 2 + 1;
    private static final int SETTLE_DURATION = 200;

    /**
     * Holds the rows being drawn; it is never attached, only measured, laid out and drawn here.
     */
    private final LinearLayout itemsLayout;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }
    };
    private WheelViewAdapter adapter;
    private int currentItem;
    private int itemHeight;
    /**
     * How far the rows are moved down from their rest place, in pixels.
     */
    private int offset;
    private int lastScrollerY;
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                turn(Math.round(-distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                settling = false;
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, Math.round(velocityY), 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at once; an index outside the adapter is clamped to its first or last item.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = 0;
        index = clamp(index);
        if (index != currentItem) {
            changeItem(index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Without a fling the wheel settles at once; after one it settles when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        boolean atEnd = turn(y - lastScrollerY);
        lastScrollerY = y;
        if (atEnd && !settling) {
            scroller.forceFinished(true);
        }
        if (scroller.isFinished()) {
            if (settling) {
                settling = false;
            } else {
                settle();
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int rowHeight = itemsLayout.getChildCount() > HALF ? itemsLayout.getChildAt(HALF).getMeasuredHeight() : 0;
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemsLayout.getChildCount() <= HALF) {
            return;
        }
        View current = itemsLayout.getChildAt(HALF);
        float center = getHeight() / 2f;
        canvas.save();
        canvas.translate(0, center - current.getTop() - current.getHeight() / 2f + offset);
        itemsLayout.draw(canvas);
        canvas.restore();
        float half = current.getHeight() / 2f;
        canvas.drawLine(0, center - half, getWidth(), center - half, linePaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, linePaint);
    }

    /**
     * Moves the rows by dy pixels, changing the current item each time a row passes the middle.
     *
     * @return true when the first or last item was reached and the move was cut short
     */
    private boolean turn(int dy) {
        if (itemHeight == 0) {
            return true;
        }
        offset += dy;
        int target = clamp(currentItem - Math.round((float) offset / itemHeight));
        if (target != currentItem) {
            offset -= (currentItem - target) * itemHeight;
            changeItem(target);
        }
        // Beyond either end the rows go at most half a row past their rest place.
        int limited = offset;
        if (currentItem == 0) {
            limited = Math.min(limited, itemHeight / 2);
        }
        if (currentItem == itemCount() - 1) {
            limited = Math.max(limited, -itemHeight / 2);
        }
        boolean atEnd = limited != offset;
        offset = limited;
        invalidate();
        return atEnd;
    }

    /**
     * Scrolls the rows back to their rest place around the current item.
     */
    private void settle() {
        if (offset == 0) {
            return;
        }
        settling = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -offset, SETTLE_DURATION);
        invalidate();
    }

    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        buildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private void reset() {
        currentItem = clamp(currentItem);
        buildItems();
        requestLayout();
        invalidate();
    }

    private void buildItems() {
        itemsLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = currentItem - HALF; i <= currentItem + HALF; i++) {
            View item = i >= 0 && i < adapter.getItemsCount()
                    ? adapter.getItem(i, null, itemsLayout)
                    : adapter.getEmptyItem(null, itemsLayout);
            itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layoutItems();
    }

    private void layoutItems() {
        if (getWidth() == 0 || itemsLayout.getChildCount() == 0) {
            return;
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        itemHeight = itemsLayout.getChildAt(HALF).getHeight();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, itemCount() - 1));
    }
}
