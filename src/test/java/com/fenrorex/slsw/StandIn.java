package com.fenrorex.slsw;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.fenrorex.slsw.common.CaptchaType;
import com.fenrorex.slsw.engine.Dispatcher;
import com.fenrorex.slsw.engine.ModelProtocol;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once per test JVM (Robolectric may load this class in several
 * sandboxes, so the system properties mark it started) and points the app's base URLs at it.
 */
public final class StandIn {

    private StandIn() {
    }

    public static synchronized void start() {
        if (System.getProperty("slsw.api") == null) {
            try {
                String url = StubServer.start(0).url();
                System.setProperty("slsw.html", url + "html/");
                System.setProperty("slsw.api", url + "api/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Starts the activity that the manifest names as launcher, as the host does, on a device with
     * the given id and the permissions granted.
     */
    public static Activity launch(String deviceId) throws ClassNotFoundException {
        start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenrorex.slsw");
        return start(launcher);
    }

    /** Creates, starts and shows the activity that the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /**
     * Logs in on the login screen; on a device the worker has not used, fills in the SMS code that
     * the stand-in sent. Returns the intent the screen starts next.
     */
    public static Intent logIn(Activity login, String phone, String password) {
        type(login, R.id.login_account_input, phone);
        type(login, R.id.login_pasword_input, password);
        click(login, R.id.login_button);
        await(() -> login.findViewById(R.id.captcha_layout).getVisibility() == View.VISIBLE
                || shadowOf(login).peekNextStartedActivity() != null);
        if (shadowOf(login).peekNextStartedActivity() == null) {
            // The stand-in keeps the last code sent; wait for the one this click sends.
            String before = sms(phone, CaptchaType.LOGIN_TYPE);
            click(login, R.id.send_captcha_button);
            await(() -> !sms(phone, CaptchaType.LOGIN_TYPE).equals(before));
            type(login, R.id.login_captcha_input, sms(phone, CaptchaType.LOGIN_TYPE));
            click(login, R.id.login_button);
            await(() -> shadowOf(login).peekNextStartedActivity() != null);
        }
        return shadowOf(login).getNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Runs the main looper until the app has no request in flight and nothing more to do now, as a
     * person would wait for a screen to load before the next step (at most 10 s).
     */
    public static void settle() {
        ThreadPoolExecutor requests = ReflectionHelpers.getField(Dispatcher.getInstance().defaultManager(), "mExecutor");
        int quiet = 0;
        long end = System.currentTimeMillis() + 10000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            boolean idle = requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** GET on the stand-in, e.g. "stub/sms?phone=..&type=3"; the body as text, "" unless 200. */
    public static String get(String path) {
        try {
            String api = System.getProperty("slsw.api");
            HttpURLConnection connection = (HttpURLConnection) new URL(api.substring(0, api.length() - 4) + path).openConnection();
            if (connection.getResponseCode() != 200) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code the stand-in sent to that phone for that CaptchaType. */
    public static String sms(String phone, String type) {
        return get("stub/sms?phone=" + phone + "&type=" + type);
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    public static void await(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** A model callback that keeps what it was given. */
    public static class Result<T> implements ModelProtocol.Callback<T> {
        public T data;
        public Throwable error;
        private boolean done;

        @Override
        public void onSucceed(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        public Result<T> await() {
            StandIn.await(() -> done);
            return this;
        }
    }
}
