/*
 * An ImageView with no behaviour of its own; its three constructors pass straight to ImageView's,
 * so it can be created from code or inflated from layout XML, with or without a default style.
 */
package com.fenrorex.slsw.ui.widget.sweepCodeCollection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the camera frame in which a code was found.
 */
public class SweepCodeImageView extends ImageView {

    public SweepCodeImageView(Context context) {
        super(context);
    }

    public SweepCodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SweepCodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
