/*
 * Handles JPush broadcasts of three kinds. An opened notification passes its extras JSON to
 * PushUtil.parseMessage for navigation. A received notification reads a "Sound" field from its
 * extras and plays the matching raw sound. A registration-id broadcast stores the id under
 * "clientId" in the default shared preferences. Sounds play later through a Handler, using the
 * context saved by the latest onReceive.
 */
package com.fenrorex.slsw.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenrorex.slsw.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    /**
     * Handler message codes, one for each sound; all that matters is that they are different from
     * each other.
     */
    private static final int CANCEL = 0xc9;
    private static final int NEWORDER = 0xca;
    private static final int PAYMENT = 0xcb;
    /**
     * Overwritten on every broadcast and read later by the handler, so a sound uses the context of
     * the most recent onReceive.
     */
    private Context context;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the receiver, so
     * playback runs after onReceive has posted the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CANCEL:
                    playMusic(context, R.raw.cancel1);
                    break;
                case NEWORDER:
                    playMusic(context, R.raw.neworder1);
                    break;
                case PAYMENT:
                    playMusic(context, R.raw.payment1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // Saved before any branch so that handleMessage has a context when a queued sound runs.
        this.context = context;
        Bundle bundle = intent.getExtras();
        Log.i("极光推送:", "接收成功");
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i(TAG, "[MyReceiver]用户点击通知的标题" + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.i(TAG, "[MyReceiver]附加字段" + extras);
            // TextUtils.isEmpty treats null as empty, so a notification without extras opens
            // nothing.
            if (!TextUtils.isEmpty(extras)) {
                PushUtil.parseMessage(context, extras);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            Log.i(TAG, "[MyReceiver]用户收到了通知,通知的标题为" + title);
            String contentText = bundle.getString(JPushInterface.EXTRA_ALERT);
            Log.i(TAG, "[MyReceiver]用户收到了通知,通知的内容为" + contentText);
            final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(extras)) {
                processCustomMessage(context, extras);
            }
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            // The application context is used so the id always lands in the same default
            // preferences file, whatever context delivered the broadcast.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            sharedPreferences.edit().putString("clientId", regId).apply();
        }
    }

    private void processCustomMessage(Context context, String extras) {
        try {
            JSONObject json = new JSONObject(extras);
            // If "Sound" is missing, getString throws a JSONException, which is caught below, and
            // nothing plays. For example, {"Sound":"cancel1.wav"} sends CANCEL, which plays
            // R.raw.cancel1.
            String sound = json.getString("Sound");
            if (!TextUtils.isEmpty(sound)) {
                // Any sound name other than these three sends no message.
                switch (sound) {
                    case "neworder1.wav":
                        mHandler.sendEmptyMessage(NEWORDER);
                        break;
                    case "cancel1.wav":
                        mHandler.sendEmptyMessage(CANCEL);
                        break;
                    case "payment1.wav":
                        mHandler.sendEmptyMessage(PAYMENT);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void playMusic(Context context, int raw) {
        // Builds an android.resource URI from the package name and the numeric resource id, which
        // RingtoneManager resolves to the bundled sound.
        String path = "android.resource://" + context.getPackageName() + "/" + raw;
        Uri uri = Uri.parse(path);
        Ringtone rt = RingtoneManager.getRingtone(context, uri);
        rt.play();
    }


}
