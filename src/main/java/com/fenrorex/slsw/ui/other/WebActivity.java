package com.fenrorex.slsw.ui.other;

import android.content.Context;
import android.content.Intent;

import com.fenrorex.slsw.ui.ShareWebViewActivity;
import com.fenrorex.slsw.ui.receiver.PushInfo;

/**
 * A web page under a title, with no share button: ShareWebViewActivity on a PushInfo that holds
 * only the url and the title.
 */
public class WebActivity extends ShareWebViewActivity {

    public static void start(Context context, String url, String title) {
        PushInfo pushInfo = new PushInfo();
        pushInfo.setUrl(url);
        pushInfo.setTitle(title);
        Intent intent = new Intent(context, WebActivity.class);
        // The key ShareWebViewActivity reads its PushInfo from.
        intent.putExtra("PushInfo", pushInfo);
        context.startActivity(intent);
    }
}
