package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that can be set to the full height of its rows, so every row shows without scrolling.
 */
public class FullExpanListView extends ListView {

    public FullExpanListView(Context context) {
        super(context);
    }

    public FullExpanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullExpanListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the height to the sum of all rows, dividers and padding. Call it again after the
     * adapter's data changes. Does nothing without an adapter.
     */
    public void setFullHeight() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = getWidth() > 0
                ? MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, this);
            item.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        if (count > 1) {
            height += getDividerHeight() * (count - 1);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
