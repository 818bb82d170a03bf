package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.fenrorex.slsw.R;

/**
 * Swipe refresh layout whose "can scroll up" check uses the container named by its
 * scrollableChildId attribute, so refresh still works while that container is empty.
 */
public class EmptyViewSwipeRefreshLayout extends SwipeRefreshLayout {
    private static final String TAG =
            EmptyViewSwipeRefreshLayout.class.getSimpleName();
    private static final boolean DEBUG = false;

    private ViewGroup mTarget;
    private int mResourceId;

    public EmptyViewSwipeRefreshLayout(Context context) {
        this(context,null);
    }

    public EmptyViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.EmptyViewSwipeRefreshLayout);
        // The id is 0 when the attribute is unset.
        mResourceId = a.getResourceId(R.styleable.EmptyViewSwipeRefreshLayout_scrollableChildId, 0x0);
        a.recycle();
    }

    @Override
    public boolean canChildScrollUp() {
        // The lookup is deferred because the children are not inflated yet when the constructor
        // runs.
        ensureTarget();
        boolean ret = false;
        // Without a target this returns false, so a pull always starts a refresh.
        if (mTarget != null) {
            // An empty target cannot scroll
            ret = mTarget.getChildCount() > 0
                    && mTarget.canScrollVertically(-1);
        }
        return ret;
    }

    private void ensureTarget() {
        if (mTarget == null) {
             // Only a non-null result is cached. A null result is looked up again on the next
             // call.
             mTarget = (ViewGroup) findViewById(mResourceId);
        }
    }
}
