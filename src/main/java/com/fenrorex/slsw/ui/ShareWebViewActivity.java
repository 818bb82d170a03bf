/*
 * Shows a pushed web page with a title bar, a back button and an optional share action. start
 * passes a PushInfo through the intent, and onCreate reads it before initView. Every later method
 * dereferences pushInfo, so it must be present. Two rules on isShare decide sharing: one for the
 * layout's share button and one for the menu item. EventBus events and setShare can change the
 * menu item later. Back first walks the WebView's history and closes the activity only when that
 * history is empty.
 */
package com.fenrorex.slsw.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.JavaScriptObject;
import com.fenrorex.slsw.entity.event.EventHideShareAction;
import com.fenrorex.slsw.entity.event.EventReloadUrl;
import com.fenrorex.slsw.entity.event.EventShowShareAction;
import com.fenrorex.slsw.ui.receiver.PushInfo;
import com.fenrorex.slsw.ui.widget.ShareDialog;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareWebViewActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.web_title)
    TextView webTitle;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * start writes the PushInfo under this key and onCreate reads it back under the same key.
     */
    private static String PUSH_KEY = "PushInfo";
    private PushInfo pushInfo;
    @Bind(R.id.share)
    ImageView share;
    /**
     * Set in onCreateOptionsMenu. The show and hide event handlers use it, so they rely on the
     * menu having been created before such an event arrives.
     */
    private MenuItem shareMenuItem;

    public static void start(Context context, PushInfo pushInfo) {
        Intent intent = new Intent(context, ShareWebViewActivity.class);
        intent.putExtra(PUSH_KEY, pushInfo);
        // A tapped push notice starts it from the receiver's context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_web_view);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods get events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Must be read before initView, which loads pushInfo's URL and title at once.
        pushInfo = (PushInfo) getIntent().getSerializableExtra(PUSH_KEY);
        initView();
    }

    private void initView() {
        WebSettings iPingWebSettings = webView.getSettings();
        iPingWebSettings.setJavaScriptEnabled(true);
        iPingWebSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the pushed page's own site opens here, beside the app's bridge; other links
                // open in the browser.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pushInfo.getUrl()).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true tells the WebView the app has handled the navigation itself in
                // both branches, so the WebView does not load the URL a second time.
                return true;
            }
        });
        // Page scripts reach JavaScriptObject under the global name "android".
        webView.addJavascriptInterface(new JavaScriptObject(this), "android");
        webView.loadUrl(pushInfo.getUrl());
        webTitle.setText(pushInfo.getTitle());
        // The button stays only when isShare is exactly "1" or "true". For example "0", "yes" or
        // null all hide it, because TextUtils.equals returns false for a null argument.
        if(!TextUtils.equals("1",pushInfo.getIsShare()) && !TextUtils.equals("true", pushInfo.getIsShare())){
            share.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        // Kept so the event handlers and setShare can toggle this item after the menu exists.
        shareMenuItem = menu.getItem(0);
        // This rule differs from the button's rule. With isShare "yes" and a share URL, the menu
        // item shows while the layout button is hidden.
        if (TextUtils.isEmpty(pushInfo.getIsShare())
                || TextUtils.equals(pushInfo.getIsShare(), "0")
                || TextUtils.isEmpty(pushInfo.getShareUrl())) {
            menu.getItem(0).setVisible(false).setEnabled(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.share)
    public void share() {
        // A picture URL is used first, then a non-zero drawable resource id. If neither is set,
        // the dialog gets no image.
        ShareDialog shareDialog = new ShareDialog(this);
        if (!TextUtils.isEmpty(pushInfo.getSharePic())) {
            shareDialog.setImage(new UMImage(this, pushInfo.getSharePic()));
        } else if (pushInfo.getSharePicResources() != 0) {
            shareDialog.setImage(new UMImage(this, BitmapFactory.decodeResource(getResources(), pushInfo.getSharePicResources())));
        }
        shareDialog.setTitle(pushInfo.getShareTitle());
        shareDialog.setText(pushInfo.getShareDescription());
        shareDialog.setUrl(pushInfo.getShareUrl());
        shareDialog.show();
    }

    @Subscribe
    public void onReloadEvent(EventReloadUrl reloadUrl) {
        // A null event or an empty URL is ignored, so the current page stays loaded.
        if (reloadUrl != null && !TextUtils.isEmpty(reloadUrl.getUrl())) {
            webView.loadUrl(reloadUrl.getUrl());
        }
    }

    @Subscribe
    public void onHideShareEvent(EventHideShareAction eventHideShareAction) {
        shareMenuItem.setVisible(false).setEnabled(false);
    }

    @Subscribe
    public void onShowShareEvent(EventShowShareAction eventShowShareAction) {
        shareMenuItem.setVisible(true).setEnabled(true);
    }


    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back in the WebView's history. Only when that history is
        // empty does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which applies the menu rule to
     * the new value. The layout button's visibility from initView is not recomputed.
     */
    public void setShare(String isShare) {
        pushInfo.setIsShare(isShare);
        invalidateOptionsMenu();
    }
}
