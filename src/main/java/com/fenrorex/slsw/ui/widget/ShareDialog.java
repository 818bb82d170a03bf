/*
 * Sets up a bottom-anchored, full-width window with a transparent background and wires one button
 * to each platform. The setters only store fields, which share reads when a button is clicked, so
 * they must be called before the user picks a platform.
 */
package com.fenrorex.slsw.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.fenrorex.slsw.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom share panel (WeChat friends, WeChat moments, QQ) for a web page: its URL, title, text
 * and image. Choosing a platform shares the page there and closes the panel.
 */
public class ShareDialog extends Dialog {

    private final Activity activity;
    private UMImage image;
    private String title;
    private String text;
    private String url;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_share_dialog);
        Window window = getWindow();
        // The transparent window background lets the layout's own background decide what shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width fills the screen and the height wraps the panel; this is called after
        // setContentView so the window already has its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_pop_animation);
        findViewById(R.id.share_wechat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.share_wechat_circle).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.share_qq).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
        findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
    }

    public void setImage(UMImage image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds a fresh UMWeb from the current fields on each click. The title and text pass through
     * as they are, even null; a thumbnail is attached only when an image was set.
     */
    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        if (image != null) {
            web.setThumb(image);
        }
        // Sharing starts from the activity given at construction, and the panel closes right after
        // the share starts, not after its result comes back.
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
        dismiss();
    }
}
