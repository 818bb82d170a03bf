/*
 * Each rebuild drops all children and adds one view per adapter item, in order, from the adapter's
 * getView.
 */
package com.fenrorex.slsw.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FlowLayout whose children are the views of a TagAdapter, rebuilt whenever the adapter's data
 * changes.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // Registering rebuild as the adapter's listener makes setData and notifyDataChanged
        // replace every tag view.
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        addTags(adapter);
    }

    /**
     * The type parameter ties the item from getItem to the same adapter's getView, which the
     * wildcard field alone cannot.
     */
    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
