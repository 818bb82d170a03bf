package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Toolbar that shows its title centred across the whole bar instead of after the navigation icon.
 */
public class CenterTitleToolbar extends Toolbar {

    public CenterTitleToolbar(Context context) {
        super(context);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The toolbar's own title view keeps its size and style; only its horizontal place moves.
        CharSequence title = getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == VISIBLE
                    && TextUtils.equals(((TextView) child).getText(), title)) {
                int left = (getWidth() - child.getWidth()) / 2;
                child.layout(left, child.getTop(), left + child.getWidth(), child.getBottom());
                return;
            }
        }
    }
}
