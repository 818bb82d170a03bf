/*
 * Creates a fresh, approved worker account and logs it in through the app. register calls
 * StandIn.start and then sends three requests in a fixed order: it asks for a captcha with post,
 * sends a multipart AddWorker form whose parts come from part, and approves the phone through
 * StandIn.get. logIn runs register, opens the login screen on a device named after the phone, and
 * builds the main screen from the intent that StandIn.logIn returns. post sends to the base URL
 * held in the slsw.api system property. fragment is a separate lookup that other tests use to
 * reach a fragment once the main looper has run its pending work.
 */
package com.fenrorex.slsw.ui.login;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A worker of the test's own: registered on the stand-in as the register screens would, approved
 * by the back office, then logged in from the launcher. Nothing it does touches the seeded worker.
 */
public final class NewWorker {
    /**
     * Every account made here shares this password, so a test can type it as the old password, as
     * SettingTest does, and assert the change away from it.
     */
    public static final String PASSWORD = "abc123";

    private NewWorker() {
    }

    /** Registers and approves the phone, then logs it in on its own device; answers the main screen. */
    public static ActivityController<MainActivity> logIn(String phone) throws Exception {
        register(phone);
        // The device label comes from the phone, for example "device-13977770003", so each new
        // worker logs in on a device of its own.
        Activity login = StandIn.launch("device-" + phone);
        // setup takes the main screen through create, start and resume, using the intent that
        // StandIn.logIn returned for the login it performed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StandIn.logIn(login, phone, PASSWORD)).setup();
        // Lets work posted during setup run before the caller looks at the screen.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The phone registers with PASSWORD and the back office approves it. */
    public static void register(String phone) throws IOException {
        StandIn.start();
        // The code request must come before AddWorker, because RegisterTest shows that an
        // application with no code sent to its phone is refused.
        post("WorkerInfo/SendCaptcha", "application/json", "{\"PhoneNumber\":\"" + phone + "\",\"Type\":\"1\"}");
        // The boundary text must never appear inside any part's content, or the server would split
        // the body in the wrong place.
        String boundary = "newworker";
        // part opens the name's quote only, so this disposition closes it itself and adds its own
        // Content-Type header line after it.
        StringBuilder body = new StringBuilder(part(boundary, "json_data\"\r\nContent-Type: application/json",
                "{\"PhoneNumber\":\"" + phone + "\",\"Password\":\"" + PASSWORD + "\",\"WorkingYears\":\"1\",\"WorkerName\":\"测试\","
                        + "\"Address\":\"成都市\",\"Latitude\":\"30.6\",\"Longitude\":\"104.0\",\"IdCode\":\"510100199001011234\","
                        + "\"ServiceTypes\":[{\"ServiceTypeId\":\"10101\",\"PriceType\":\"0\"}]}"));
        // IdPhotos is listed twice, so the form carries two ID photos next to one head portrait
        // and one life photo.
        for (String name : new String[]{"HeadPortrait", "IdPhotos", "IdPhotos", "LifePhotos"}) {
            // Each photo part gets a filename and the three-character content "jpg", which is
            // enough for the server to treat it as a file.
            body.append(part(boundary, name + "\"; filename=\"p.jpg", "jpg"));
        }
        // The body ends with the closing delimiter "--newworker--" and a CRLF, which marks the
        // last part.
        post("WorkerInfo/AddWorker", "multipart/form-data; boundary=" + boundary, body + "--" + boundary + "--\r\n");
        // Approval is the last step, so the worker can log in straight away instead of landing on
        // the review screen.
        StandIn.get("stub/review?phone=" + phone + "&result=approve");
    }

    private static String part(String boundary, String disposition, String content) {
        // Writes the delimiter line, then "Content-Disposition: form-data; name=" with an opening
        // quote, the caller's disposition, a blank line, the content and a CRLF. For example,
        // part("b", "x\"", "v") gives --b, the header with name="x", an empty line, v, each ending
        // in CRLF.
        return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + disposition + "\r\n\r\n" + content + "\r\n";
    }

    private static void post(String path, String type, String body) throws IOException {
        // A null slsw.api property would turn into the text "null" ahead of the path, and the URL
        // constructor would then throw.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("slsw.api") + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads the status. Any status but 200 becomes an
        // IOException that carries the path and the code.
        if (connection.getResponseCode() != 200) {
            throw new IOException(path + " " + connection.getResponseCode());
        }
        // The body is closed without being read, because only the status matters here.
        connection.getInputStream().close();
    }

    public static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        // Idles first, so that a fragment committed by a click just before this call is already in
        // the manager's list.
        ShadowLooper.idleMainLooper();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // The test fails with the type's simple name when no fragment of that type is found.
        throw new AssertionError(type.getSimpleName());
    }
}
