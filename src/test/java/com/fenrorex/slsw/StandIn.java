package com.fenrorex.slsw;

import com.fenrorex.slsw.engine.ModelProtocol;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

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

    /** GET on the stand-in, e.g. "stub/sms?phone=..&type=3"; the body as text. */
    public static String get(String path) {
        try {
            String api = System.getProperty("slsw.api");
            HttpURLConnection connection = (HttpURLConnection) new URL(api.substring(0, api.length() - 4) + path).openConnection();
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
