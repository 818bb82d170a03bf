package com.fenrorex.slsw.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Sets the loaded picture without the cross-fade, which a rounded image view cannot draw.
 */
public class ImageTarget extends GlideDrawableImageViewTarget {

    public ImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(resource, null);
    }
}
