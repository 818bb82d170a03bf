package com.fenrorex.slsw.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given size to the right of and below every photo.
 */
public class PictureItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param space gap in pixels
     */
    public PictureItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
