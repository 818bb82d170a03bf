package com.fenrorex.slsw.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a fixed gap below every item of a vertical list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param space gap in pixels
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
