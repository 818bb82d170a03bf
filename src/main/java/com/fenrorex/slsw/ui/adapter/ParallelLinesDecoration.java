package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Separates the cards of a vertical list by a gap, with a thin line along the top and the bottom
 * edge of every card.
 */
public class ParallelLinesDecoration extends RecyclerView.ItemDecoration {
    private static final int LINE_COLOR = 0xFFE5E5E5;
    private final Paint paint = new Paint();
    /**
     * Gap above each card and line width, in pixels.
     */
    private final int gap;
    private final int line;

    public ParallelLinesDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        gap = (int) (10 * density);
        line = Math.max(1, (int) (0.5f * density));
        paint.setColor(LINE_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, gap + line, 0, line);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getTop() + (int) child.getTranslationY();
            int bottom = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top - line, right, top, paint);
            c.drawRect(left, bottom, right, bottom + line, paint);
        }
    }
}
