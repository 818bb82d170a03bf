/*
 * Launches the app as the host would, against the stub backend that StandIn starts. It checks that
 * the launcher opens the login screen and that the seeded worker's login lands on the main screen.
 * It also checks that an empty account is refused with its own toast.
 */
package com.fenrorex.slsw;

import android.app.Activity;

import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher on the login screen, and a login reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherOpensLoginAndTheSeededWorkerReachesTheMainScreen() throws Exception {
        Activity login = StandIn.launch("device-start");
        assertTrue(login instanceof LoginActivity);
        Activity main = StandIn.start(StandIn.logIn(login, "13800000001", "123456"));
        assertTrue(main instanceof MainActivity);
        // The main screen opens on page 3 of its ViewPager.
        assertEquals(3, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void anEmptyAccountShowsItsMessage() throws Exception {
        Activity login = StandIn.launch("device-empty");
        StandIn.type(login, R.id.login_pasword_input, "123456");
        // The account field stays empty; only the password is typed.
        StandIn.click(login, R.id.login_button);
        assertEquals(login.getString(R.string.empty_account), ShadowToast.getTextOfLatestToast());
    }
}
