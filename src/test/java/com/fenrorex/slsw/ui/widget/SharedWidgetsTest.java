/*
 * Robolectric tests that check the shared list, error and dialog widgets through the screens that
 * use them. They drive a HeaderViewLayout with real touch events through pull, and read the
 * outcome from adapter counts, views, toasts and started intents. PushedEvaluations is a
 * SuperRefreshListActivity that hands evaluations from an EvaluationPresenter to render and
 * renderMore. register and post reach the server's HTTP API directly to create a worker or end a
 * session, and StandIn.get switches the server's stubs. Each test logs in on its own device id.
 */
package com.fenrorex.slsw.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.common.CaptchaType;
import com.fenrorex.slsw.entity.bean.Evaluation;
import com.fenrorex.slsw.mvp.presenter.EvaluationPresenter;
import com.fenrorex.slsw.mvp.view.evaluation.MyEvaluationView;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.evaluation.MyEvaluationActivity;
import com.fenrorex.slsw.ui.evaluation.adapter.CommentAdapter;
import com.fenrorex.slsw.ui.grab.GrabFragment;
import com.fenrorex.slsw.ui.login.LoginActivity;
import com.fenrorex.slsw.ui.login.register.RegisterActivity;
import com.fenrorex.slsw.ui.widget.list.SuperRefreshListActivity;
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the shared widgets, through the screens that use them: ListActivity's render and
 * renderMore with HeaderViewLayout's load-more switch, the errors of BaseActivity/BaseFragment,
 * and CommonDialog's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    /** A worker of this test's own, registered through the stand-in: no evaluations, no orders. */
    private static final String NEW_WORKER = "13955550301";

    /**
     * The seeded worker has 12 evaluations, and the adapter count is checked after each pull.
     */
    @Test
    public void aListLoadsMorePagesUntilAnEmptyOneAndARefreshStartsOver() throws Exception {
        // The seeded worker has 12 evaluations: a full page of 10, then 2, then an empty page.
        logIn("device-widgets-list", "13800000001");
        Activity screen = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MyEvaluationActivity.class));
        View page = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());

        // First push: 10 plus 2 gives 12. Second push: an empty page leaves 12.
        assertTrue(pull(page, true));
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(pull(page, true));
        assertEquals(12, list.getAdapter().getItemCount());
        // The empty page turned loading more off: pulling up no longer shows the footer.
        assertFalse(pull(page, true));

        // A refresh renders the first page again, and loading more is on again.
        assertTrue(pull(page, false));
        // A pull down replaces the list with the first page of 10, and the next push again brings
        // it to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(pull(page, true));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** The evaluations as MyEvaluationActivity loads them, on the pull and push list SuperRefreshListActivity. */
    public static class PushedEvaluations extends SuperRefreshListActivity<Evaluation> implements MyEvaluationView {
        /**
         * The field is set before onCreate runs, so the presenter exists when the first page is
         * requested.
         */
        private final EvaluationPresenter presenter = new EvaluationPresenter(this);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The first page is requested only after super.onCreate, once the list views exist.
            presenter.obtainEvaluations();
        }

        /**
         * Pushing up asks the presenter for the next page, while a refresh asks for the first page
         * again.
         */
        @Override
        public void loadMore() {
            presenter.loadMore();
        }

        @Override
        public void onRefresh() {
            presenter.obtainEvaluations();
        }

        /**
         * Wraps the list in a CommentAdapter.
         */
        @Override
        protected RecyclerView.Adapter initAdapter(List<Evaluation> list) {
            CommentAdapter adapter = new CommentAdapter(this);
            adapter.setEvaluations(list);
            return adapter;
        }

        /**
         * The record argument is not used; the page is handed to render.
         */
        @Override
        public void renderEvaluations(List<Evaluation> evaluationList, String record) {
            render(evaluationList);
        }

        @Override
        public void renderMoreEvaluations(List<Evaluation> evaluationList) {
            renderMore(evaluationList);
        }

        /**
         * Empty: this screen shows no summary.
         */
        @Override
        public void renderMessage(String star, String finished) {
        }
    }

    @Test
    public void aPushToLoadMoreEndsWithItsPageSoTheNextCanFollow() throws Exception {
        logIn("device-widgets-push", "13800000001");
        // Built straight through Robolectric, without the login intents, after logIn has stored a
        // session.
        Activity screen = Robolectric.buildActivity(PushedEvaluations.class).setup().get();
        View page = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(pull(page, true));
        assertEquals(12, list.getAdapter().getItemCount());
        // The second push still moves, so the first push's footer was cleared when its page came
        // in.
        assertTrue(pull(page, true));
    }

    @Test
    public void anEmptyListShowsTheEmptyViewAndAnEndedSessionGoesBackToLogin() throws Exception {
        register(NEW_WORKER);
        logIn("device-widgets-empty", NEW_WORKER);
        Activity screen = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MyEvaluationActivity.class));
        View page = screen.getWindow().getDecorView();
        StandIn.await(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("评价总数 0", ((TextView) screen.findViewById(R.id.evaluation_count)).getText().toString());
        // With no evaluations, pulling up does not move the layout.
        assertFalse(pull(page, true));

        // The server ends the session: the next load answers 2004, and the worker is sent to login.
        post("WorkerInfo/Logout", "application/json", "{\"Token\":\"" + TokenManager.getToken() + "\"}");
        // A pull down still moves on an empty list and starts the load that meets the ended
        // session.
        assertTrue(pull(page, false));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(TokenManager.getToken());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent must carry FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aFailedRefreshShowsTheNetworkMessageAndKeepsTheList() throws Exception {
        // An order of this test's own in the grab centre, so that its list (a ListFragment) has rows.
        StandIn.start();
        StandIn.get("stub/order");
        Activity main = StandIn.start(logIn("device-widgets-grab", "13800000001"));
        StandIn.click(main, R.id.order_grab_ll);
        GrabFragment grab = null;
        // Keeps the last GrabFragment found, if there is more than one.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof GrabFragment) {
                grab = (GrabFragment) f;
            }
        }
        View page = grab.getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int rows = list.getAdapter().getItemCount();

        // Makes the server fail with 500; the finally block sets it back even when the pull
        // throws.
        StandIn.get("stub/outage?status=500");
        try {
            assertTrue(pull(page, false));
        } finally {
            StandIn.get("stub/outage?status=0");
        }
        // showedToast checks every toast shown during the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("网络连接失败，请检查您的网络设置"));
        // The failed refresh keeps the rows already shown and the list visible.
        assertEquals(rows, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void theDialogsButtonsRunTheirActionAndCloseIt() throws Exception {
        // An unknown phone: login offers registration in a CommonDialog that only its buttons close.
        FragmentActivity login = (FragmentActivity) StandIn.launch("device-widgets-dialog");
        StandIn.type(login, R.id.login_account_input, "13955550399");
        StandIn.type(login, R.id.login_pasword_input, "123456");
        StandIn.click(login, R.id.login_button);
        StandIn.await(() -> dialog(login) != null);
        View view = dialog(login).getView();
        assertEquals("您输入的手机号尚未注册，是否立即注册？",
                ((TextView) view.findViewById(R.id.common_dialog_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.common_dialog_title).getVisibility());
        // isCancelable being false means only the dialog's buttons close it.
        assertFalse(dialog(login).isCancelable());

        clickIn(login, R.id.common_dialog_cancel, "取消");
        assertNull(dialog(login));
        // Cancel only closes the dialog; the login screen stays.
        assertFalse(login.isFinishing());

        StandIn.click(login, R.id.login_button);
        StandIn.await(() -> dialog(login) != null);
        clickIn(login, R.id.common_dialog_confirm, "确定");
        assertNull(dialog(login));
        // Confirm opens registration with the entered phone and finishes the login screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13955550399", next.getStringExtra("PhoneNumber"));
        assertTrue(login.isFinishing());
    }

    /** Logs in from the launcher; answers the intent of the screen that follows (MainActivity). */
    private static Intent logIn(String deviceId, String phone) throws ClassNotFoundException {
        // Fails the test unless the login leads to MainActivity.
        Intent main = StandIn.logIn(StandIn.launch(deviceId), phone, "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /**
     * Drags the list's HeaderViewLayout from its end (up) or its top (down) and lets go, then waits
     * until the load that started is over. Answers whether the content followed the finger, that
     * is whether a footer (header) showed and the layout loaded.
     */
    private static boolean pull(View root, boolean up) {
        HeaderViewLayout layout = root.findViewById(R.id.refreshLayout);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Scrolls to the last or first item so the drag starts at the list's end; an empty list
        // has no adapter to scroll.
        if (list.getAdapter() != null) {
            list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
            ShadowLooper.idleMainLooper();
        }
        float x = layout.getWidth() / 2f;
        // The drag starts at the middle of the layout. dy is 0.8 of its height, upward when
        // negative: with a height of 1000, it runs from 500 to -300.
        float from = layout.getHeight() / 2f;
        float dy = (up ? -0.8f : 0.8f) * layout.getHeight();
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves, 10 ms apart, each covering a tenth of dy.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, x, from + dy * i / 10, 0));
        }
        // scrollY is read before the finger lifts, while a header or footer would still hold the
        // content away from zero.
        boolean moved = layout.getScrollY() != 0;
        // The finger lifts at 110 ms, after the last move at 100 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, from + dy, 0));
        // The header (footer) stays until the result came and stopRefresh let it slide away.
        StandIn.await(() -> {
            // Each check idles the main looper for up to 300 ms, which lets the load finish and
            // the layout slide back to zero.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return layout.getScrollY() == 0;
        });
        return moved;
    }

    /**
     * Returns the first attached CommonDialog, or null when none is attached.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static void clickIn(FragmentActivity activity, int id, String text) {
        // The button's label is checked before it is clicked, so a swapped cancel and confirm
        // would be caught.
        TextView button = dialog(activity).getView().findViewById(id);
        assertEquals(text, button.getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Registers the phone as a worker with the stand-in (as the registration screens send it) and approves it. */
    private static void register(String phone) {
        StandIn.start();
        // A register captcha is requested first, through the same API the app calls.
        post("WorkerInfo/SendCaptcha", "application/json", "{\"PhoneNumber\":\"" + phone + "\",\"Type\":\"" + CaptchaType.REGISTER + "\"}");
        String boundary = "widgets-test";
        // The multipart body is built by hand: a json_data part with the worker's fields, and each
        // part opens with "--" plus the boundary.
        StringBuilder body = new StringBuilder("--" + boundary + "\r\nContent-Disposition: form-data; name=\"json_data\"\r\n"
                + "Content-Type: application/json; charset=UTF-8\r\n\r\n{\"PhoneNumber\":\"" + phone + "\",\"Password\":\"123456\","
                + "\"Address\":\"成都市武侯区\",\"Latitude\":\"30.6\",\"Longitude\":\"104.06\",\"IdCode\":\"510104199001011234\","
                + "\"WorkingYears\":\"3\",\"WorkerName\":\"钱师傅\",\"ServiceTypes\":[{\"ServiceTypeId\":\"10102\",\"Unit\":\"2\",\"Price\":\"12\"}]}\r\n");
        // A photo part for HeadPortrait and LifePhotos, and two for IdPhotos, each with the same
        // small content.
        for (String part : new String[]{"HeadPortrait", "IdPhotos", "IdPhotos", "LifePhotos"}) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(part)
                    .append("\"; filename=\"photo.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nphoto\r\n");
        }
        // The closing boundary ends with "--".
        body.append("--").append(boundary).append("--\r\n");
        post("WorkerInfo/AddWorker", "multipart/form-data; boundary=" + boundary, body.toString());
        // The review call must answer "approved", after which the worker can log in.
        assertEquals("approved", StandIn.get("stub/review?phone=" + phone + "&result=approve"));
    }

    /** POSTs to the stand-in's API and checks that it answered ErrorCode 0. */
    private static void post(String path, String contentType, String body) {
        try {
            // path is appended directly to the slsw.api system property.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("slsw.api") + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Reads until read returns -1, gathering the whole answer.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                // The answer is the failure message, so a wrong ErrorCode shows what the server
                // sent.
                assertTrue(answer.toString("UTF-8"), answer.toString("UTF-8").contains("\"ErrorCode\":0"));
            }
        } catch (IOException e) {
            // For an error status, HttpURLConnection's getInputStream throws an IOException; it is
            // rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
