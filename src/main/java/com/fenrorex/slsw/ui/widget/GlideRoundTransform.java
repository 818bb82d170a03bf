package com.fenrorex.slsw.ui.widget;

import android.content.Context;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rounds the corners of a loaded picture by the given radius in pixels.
 */
public class GlideRoundTransform extends RoundedCornersTransformation {

    public GlideRoundTransform(Context context, int radius) {
        super(context, radius, 0);
    }
}
