package com.fenrorex.slsw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: does the host's part under Robolectric. It starts the manifest's launcher
 * against the backend stand-in, writes what shows to target/start-login.png and prints the texts
 * on screen, then logs the seeded worker in and does the same for the main screen, once for each
 * of its four tabs (target/start-main-N.png). Not part of the test suite: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Activity login = StandIn.launch("device-example");
        show(login, "start-login");
        Activity main = StandIn.start(StandIn.logIn(login, "13800000001", "123456"));
        show(main, "start-main-3");
        int[] tabs = {R.id.call_log_ll, R.id.order_grab_ll, R.id.order_ll};
        for (int i = 0; i < tabs.length; i++) {
            StandIn.click(main, tabs[i]);
            show(main, "start-main-" + i);
        }
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A second of frames, as the host draws them, so that scrolls and animations end.
        for (int frame = 0; frame < 60; frame++) {
            root.draw(new Canvas(bitmap));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ", drawn to target/" + name + ".png:");
        print(root);
    }

    /** The texts of the views that are on screen, top to bottom as laid out. */
    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getHint())) {
            System.out.println("   [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
