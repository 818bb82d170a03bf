/*
 * Checks the personal center tab of the main screen after the seeded worker logs in. It covers the
 * profile and badge counts shown there, how the badges follow unread messages and refunds across a
 * pause and resume, and the two switches that ask first and then follow the server. It also covers
 * the invitation pages the tab opens. Server state is set up or read back directly, through the
 * stub backend's own stub/ requests or through the app's models with the stored token, and is
 * compared with what the views show. launch, center, fragment, text, open and confirm are also
 * used by EvaluationAndCallLogTest.
 */
package com.fenrorex.slsw.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.StandIn.Result;
import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.MessageRecordRequest;
import com.fenrorex.slsw.entity.request.MessageStateSetRequest;
import com.fenrorex.slsw.entity.request.RefundAuditListRequst;
import com.fenrorex.slsw.entity.request.UnreadMessageRequest;
import com.fenrorex.slsw.entity.request.WorkerInfoRequest;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.entity.response.MessageStateSetResponse;
import com.fenrorex.slsw.entity.response.RefundAuditListRespone;
import com.fenrorex.slsw.entity.response.UnreadMessageEntity;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.model.MessageRecordModel;
import com.fenrorex.slsw.mvp.model.MessageStateSetModel;
import com.fenrorex.slsw.mvp.model.NewMessageModel;
import com.fenrorex.slsw.mvp.model.RefundAuditListModel;
import com.fenrorex.slsw.mvp.model.order.AcceptOrderModel;
import com.fenrorex.slsw.ui.other.WebActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 to J8, J13 and J14: the personal center, tab 3 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    /**
     * The seeded worker's phone, also passed as the phone parameter of the stub/ requests.
     */
    static final String PHONE = "13800000001";

    /** Logs the seeded worker in from the launcher; the main screen opens on the personal center. */
    static ActivityController<MainActivity> launch() throws Exception {
        // StandIn.logIn hands back the intent the login screen started, without starting it.
        Intent next = StandIn.logIn(StandIn.launch("device-profile"), PHONE, "123456");
        // Built here, not through StandIn.start, so the test keeps the controller and can pause
        // and resume the activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Runs the work the activity's creation posted to the main looper.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The personal center of the main screen, once its profile has loaded. */
    static View center(MainActivity main) {
        // The worker name is filled in once the profile request answers, so its text marks the
        // load as done.
        View center = fragment(main.getSupportFragmentManager(), PersonalCenterFragment.class).getView();
        StandIn.await(() -> text(center, R.id.worker_name).length() > 0);
        return center;
    }

    /**
     * Idles the looper first so committed fragment transactions have run; returns the first
     * fragment of the type and fails the test when there is none.
     */
    static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        // The view must be a TextView; its text is turned into a String so it can be compared with
        // equals.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view and starts the activity it asks for. */
    static Activity open(Activity from, View view) throws Exception {
        // The click only records the intent on the shadow; it is taken from there and started, so
        // the new screen is created and settled.
        view.performClick();
        return StandIn.start(shadowOf(from).getNextStartedActivity());
    }

    static void confirm(FragmentManager manager, boolean yes) {
        // Looked up as a fragment of the given manager, so a dialog shown from a child fragment
        // needs that fragment's child manager.
        CommonDialog dialog = fragment(manager, CommonDialog.class);
        dialog.getView().findViewById(yes ? R.id.common_dialog_confirm : R.id.common_dialog_cancel).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The worker as the stand-in now holds it (not through the screens' shared model). */
    static WorkerInfoEntity.Worker worker() {
        Result<WorkerInfoEntity> info = new Result<>();
        // An empty anonymous subclass of ModelProtocol is enough to carry the callback through
        // ModelTemplate.
        ModelTemplate.request(new ModelProtocol<WorkerInfoEntity>(info) {
        }, new WorkerInfoRequest(TokenManager.getToken()));
        return info.await().data.getWorker();
    }

    private static int unread() {
        // The unread count as the backend reports it, to compare with the badge.
        Result<UnreadMessageEntity> count = new Result<>();
        new NewMessageModel(count).getUnreadCount(new UnreadMessageRequest(TokenManager.getToken()));
        return count.await().data.getUnreadCount();
    }

    @Test
    public void theDashboardShowsTheWorkerAndTheBadges() throws Exception {
        ActivityController<MainActivity> controller = launch();
        // A client's order, which the worker takes; then a message comes and the client asks for money back.
        String order = StandIn.get("stub/order?phone=" + PHONE);
        Result<String> accepted = new Result<>();
        new AcceptOrderModel().acceptOrder(order, null, accepted);
        // The acceptance must have gone through before the refund builds on it.
        assertEquals(null, accepted.await().error);
        // Adds one unread message for the worker.
        StandIn.get("stub/message?phone=" + PHONE + "&title=t&content=c&type=2");
        // A non-empty body means the refund request was recorded.
        assertFalse(StandIn.get("stub/refund?order=" + order + "&amount=10").isEmpty());
        // Pausing and resuming lets the center load its data again and pick up the changes made
        // above.
        controller.pause().resume();
        MainActivity main = controller.get();
        View center = center(main);
        WorkerInfoEntity.Worker worker = worker();
        assertEquals("张师傅", text(center, R.id.worker_name));
        assertEquals(PHONE, text(center, R.id.phone_number));
        assertEquals("通话记录7", text(center, R.id.call_count));
        // Compared with the backend's current figure, and waited for since it may arrive after the
        // name.
        StandIn.await(() -> text(center, R.id.order_count).equals("接单数" + worker.getOrderCount()));
        assertEquals("评论数4.8", text(center, R.id.grade_score));
        assertEquals(View.VISIBLE, center.findViewById(R.id.write_invitation_code).getVisibility());
        // The refund badge shows once the refund list has loaded.
        StandIn.await(() -> center.findViewById(R.id.refund_recode_count).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread()), text(center, R.id.message_recode_count));
        assertEquals(View.VISIBLE, center.findViewById(R.id.message_recode_count).getVisibility());
        // The main screen's tab also marks unread messages.
        assertEquals(View.VISIBLE, main.findViewById(R.id.personal_center_message_count).getVisibility());
        Result<RefundAuditListRespone> audits = new Result<>();
        // The badge text must equal the count the refund audit list reports.
        ModelTemplate.request(new RefundAuditListModel(audits), new RefundAuditListRequst(TokenManager.getToken()));
        assertEquals(audits.await().data.getCount(), text(center, R.id.refund_recode_count));
    }

    @Test
    public void theMessageBadgesHideWhenNothingIsUnread() throws Exception {
        ActivityController<MainActivity> main = launch();
        View center = center(main.get());
        View tab = main.get().findViewById(R.id.personal_center_message_count);
        // The worker reads every message elsewhere; the personal center shows that when it comes back.
        Result<MessageRecordResponse> messages = new Result<>();
        // Fetches the worker's messages to collect their ids.
        ModelTemplate.request(new MessageRecordModel(messages), new MessageRecordRequest(TokenManager.getToken()));
        List<String> ids = new ArrayList<>();
        for (MessageRecordResponse.MessagesBean m : messages.await().data.getMessages()) {
            ids.add(m.getId());
        }
        Result<MessageStateSetResponse> read = new Result<>();
        // Marks every collected id read in one request.
        ModelTemplate.request(new MessageStateSetModel(read), new MessageStateSetRequest(TokenManager.getToken(), ids.toArray(new String[0])));
        read.await();
        // After the resume reloads the counts, both badges hide when nothing is unread.
        main.pause().resume();
        StandIn.await(() -> center.findViewById(R.id.message_recode_count).getVisibility() == View.GONE);
        assertEquals(View.GONE, tab.getVisibility());
        // No type parameter this time; one new message must bring both badges back with a count of
        // 1.
        StandIn.get("stub/message?phone=" + PHONE + "&title=t&content=c");
        main.pause().resume();
        StandIn.await(() -> tab.getVisibility() == View.VISIBLE);
        assertEquals("1", text(center, R.id.message_recode_count));
    }

    /** Clicks a switch and answers its dialog; the switch moves only when the server answers. */
    private static void flip(View center, FragmentManager dialogs, int id, boolean yes) {
        CompoundButton button = (CompoundButton) center.findViewById(id);
        boolean before = button.isChecked();
        button.performClick();
        // The click alone leaves the switch as it was; it changes only after the dialog is
        // answered and the server replies.
        assertEquals(before, button.isChecked());
        confirm(dialogs, yes);
        // When the dialog is cancelled there is nothing to wait for, so the condition holds at
        // once.
        StandIn.await(() -> button.isChecked() != before || !yes);
    }

    @Test
    public void theSwitchesAskFirstAndFollowTheServer() throws Exception {
        MainActivity main = launch().get();
        View center = center(main);
        // The confirm dialogs are children of PersonalCenterFragment, so they are looked up in its
        // child manager.
        FragmentManager dialogs = fragment(main.getSupportFragmentManager(), PersonalCenterFragment.class).getChildFragmentManager();
        boolean taking = ((CompoundButton) center.findViewById(R.id.radio_ordertake)).isChecked();
        boolean calling = ((CompoundButton) center.findViewById(R.id.radio_call)).isChecked();
        // Cancelling leaves the server value as it was: "1" when the switch started on.
        flip(center, dialogs, R.id.radio_ordertake, false);
        assertEquals(taking ? "1" : "0", worker().getAllowAcceptOrder());
        // Accepting flips each switch on the server, so both values turn to the opposite of where
        // they started.
        flip(center, dialogs, R.id.radio_ordertake, true);
        flip(center, dialogs, R.id.radio_call, true);
        assertEquals(taking ? "0" : "1", worker().getAllowAcceptOrder());
        assertEquals(calling ? "0" : "1", worker().getIsCall());
        // Flipping both again restores the starting values.
        flip(center, dialogs, R.id.radio_ordertake, true);
        flip(center, dialogs, R.id.radio_call, true);
        assertEquals(taking ? "1" : "0", worker().getAllowAcceptOrder());
        assertEquals(calling ? "1" : "0", worker().getIsCall());
    }

    @Test
    public void theInvitationPageOpensAndShares() throws Exception {
        MainActivity main = launch().get();
        Activity page = open(main, center(main).findViewById(R.id.my_invitation_code));
        // The page loads the worker's invitation URL as the backend reports it.
        String url = worker().getMyInvitationUrl();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The URL is cut to start at "html/" because StandIn.get resolves paths against the
        // backend's root; the page must serve HTML.
        assertTrue(StandIn.get(url.substring(url.indexOf("html/"))).contains("<html"));
        StandIn.click(page, R.id.share);
        // Picks the WeChat share in the dialog the share button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        // The share intent travels inside the started intent's EXTRA_INTENT, as a chooser carries
        // it.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page.getString(R.string.invitation_share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the share description, a newline, then the worker's share URL.
        assertEquals(page.getString(R.string.invitation_share_description) + "\n" + worker().getInvitationShareUrl(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theInvitationCodeRowOpensItsPage() throws Exception {
        MainActivity main = launch().get();
        Activity page = open(main, center(main).findViewById(R.id.write_invitation_code));
        assertTrue(page instanceof WebActivity);
        assertEquals("邀请码", text(page, R.id.web_title));
        assertEquals(worker().getRecommendationUrlAdd(), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // This page shows no share button.
        assertEquals(View.GONE, page.findViewById(R.id.share).getVisibility());
    }
}
