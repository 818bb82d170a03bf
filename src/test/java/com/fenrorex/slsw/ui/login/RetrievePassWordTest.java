/*
 * Tests of the forgotten-password flow, from the login screen back to it. registerWorker creates
 * an approved worker whose password is old123, using the app's own request models instead of its
 * screens. toNewPassword then types the phone, opens the recovery screen, sends the code, types
 * the SMS code StandIn returns for it and waits for the new-password step. The first test also
 * covers an unknown phone, a successful change, the way back to login, and which of the two
 * passwords works afterwards. The second test feeds in invalid pairs and checks each toast while
 * the screen stays put.
 */
package com.fenrorex.slsw.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.StandIn.Result;
import com.fenrorex.slsw.common.CaptchaType;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.bean.RegisterParam;
import com.fenrorex.slsw.entity.bean.ServiceType;
import com.fenrorex.slsw.entity.request.GetRegisterCaptcha;
import com.fenrorex.slsw.entity.response.EmptyResponse;
import com.fenrorex.slsw.mvp.model.EmptyModel;
import com.fenrorex.slsw.mvp.model.login.register.AddWorkerModel;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static com.fenrorex.slsw.StandIn.await;
import static com.fenrorex.slsw.StandIn.click;
import static com.fenrorex.slsw.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: recovering a forgotten password by an SMS code, from the login screen back to it. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePassWordTest {

    /** A worker of this test's own, registered through the app's models (as J4 sends it) and approved. */
    private static void registerWorker(String phone) throws Exception {
        // StandIn.start runs before the models send anything, because both requests below depend
        // on it.
        StandIn.start();
        // Result receives the response of the asynchronous request. await blocks until it arrives,
        // and a null error means success.
        Result<EmptyResponse> sent = new Result<>();
        ModelTemplate.request(new EmptyModel(sent), new GetRegisterCaptcha(phone));
        assertNull(sent.await().error);
        // One three-byte file in the cache directory stands in for the head portrait, both ID
        // sides and the life photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ServiceType service = new ServiceType();
        service.setServiceTypeId("10101");
        service.setUnit("1");
        service.setPrice("50");
        RegisterParam param = RegisterParam.get();
        param.setServiceTypes(Collections.singletonList(service));
        param.setPhoneNumber(phone);
        param.setPassword("old123");
        param.setAddress("浙江省杭州市西湖区西湖");
        param.setLatitude("30.2467");
        param.setLongitude("120.1493");
        param.setIdCode("330106199001011234");
        param.setWorkingYears("2");
        param.setWorkerName("孙师傅");
        param.setHeadPortrait(photo.getPath());
        // The same path is given twice, so the form carries two ID photos.
        param.setIdPhotos(Arrays.asList(photo.getPath(), photo.getPath()));
        param.setLifePhotos(Collections.singletonList(photo.getPath()));
        Result<EmptyResponse> added = new Result<>();
        // The param is passed as the request object and again through param.map(), both for the
        // same multipart AddWorker call.
        ModelTemplate.multiRequest(new AddWorkerModel(added), param, param.map());
        assertNull(added.await().error);
        // Asking for approval returns "approved", so a login afterwards reaches the main screen
        // and not the review screen.
        assertEquals("approved", StandIn.get("stub/review?phone=" + phone + "&result=approve"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From the login screen to the new-password step of the recovery screen. */
    private static Activity toNewPassword(Activity login, String phone) throws Exception {
        // The phone typed on the login screen is carried over, which is why the recovery screen's
        // account field is checked against it.
        type(login, R.id.login_account_input, phone);
        click(login, R.id.forgot_password);
        Activity retrieve = StandIn.start(shadowOf(login).getNextStartedActivity());
        assertEquals(phone, text(retrieve, R.id.retrieve_account_input));
        click(retrieve, R.id.send_captcha_button);
        // The send button is checked only after the success toast, because it stays disabled after
        // the code has gone out.
        await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(retrieve.findViewById(R.id.send_captcha_button).isEnabled());
        // StandIn.sms returns the code sent to this phone for the password-recovery captcha type.
        type(retrieve, R.id.retrieve_captcha_input, StandIn.sms(phone, CaptchaType.RETRIEVE_PWD_TYPE));
        click(retrieve, R.id.next_button);
        // The new-password layout becomes visible only once the code is accepted.
        await(() -> retrieve.findViewById(R.id.next_step_layout).getVisibility() == View.VISIBLE);
        return retrieve;
    }

    @Test
    public void theCodeLetsTheWorkerSetANewPasswordThatAloneLogsInThen() throws Exception {
        // This phone is used by this test alone, so registering it here does not clash with other
        // tests.
        String phone = "13966660001";
        registerWorker(phone);
        Activity login = StandIn.launch("device-j5");

        // This number was never registered, so the send button opens a CommonDialog, found under
        // the empty tag, and sends no code.
        type(login, R.id.login_account_input, "13944440005");
        click(login, R.id.forgot_password);
        Activity unknown = StandIn.start(shadowOf(login).getNextStartedActivity());
        click(unknown, R.id.send_captcha_button);
        await(() -> ((FragmentActivity) unknown).getSupportFragmentManager().findFragmentByTag("") instanceof CommonDialog);

        // Starts again from the same login screen, this time with the registered phone.
        Activity retrieve = toNewPassword(login, phone);
        type(retrieve, R.id.confirm_password_input, "new456");
        type(retrieve, R.id.confirm_password_input_again, "new456");
        click(retrieve, R.id.submit_button);
        // Waits for the next screen to start, since the success toast and the navigation arrive
        // together after the request returns.
        await(() -> shadowOf(retrieve).peekNextStartedActivity() != null);
        assertEquals(retrieve.getString(R.string.retrieve_password_success), ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(retrieve).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The recovery screen finishes itself, so Back does not return to it.
        assertTrue(retrieve.isFinishing());

        Activity again = StandIn.start(back);
        type(again, R.id.login_account_input, phone);
        type(again, R.id.login_pasword_input, "old123");
        click(again, R.id.login_button);
        // The login attempt with the old password is over once its latest dialog is no longer
        // showing.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No screen was started, so the old password was refused.
        assertNull(shadowOf(again).peekNextStartedActivity());
        // Starting the intent that StandIn.logIn returns for the new password gives the main
        // screen.
        assertTrue(StandIn.start(StandIn.logIn(again, phone, "new456")) instanceof MainActivity);
    }

    @Test
    public void theNewPasswordMustBeRepeatedAndBeSixToTwelveLettersOrDigits() throws Exception {
        // 13800000001 is the phone RegisterTest reports as already registered, so the code is sent
        // and the flow reaches the new-password step.
        Activity retrieve = toNewPassword(StandIn.launch("device-j5-rules"), "13800000001");
        // Each row holds the password, its repeat and the expected toast. Mismatched entries give
        // password_inconsistent. Five characters, thirteen characters, or one underscore each give
        // the character hint, so only 6 to 12 letters or digits pass.
        Object[][] tries = {{"abc123", "abc124", R.string.password_inconsistent}, {"abc12", "abc12", R.string.password_character_hint},
                {"abcdef1234567", "abcdef1234567", R.string.password_character_hint}, {"abc_123", "abc_123", R.string.password_character_hint}};
        for (Object[] attempt : tries) {
            type(retrieve, R.id.confirm_password_input, (String) attempt[0]);
            type(retrieve, R.id.confirm_password_input_again, (String) attempt[1]);
            click(retrieve, R.id.submit_button);
            assertEquals(retrieve.getString((Integer) attempt[2]), ShadowToast.getTextOfLatestToast());
        }
        // No attempt started a screen, so none of the four pairs was accepted.
        assertNull(shadowOf(retrieve).peekNextStartedActivity());
    }
}
