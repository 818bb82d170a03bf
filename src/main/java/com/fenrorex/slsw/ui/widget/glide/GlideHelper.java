package com.fenrorex.slsw.ui.widget.glide;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads an image url into an ImageView, showing the given image while loading and when the url is
 * empty or fails. The fragment/activity versions stop the load with their host's lifecycle.
 */
public class GlideHelper {

    public static void load(Fragment fragment, String url, @DrawableRes int placeholder, ImageView view) {
        load(Glide.with(fragment), url, placeholder, view);
    }

    public static void load(Activity activity, String url, @DrawableRes int placeholder, ImageView view) {
        load(Glide.with(activity), url, placeholder, view);
    }

    public static void load(String url, @DrawableRes int placeholder, ImageView view) {
        load(Glide.with(view.getContext()), url, placeholder, view);
    }

    private static void load(RequestManager manager, String url, int placeholder, ImageView view) {
        // No cross-fade: rounded image views (the head portraits) do not draw a TransitionDrawable.
        manager.load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(view);
    }
}
