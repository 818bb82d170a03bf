/*
 * Tests of the settings screen on a freshly registered worker from NewWorker.logIn. settings opens
 * the screen from the personal center, next clicks a view and starts whatever screen that view
 * opens, and toast waits for a given toast. The password test goes through the old-password check
 * and the rules for the new password, then logs in with the new one. The logout test cancels once
 * and then confirms, and checks that the token, the cached worker and the push registration are
 * gone. The help test opens each help page and compares its URL and title with the page the server
 * returns.
 */
package com.fenrorex.slsw.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.engine.exception.AuthException;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.MessageRecordRequest;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.mvp.model.MessageRecordModel;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.other.WebActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42 to J44: changing the password, logging out and the help pages, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The personal center's settings row opens the settings screen. */
    private static Activity settings(ActivityController<MainActivity> main) throws Exception {
        // main must already be past setup, as NewWorker.logIn leaves it, for the click to reach
        // the settings row.
        StandIn.click(main.get(), R.id.my_setting);
        return StandIn.start(shadowOf(main.get()).getNextStartedActivity());
    }

    /** Clicks the view and starts the screen it opens, once it opens. */
    private static Activity next(Activity from, int id) throws Exception {
        StandIn.click(from, id);
        // The click may only open the screen after a request returns, so this waits for the intent
        // before taking it.
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return StandIn.start(shadowOf(from).getNextStartedActivity());
    }

    private static void toast(String text) {
        // Polls instead of comparing once, because the toast can come after an asynchronous
        // response.
        StandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOldPasswordIsCheckedAndTheNewOneLogsIn() throws Exception {
        String phone = "13977770003";
        // Registers and logs in a new worker, opens settings, then opens the change-password
        // screen.
        Activity check = next(settings(NewWorker.logIn(phone)), R.id.modify_password);
        assertTrue(check instanceof ModifyPassWordActivity);
        assertEquals(phone, text(check, R.id.phone));
        // Confirm stays disabled until something is typed as the old password.
        assertFalse(check.findViewById(R.id.confirm).isEnabled());
        StandIn.type(check, R.id.old_password_input, "wrong1");
        StandIn.click(check, R.id.confirm);
        // A wrong old password is refused with a toast and does not move on to the next screen.
        toast("原密码错误");
        StandIn.type(check, R.id.old_password_input, NewWorker.PASSWORD);
        // With the right old password, confirm opens the screen that sets the new one.
        Activity confirm = next(check, R.id.confirm);
        assertTrue(confirm instanceof ModifyConfirmActivity);

        // The first pair is mismatched and the second has an underscore, and neither may start a
        // screen.
        StandIn.type(confirm, R.id.confirm_password_input, "newpass1");
        StandIn.type(confirm, R.id.confirm_password_input_again, "newpass2");
        StandIn.click(confirm, R.id.submit_button);
        toast(confirm.getString(R.string.password_inconsistent));
        StandIn.type(confirm, R.id.confirm_password_input, "new_p1");
        StandIn.type(confirm, R.id.confirm_password_input_again, "new_p1");
        StandIn.click(confirm, R.id.submit_button);
        toast(confirm.getString(R.string.password_character_hint));
        assertNull(shadowOf(confirm).peekNextStartedActivity());

        StandIn.type(confirm, R.id.confirm_password_input, "newpass1");
        StandIn.type(confirm, R.id.confirm_password_input_again, "newpass1");
        // A valid pair opens the login screen and shows the modify_success toast.
        Activity login = next(confirm, R.id.submit_button);
        toast(confirm.getString(R.string.modify_success));
        assertTrue(login instanceof LoginActivity);
        // Starting the intent StandIn.logIn returns for the new password gives the main screen.
        assertTrue(StandIn.start(StandIn.logIn(login, phone, "newpass1")) instanceof MainActivity);
    }

    @Test
    public void loggingOutEndsTheSessionAndThePushRegistration() throws Exception {
        String phone = "13977770004";
        Activity settings = settings(NewWorker.logIn(phone));
        // The token is kept so it can be compared after the cancelled logout and then reused after
        // the real one.
        String token = TokenManager.getToken();
        // Waits until StandIn shows a push registration for this phone, so its removal can be
        // checked later.
        StandIn.await(() -> !StandIn.get("stub/push?phone=" + phone).isEmpty());

        StandIn.click(settings, R.id.logout);
        CommonDialog dialog = NewWorker.fragment(((FragmentActivity) settings).getSupportFragmentManager(), CommonDialog.class);
        assertEquals(settings.getString(R.string.login_out), ((TextView) dialog.getView().findViewById(R.id.common_dialog_title)).getText().toString());
        // Cancelling the dialog must leave the session alone, so the token stays the same.
        dialog.getView().findViewById(R.id.common_dialog_cancel).performClick();
        assertEquals(token, TokenManager.getToken());

        StandIn.click(settings, R.id.logout);
        // The dialog is looked up again, because the second click on logout shows a new one.
        dialog = NewWorker.fragment(((FragmentActivity) settings).getSupportFragmentManager(), CommonDialog.class);
        dialog.getView().findViewById(R.id.common_dialog_confirm).performClick();
        StandIn.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Confirming clears both the token and the cached worker before the login screen opens.
        assertNull(TokenManager.getToken());
        assertNull(PersonalInfoModel.getInstance().getWorker());
        // StandIn's push record for the phone becomes empty, so the push registration was removed
        // as well.
        StandIn.await(() -> StandIn.get("stub/push?phone=" + phone).isEmpty());
        StandIn.Result<MessageRecordResponse> old = new StandIn.Result<>();
        // A request sent with the old token now fails with AuthException, so the session ended on
        // the server too.
        ModelTemplate.request(new MessageRecordModel(old), new MessageRecordRequest(token));
        assertTrue(old.await().error instanceof AuthException);
    }

    @Test
    public void theHelpRowsOpenTheirPages() throws Exception {
        Activity settings = settings(NewWorker.logIn("13977770005"));
        // rows, pages and titles are parallel arrays read with the same index, so they must stay
        // the same length and in the same order.
        int[] rows = {R.id.item_service_guide, R.id.item_dispute_guide, R.id.item_about_us};
        String[] pages = {"servicedirectory.html", "disputesguide.html", "gyss.htm"};
        String[] titles = {"服务指南", "纠纷指南", "关于我们"};
        for (int i = 0; i < rows.length; i++) {
            // Each page is opened from the same settings screen, so every loop starts from there.
            Activity web = next(settings, rows[i]);
            assertTrue(web instanceof WebActivity);
            assertEquals(titles[i], text(web, R.id.web_title));
            // The loaded URL is the slsw.html property followed by the page file, for example the
            // base followed by gyss.htm for the about-us row.
            assertEquals(System.getProperty("slsw.html") + pages[i], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // The share button is hidden on these pages.
            assertEquals(View.GONE, web.findViewById(R.id.share).getVisibility());
            // The served page's own title matches the title the screen shows.
            assertTrue(StandIn.get("html/" + pages[i]).contains("<title>" + titles[i] + "</title>"));
        }
    }
}
