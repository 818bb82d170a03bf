/*
 * Called from WebView page JavaScript: androidSetShare casts the stored context to
 * ShareWebViewActivity and passes it a share flag that is always "1" or "0".
 */
package com.fenrorex.slsw.entity;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.fenrorex.slsw.ui.ShareWebViewActivity;

public class JavaScriptObject {
    private Context context;

    public JavaScriptObject(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void checkMyReward() {
    }

    @JavascriptInterface
    public void androidSetShare(String data) {
        // Only the exact string "1" yields "1"; null or any other text gives "0". The context must
        // be that activity for the cast to succeed.
        if (TextUtils.equals("1", data)) {
            ((ShareWebViewActivity) context).setShare("1");
        } else {
            ((ShareWebViewActivity) context).setShare("0");
        }

    }
}
