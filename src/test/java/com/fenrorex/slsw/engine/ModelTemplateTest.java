/*
 * Drives the app's models through ModelTemplate against the stub backend that StandIn starts, and
 * checks how each reply reaches the model's callback. A success hands its body on as data, and
 * error codes arrive as their matching exception types. An unknown token comes back as
 * AuthException and also clears the stored token, and a status other than 200 comes back as
 * NetworkException. Each call is waited on through StandIn.Result, which runs the main looper
 * until the callback fires.
 */
package com.fenrorex.slsw.engine;

import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.StandIn.Result;
import com.fenrorex.slsw.common.CaptchaType;
import com.fenrorex.slsw.engine.exception.AuthException;
import com.fenrorex.slsw.engine.exception.CertificaitonException;
import com.fenrorex.slsw.engine.exception.CertificationFailException;
import com.fenrorex.slsw.engine.exception.InvalidCodeException;
import com.fenrorex.slsw.engine.exception.NetworkException;
import com.fenrorex.slsw.engine.exception.NotNormalDeviceException;
import com.fenrorex.slsw.engine.exception.NotRegisterException;
import com.fenrorex.slsw.engine.exception.ScrambleFailException;
import com.fenrorex.slsw.entity.request.CaptchaRequest;
import com.fenrorex.slsw.entity.request.LoginRequest;
import com.fenrorex.slsw.entity.request.WorkerInfoRequest;
import com.fenrorex.slsw.entity.response.CaptchaEntity;
import com.fenrorex.slsw.entity.response.LoginResponse;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.model.CaptchaModel;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.mvp.model.login.LoginModel;
import com.fenrorex.slsw.mvp.model.scramble.ScrambleWantModel;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The reply envelope as ModelTemplate hands it to the app's models, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModelTemplateTest {
    /**
     * The worker seeded in the stub backend, whose password is 123456.
     */
    private static final String WORKER = "13800000001";

    @BeforeClass
    public static void startStandIn() {
        // Started once for the class; later calls to start find the system property set and
        // return.
        StandIn.start();
    }

    /**
     * Blocks until LoginModel reports back, so the caller can read either data or error from the
     * result.
     */
    private static Result<LoginResponse> login(String phone, String password, String captcha, String device) {
        Result<LoginResponse> result = new Result<>();
        ModelTemplate.request(new LoginModel(result), new LoginRequest(phone, password, captcha, device));
        return result.await();
    }

    /** Logs the seeded worker in from a new device through the SMS code, as the login screen does. */
    private static String token(String device) {
        // From a device the worker has not used, a login without a code fails with
        // NotNormalDeviceException.
        assertTrue(login(WORKER, "123456", "", device).error instanceof NotNormalDeviceException);
        Result<CaptchaEntity> sent = new Result<>();
        ModelTemplate.request(new CaptchaModel(sent), new CaptchaRequest(WORKER, CaptchaType.LOGIN_TYPE));
        assertNull(sent.await().error);
        // The code is read from the backend's record of the last login SMS, so it is read only
        // after the captcha request has answered.
        Result<LoginResponse> login = login(WORKER, "123456", StandIn.sms(WORKER, CaptchaType.LOGIN_TYPE), device);
        assertNull(login.error);
        return login.data.getToken();
    }

    @Test
    public void successHandsTheBodyOnAndTheTokenOpensTheWorkerInfo() {
        Result<WorkerInfoEntity> info = new Result<>();
        // The token from the fresh login authorises the info request.
        PersonalInfoModel.getInstance().requestInfo(new WorkerInfoRequest(token("device-body")), info);
        assertEquals(WORKER, info.await().data.getWorker().getPhoneNumber());
        // requestInfo also keeps the worker in the shared PersonalInfoModel instance.
        assertEquals(WORKER, PersonalInfoModel.getInstance().getWorker().getPhoneNumber());
    }

    @Test
    public void errorCodesReachTheModelAsTheirExceptions() {
        assertTrue(login("13900000000", "123456", "", "device-codes").error instanceof NotRegisterException);
        assertTrue(login("13800000002", "123456", "", "device-codes").error instanceof CertificaitonException);
        assertTrue(login("13800000003", "123456", "", "device-codes").error instanceof CertificationFailException);
        // A known phone with the wrong password comes back as InvalidCodeException carrying the
        // server's message text.
        Throwable wrongPassword = login(WORKER, "654321", "", "device-codes").error;
        assertTrue(wrongPassword instanceof InvalidCodeException);
        assertEquals("密码错误", wrongPassword.getMessage());
    }

    @Test
    public void anUnknownTokenClearsTheStoredOne() {
        // A token the backend never issued.
        TokenManager.saveToken("stale-token");
        Result<WorkerInfoEntity> info = new Result<>();
        PersonalInfoModel.getInstance().requestInfo(new WorkerInfoRequest(TokenManager.getToken()), info);
        assertTrue(info.await().error instanceof AuthException);
        // The failure also removes the token from the preferences, so getToken returns null again.
        assertNull(TokenManager.getToken());
    }

    @Test
    public void anOrderGrabbedTwiceAnswersTheScrambleFailure() {
        // The grab call takes no token, so a valid one is stored in TokenManager first.
        TokenManager.saveToken(token("device-grab"));
        Result<String> first = new Result<>();
        new ScrambleWantModel().ScrambleWantYou("1003", first);
        assertNotNull(first.await().data);
        Result<String> second = new Result<>();
        new ScrambleWantModel().ScrambleWantYou("1003", second);
        // The same order id grabbed a second time fails with ScrambleFailException.
        assertTrue(second.await().error instanceof ScrambleFailException);
    }

    @Test
    public void aStatusOtherThan200IsANetworkFailure() {
        try {
            // 204 comes without a body.
            for (String status : new String[]{"503", "204"}) {
                // Asks the backend to answer with that status, so the login that follows meets it.
                StandIn.get("stub/outage?status=" + status);
                assertTrue(login(WORKER, "123456", "", "device-outage").error instanceof NetworkException);
            }
        } finally {
            // Status 0 turns the outage off again, even when an assertion failed, so later tests
            // meet a working backend.
            StandIn.get("stub/outage?status=0");
        }
    }
}
