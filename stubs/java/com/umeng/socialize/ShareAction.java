// Stand-in for the Umeng share SDK's ShareAction: without the SDK every platform goes to the system share sheet, as text.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        String description = web.getDescription() == null ? "" : web.getDescription() + "\n";
        intent.putExtra(Intent.EXTRA_TEXT, description + web.toUrl());
        activity.startActivity(Intent.createChooser(intent, web.getTitle()));
    }
}
