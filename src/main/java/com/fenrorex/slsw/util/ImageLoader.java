package com.fenrorex.slsw.util;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads a picture, given as a local file path or a URL, into an ImageView with Glide.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * @param crossFade true fades the picture in, false shows it at once
     */
    public void loadImage(String path, ImageView view, boolean crossFade) {
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(path);
        if (crossFade) {
            request.crossFade();
        } else {
            request.dontAnimate();
        }
        request.into(view);
    }
}
