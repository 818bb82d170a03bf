/*
 * Tests the login screen opened by StandIn.launch under a named device. Each test types with
 * StandIn.type, taps with StandIn.click, and then awaits a toast, the captcha layout, a started
 * activity or a dialog. The tests cover a first login on an unknown device, which needs the SMS
 * code read back with StandIn.sms. They also cover the worker remembered on the next start, the
 * captcha countdown across pause and resume, and the answers for a wrong password, an unknown
 * phone, a pending review and a rejected review. The remaining cases are the checks made before
 * anything is sent.
 */
package com.fenrorex.slsw.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.common.CaptchaType;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.login.register.RegisterActivity;
import com.fenrorex.slsw.ui.login.register.RegisterReviewActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static com.fenrorex.slsw.StandIn.await;
import static com.fenrorex.slsw.StandIn.click;
import static com.fenrorex.slsw.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: logging in from the launcher, with the SMS code a new device needs, and the answers that lead elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * This worker logs in with 123456. The accounts 13800000002 and 13800000003 are used below for
     * the review and rejection screens.
     */
    private static final String WORKER = "13800000001";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types phone and password, taps login and waits until the screen answers. */
    private static Intent tryLogIn(Activity login, String phone, String password) {
        type(login, R.id.login_account_input, phone);
        type(login, R.id.login_pasword_input, password);
        click(login, R.id.login_button);
        // The wait ends when either an activity has started or a CommonDialog has been added under
        // its tag. The return value is null when only the dialog appeared.
        await(() -> shadowOf(login).peekNextStartedActivity() != null
                || ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("") != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void aNewDeviceLogsInWithTheSmsCodeAndTheNextStartRemembersTheWorker() throws Exception {
        Activity login = StandIn.launch("device-j1");
        type(login, R.id.login_account_input, WORKER);
        type(login, R.id.login_pasword_input, "123456");
        click(login, R.id.login_button);
        // The first press on an unknown device does not log in. It reveals the captcha layout
        // instead.
        await(() -> login.findViewById(R.id.captcha_layout).getVisibility() == View.VISIBLE);
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.empty_captcha), ShadowToast.getTextOfLatestToast());

        click(login, R.id.send_captcha_button);
        await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Sending starts a countdown that keeps the button disabled.
        assertFalse(login.findViewById(R.id.send_captcha_button).isEnabled());
        type(login, R.id.login_captcha_input, StandIn.sms(WORKER, CaptchaType.LOGIN_TYPE));
        click(login, R.id.login_button);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful login starts MainActivity, finishes the login screen and stores a token.
        assertTrue(login.isFinishing());
        assertNotNull(TokenManager.getToken());
        String pushId = JPushInterface.getRegistrationID(login);
        // After login the push registration id is sent for the worker's phone. StandIn's stub/push
        // answer must begin with it.
        await(() -> StandIn.get("stub/push?phone=" + WORKER).startsWith(pushId));

        // The next start fills in the worker but not the password, which is not kept; the device
        // is trusted now.
        Activity again = StandIn.launch("device-j1");
        assertEquals(WORKER, text(again, R.id.login_account_input));
        assertEquals("", text(again, R.id.login_pasword_input));
        type(again, R.id.login_pasword_input, "123456");
        click(again, R.id.login_button);
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The captcha layout stays GONE throughout, which shows no code was asked for.
        assertEquals(View.GONE, again.findViewById(R.id.captcha_layout).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onANewDeviceOnlyTheSentCodeLetsTheWorkerIn() throws Exception {
        Activity login = StandIn.launch("device-j1-code");
        type(login, R.id.login_account_input, WORKER);
        type(login, R.id.login_pasword_input, "123456");
        click(login, R.id.login_button);
        await(() -> login.findViewById(R.id.captcha_layout).getVisibility() == View.VISIBLE);
        click(login, R.id.send_captcha_button);
        await(() -> !StandIn.sms(WORKER, CaptchaType.LOGIN_TYPE).isEmpty());
        // The countdown keeps the button off while the account is edited.
        type(login, R.id.login_account_input, WORKER);
        assertFalse(login.findViewById(R.id.send_captcha_button).isEnabled());

        String code = StandIn.sms(WORKER, CaptchaType.LOGIN_TYPE);
        // The wrong code is chosen so that it can never equal the sent one. If the sent code is
        // 1111 it uses 2222, and otherwise it uses 1111.
        type(login, R.id.login_captcha_input, code.equals("1111") ? "2222" : "1111");
        click(login, R.id.login_button);
        // Waiting for the progress dialog to close ensures the rejected login has finished before
        // the screen is checked.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.captcha_layout).getVisibility());

        type(login, R.id.login_captcha_input, code);
        click(login, R.id.login_button);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCodeSentAgainAfterComingBackCountsDownOnceASecond() throws Exception {
        StandIn.launch("device-j1-again");
        // LoginActivity is built directly so that its controller can pause and resume it.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.login_account_input, WORKER);
        click(login, R.id.send_captcha_button);
        // Half a second into the first countdown, the send button is still off.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The worker leaves for the SMS and comes back: the button may send again at once.
        controller.pause().resume();
        assertTrue(login.findViewById(R.id.send_captcha_button).isEnabled());
        click(login, R.id.send_captcha_button);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one idle second from the second send, the label reads 58, so it counts down once
        // per second.
        assertEquals("重新获取(58)s", text(login, R.id.send_captcha_button));
    }

    @Test
    public void aWrongPasswordIsToldAnUnknownPhoneOffersRegistrationAndAnApplicationUnderReviewOrRejectedShowsItsScreen() throws Exception {
        Activity login = StandIn.launch("device-j1-states");
        type(login, R.id.login_account_input, WORKER);
        type(login, R.id.login_pasword_input, "654321");
        click(login, R.id.login_button);
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An unregistered phone starts no activity and shows a dialog offering registration
        // instead.
        assertNull(tryLogIn(login, "13944440001", "123456"));
        CommonDialog dialog = (CommonDialog) ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("");
        assertEquals("您输入的手机号尚未注册，是否立即注册？", ((TextView) dialog.getView().findViewById(R.id.common_dialog_content)).getText().toString());
        dialog.getView().findViewById(R.id.common_dialog_confirm).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The registration screen opens with the phone already entered.
        assertEquals("13944440001", text(StandIn.start(register), R.id.phone_input));

        Activity review = StandIn.start(tryLogIn(StandIn.launch("device-j1-states"), "13800000002", "123456"));
        assertTrue(review instanceof RegisterReviewActivity);
        assertEquals("您的注册信息正在审核中，请耐心等待", text(review, R.id.review_msg));
        // Under review, only the review message shows, and the status line stays GONE.
        assertEquals(View.GONE, review.findViewById(R.id.review_status).getVisibility());

        Activity rejected = StandIn.start(tryLogIn(StandIn.launch("device-j1-states"), "13800000003", "123456"));
        assertEquals("很遗憾，您的注册信息没有通过审核", text(rejected, R.id.review_status));
        assertEquals("重新注册", text(rejected, R.id.action));
        // A rejected application offers the action 重新注册, which starts RegisterActivity.
        click(rejected, R.id.action);
        assertEquals(RegisterActivity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChecksBeforeSendingShowTheirMessages() throws Exception {
        Activity login = StandIn.launch("device-j1-checks");
        click(login, R.id.send_captcha_button);
        // Sending with no phone typed is stopped at once with the empty_phonenumber toast.
        assertEquals(login.getString(R.string.empty_phonenumber), ShadowToast.getTextOfLatestToast());

        // With no active network, login stops before any request is sent, and the captcha layout
        // stays hidden.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(login, R.id.login_account_input, WORKER);
        type(login, R.id.login_pasword_input, "123456");
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.captcha_layout).getVisibility());
    }
}
