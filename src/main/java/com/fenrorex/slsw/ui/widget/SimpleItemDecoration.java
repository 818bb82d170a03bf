package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divider between list rows, drawn with the theme's list divider.
 */
public class SimpleItemDecoration extends DividerItemDecoration {

    /**
     * @param orientation 0 horizontal, 1 vertical (LinearLayoutManager.HORIZONTAL/VERTICAL)
     */
    public SimpleItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
