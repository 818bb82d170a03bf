/*
 * Tests send push notices into the app as broadcasts and check what follows: the registration ID
 * kept and uploaded at login, the sound a received notice plays, the screen a tapped notice starts
 * along with its extras, and a running main screen switching tabs. They also cover a notice held
 * until login, PushUtil's cold-start parse, and a web page whose JavaScript bridge shows or hides
 * sharing. notice builds the broadcast and runs the main looper. tap wraps notice for opened
 * notices and takes the next activity the application started, so each tap reads at most one
 * started intent. ORDER and MESSAGE are JSON fragments, each beginning with a comma, that are
 * appended after AppViewId.
 */
package com.fenrorex.slsw.ui.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.entity.JavaScriptObject;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.ShareWebViewActivity;
import com.fenrorex.slsw.ui.account.AccountActivity;
import com.fenrorex.slsw.ui.evaluation.MyEvaluationActivity;
import com.fenrorex.slsw.ui.login.LoginActivity;
import com.fenrorex.slsw.ui.login.MessageCenterActivity;
import com.fenrorex.slsw.ui.login.NewWorker;
import com.fenrorex.slsw.ui.login.PersonalInfoActivity;
import com.fenrorex.slsw.ui.order.HistoryOrderActivity;
import com.fenrorex.slsw.ui.order.OrderDetailActivity;
import com.fenrorex.slsw.ui.serviceinfo.ServiceInfoActivity;
import com.fenrorex.slsw.ui.widget.NewCommonDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46 to J49: the push registration, a notice's sound, the screen a tapped notice opens, the web bridge. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Its order id 1001 is the value tests expect back as the order_id extra.
     */
    private static final String ORDER = ",\"Order\":{\"OrderId\":\"1001\"}";
    /**
     * Its Content is the text the certification screen's message extra must carry.
     */
    private static final String MESSAGE = ",\"Message\":{\"Id\":\"7\",\"Title\":\"认证通过\",\"Content\":\"您的健康证已通过审核\",\"IsRead\":\"0\",\"MessageType\":\"1\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The push client hands a notice to the app's receiver. */
    private void notice(String action, String extras) {
        // Setting the package and category to the app's own package aims the broadcast at the app,
        // with a fixed title and the JSON extras string. Idling the main looper lets the receiver,
        // and anything it starts, run before the caller checks.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知").putExtra(JPushInterface.EXTRA_EXTRA, extras));
        ShadowLooper.idleMainLooper();
    }

    /** The worker taps a notice of the given JumpType and appViewId; answers what it starts, or null. */
    private Intent tap(String jumpType, String appViewId, String more) {
        // For example, tap("1", "4", ORDER) sends
        // {"JumpType":"1","AppViewId":"4","Order":{"OrderId":"1001"}}. more must be empty or begin
        // with a comma.
        notice(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"JumpType\":\"" + jumpType + "\",\"AppViewId\":\"" + appViewId + "\"" + more + "}");
        // Null when nothing was started. Each call takes one intent off the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The platform sends the seeded worker a message through the stand-in; answers a notice's Message about it. */
    private static String message(String content) throws Exception {
        // StandIn is started before the get. The content is URL-encoded for the query, and the
        // returned id becomes the message Id, so the screen opened later can show that stored
        // message.
        StandIn.start();
        String id = StandIn.get("stub/message?phone=13800000001&title=t&content=" + URLEncoder.encode(content, "UTF-8"));
        return ",\"Message\":{\"Id\":\"" + id + "\",\"Title\":\"t\",\"Content\":\"" + content + "\",\"IsRead\":\"0\",\"MessageType\":\"1\"}";
    }

    /** The text the message screen that the intent opens shows as its content. */
    private static String content(Intent intent) throws Exception {
        // The activity is started through StandIn before its message_content text is read.
        return ((TextView) StandIn.start(intent).findViewById(R.id.message_content)).getText().toString();
    }

    private static String screen(Intent intent) {
        // A null intent gives null, so a case that starts nothing compares equal to an expected
        // null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theRegistrationIdIsKeptAndUploadedAtLogin() throws Exception {
        // Idling lets registration finish, so the ID is already stored under "clientId".
        ShadowLooper.idleMainLooper();
        String id = JPushInterface.getRegistrationID(app);
        assertEquals(id, PreferenceManager.getDefaultSharedPreferences(app).getString("clientId", null));
        NewWorker.logIn("13977770006");
        // The upload comes after login, so the test polls until StandIn's push record for the
        // phone is non-empty. The record must then begin with the ID and DeviceType 0.
        StandIn.await(() -> !StandIn.get("stub/push?phone=13977770006").isEmpty());
        assertTrue(StandIn.get("stub/push?phone=13977770006").startsWith(id + " (DeviceType 0, from device "));
    }

    @Test
    public void aReceivedNoticePlaysTheSoundItNames() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Each raw sound gets 1000 ms media info with no preparation delay, so its player can
        // prepare and play.
        int[] raws = {R.raw.neworder1, R.raw.cancel1, R.raw.payment1};
        for (int raw : raws) {
            ShadowMediaPlayer.addMediaInfo(sound(raw), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each created player's shadow is collected in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // "other.wav" names no known sound and the last notice names none, so only three players
        // are made, in the order neworder1, cancel1, payment1. Each must use its raw's
        // android.resource URI and still be playing.
        for (String name : new String[]{"neworder1.wav", "other.wav", "cancel1.wav", "payment1.wav"}) {
            notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"Sound\":\"" + name + "\"}");
        }
        notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"AppViewId\":\"1\"}");
        assertEquals(3, players.size());
        for (int i = 0; i < raws.length; i++) {
            assertEquals(sound(raws[i]), players.get(i).getDataSource());
            assertTrue(players.get(i).isReallyPlaying());
        }
    }

    private DataSource sound(int raw) {
        // The URI joins the package name and the raw id.
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + raw));
    }

    @Test
    public void aTappedNoticeOpensTheScreenItsAppViewIdNames() throws Exception {
        // The array index is the AppViewId sent, except index 13, which is described below.
        Class<?>[] screens = {LoginActivity.class, MainActivity.class, HistoryOrderActivity.class, MainActivity.class,
                OrderDetailActivity.class, MainActivity.class, PersonalInfoActivity.class, MyEvaluationActivity.class,
                MessageCenterActivity.class, AccountActivity.class, ServiceInfoActivity.class, ServiceInfoActivity.class,
                MainActivity.class, MainActivity.class};
        // The showFragement extra, or -1 when absent. Ids 1, 3, 5 and 12 give tabs 0, 2, 3 and 1
        // on MainActivity.
        int[] tabs = {-1, 0, -1, 2, -1, 3, -1, -1, -1, -1, -1, -1, 1, -1};
        for (int id = 0; id < screens.length; id++) {
            // Index 13 sends "99", an id with no screen of its own, which still opens MainActivity
            // with no tab. Every tap carries both fragments, so each screen finds the extras it
            // reads.
            Intent intent = tap("1", id == 13 ? "99" : String.valueOf(id), ORDER + MESSAGE);
            assertEquals(screens[id].getName(), screen(intent));
            assertEquals(tabs[id], intent.getIntExtra("showFragement", -1));
        }
        // Each of these ids carries its own extra: 4 the order id, 10 a fixed key, 11 the message,
        // and 12 the whole notice as PushInfo.
        assertEquals("1001", tap("1", "4", ORDER).getStringExtra("order_id"));
        assertEquals("Certification", tap("1", "10", "").getStringExtra("CertificationKey"));
        Intent certified = tap("1", "11", MESSAGE);
        assertEquals("您的健康证已通过审核", ((MessageRecordResponse.MessagesBean) certified.getSerializableExtra("message")).getContent());
        assertEquals("12", ((PushInfo) tap("1", "12", ORDER).getSerializableExtra("PushInfo")).getAppViewId());
        // Id 8, given a message StandIn really holds, opens a screen showing that message's
        // content.
        assertEquals("新订单请及时处理", content(tap("1", "8", message("新订单请及时处理"))));
        // JumpType 3 starts nothing.
        assertNull(tap("3", "1", ""));
        // An opened notice with no AppViewId starts nothing either.
        notice(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"JumpType\":\"1\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNoticeForATabSwitchesTheRunningMainScreen() throws Exception {
        ActivityController<MainActivity> main = NewWorker.logIn("13977770007");
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.viewPager);
        // Each tapped intent is delivered to the running main screen with newIntent. Id 3 turns to
        // page 2 and id 1 to page 0, matching the tabs table above.
        main.newIntent(tap("1", "3", ""));
        assertEquals(2, pager.getCurrentItem());
        main.newIntent(tap("1", "1", ""));
        assertEquals(0, pager.getCurrentItem());
        // Id 12 shows a dialog instead, and confirming it turns to page 1.
        main.newIntent(tap("1", "12", ORDER));
        NewCommonDialog dialog = NewWorker.fragment(main.get().getSupportFragmentManager(), NewCommonDialog.class);
        assertEquals("抢单中心有新的订单啦，快来看看吧", ((TextView) dialog.getView().findViewById(R.id.common_dialog_content)).getText().toString());
        dialog.getView().findViewById(R.id.common_dialog_confirm).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aNoticeTappedWhenTheAppIsNotRunningReachesItsScreenAfterLogin() throws Exception {
        String phone = "13977770008";
        NewWorker.register(phone);
        StandIn.launch("device-" + phone);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The only running process belongs to another package, so the tap opens LoginActivity
        // instead of the detail.
        shadowOf(manager).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo("com.other.app", 2, null)));
        Activity login = StandIn.start(tap("1", "4", ORDER));
        assertTrue(login instanceof LoginActivity);
        // Logging in starts main, which then starts the detail with the order id 1001 kept from
        // the notice.
        Activity main = StandIn.start(StandIn.logIn(login, phone, NewWorker.PASSWORD));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), screen(detail));
        assertEquals("1001", detail.getStringExtra("order_id"));
    }

    @Test
    public void aColdStartOpensTheScreensItKnows() throws Exception {
        // A bare Activity serves only as the context that PushUtil.parse starts screens from.
        Activity main = Robolectric.buildActivity(Activity.class).create().get();
        // ids and screens pair by index. Id 12 starts nothing here.
        String[] ids = {"0", "2", "4", "6", "8", "9", "10", "11", "12"};
        Class<?>[] screens = {LoginActivity.class, HistoryOrderActivity.class, OrderDetailActivity.class, PersonalInfoActivity.class,
                MessageCenterActivity.class, AccountActivity.class, ServiceInfoActivity.class, ServiceInfoActivity.class, null};
        for (int i = 0; i < ids.length; i++) {
            Bundle extras = new Bundle();
            extras.putSerializable("PushInfo", new Gson().fromJson("{\"AppViewId\":\"" + ids[i] + "\"" + ORDER
                    + (ids[i].equals("8") ? message("账户余额有变动") : "") + "}", PushInfo.class));
            PushUtil.parse(main, extras);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i] == null ? null : screens[i].getName(), screen(intent));
            if (ids[i].equals("8")) {
                assertEquals("账户余额有变动", content(intent));
            }
        }
        // A bundle with no PushInfo starts nothing.
        PushUtil.parse(main, new Bundle());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aWebNoticeOpensAPageWhoseBridgeShowsOrHidesSharing() throws Exception {
        StandIn.start();
        // The page comes from the directory named by the slsw.html system property.
        String url = System.getProperty("slsw.html") + "invitation.htm";
        // JumpType 2 carries Url, Title, IsShare "0" and ShareUrl, and opens ShareWebViewActivity.
        Intent opened = tap("2", "0", ",\"Url\":\"" + url + "\",\"Title\":\"邀请好友\",\"IsShare\":\"0\",\"ShareUrl\":\"" + url + "\"");
        assertEquals(ShareWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so the WebView has loaded the
        // page.
        ActivityController<ShareWebViewActivity> controller = Robolectric.buildActivity(ShareWebViewActivity.class, opened).setup();
        Activity page = controller.get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A link to another site opens in the browser, away from the bridge; one on the page's own site opens in place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("https://example.com/", shadowOf(page).getNextStartedActivity().getDataString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?again");
        assertEquals(url + "?again", shadowOf(web).getLastLoadedUrl());
        assertEquals("邀请好友", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        // IsShare "0" leaves the share action hidden.
        assertFalse(shareShown(page));
        JavaScriptObject bridge = (JavaScriptObject) shadowOf(web).getJavascriptInterface("android");
        // "1" shows the share action. "yes" below hides it again, so of the values tried here only
        // "1" shows it.
        bridge.androidSetShare("1");
        assertTrue(shareShown(page));
        // Chosen, the action opens the share dialog that the title bar's share icon opens.
        assertTrue(shadowOf(page).getOptionsMenu().performIdentifierAction(R.id.share, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        // The share_wechat button starts an intent that wraps, as EXTRA_INTENT, the intent whose
        // text must end with the page's url.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
        bridge.androidSetShare("yes");
        assertFalse(shareShown(page));
        // Destroying the activity must unregister the page from EventBus.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    /** Presses the menu key, as a person would, and answers whether the share action shows; closes the menu again. */
    private static boolean shareShown(Activity page) {
        menuKey(page);
        // Item 0 is the share action.
        boolean shown = shadowOf(page).getOptionsMenu().getItem(0).isVisible();
        // The menu is closed again only when the action was visible.
        if (shown) {
            menuKey(page);
        }
        return shown;
    }

    private static void menuKey(Activity page) {
        // The menu is rebuilt on the next frame after the page changes it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A down and an up event together make one full press.
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // Idling runs the handlers the key press queued.
        ShadowLooper.idleMainLooper();
    }
}
