/*
 * Tests the update check that runs after login: the optional and forced CommonDialog offers, and
 * DownloadService, which downloads the package, checks its md5 and starts the installer. start()
 * sets the server's offer through a stub URL, logs in and advances the clock one second so the
 * delayed check runs. The @After method resets the offer to version 80, not forced. download()
 * builds the service from the intent the app started and calls onStartCommand itself. The tests
 * also follow the UPDATE_CHECK preference, which reads 0 after an optional offer and 1 while a
 * forced download runs.
 */
package com.fenrorex.slsw.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.entity.response.UpdateInfoEntity;
import com.fenrorex.slsw.ui.login.NewWorker;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.update.DownloadService;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45: the update check at start, the optional and forced dialogs, the download and its md5 check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Services and activities started through the application are recorded on its shadow, which
     * download() and the installer checks read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void offerTheAppsOwnVersionAgain() {
        // Version 80 is the offer the third test finds no dialog for, so later tests start without
        // an update waiting.
        StandIn.get("stub/update?version=80&force=0");
    }

    /** Logs in with the offer set; the check runs a second after the main screen opens. */
    private static ActivityController<MainActivity> start(String phone, int version, int force) throws Exception {
        StandIn.start();
        StandIn.get("stub/update?version=" + version + "&force=" + force);
        ActivityController<MainActivity> main = NewWorker.logIn(phone);
        // Advances the main looper's clock one second, running the check the main screen delays by
        // that much.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    private static CommonDialog dialog(MainActivity main) {
        // The offer is a fragment added with an empty tag; waiting for its view as well lets
        // text() find the views inside it.
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentByTag("") != null
                && main.getSupportFragmentManager().findFragmentByTag("").getView() != null);
        return (CommonDialog) main.getSupportFragmentManager().findFragmentByTag("");
    }

    /** The check again, as at the next start (each button of the dialog closes it). */
    private static CommonDialog checkAgain(MainActivity main) {
        // checkUpdate on the personal center fragment runs the same check as at start and shows a
        // new dialog.
        NewWorker.fragment(main.getSupportFragmentManager(), PersonalCenterFragment.class).checkUpdate();
        return dialog(main);
    }

    private static String text(CommonDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /** Runs the download service the app asked for; what it ends with comes through the main looper. */
    private DownloadService download() {
        // getNextStartedService takes the intent off the queue, so each call sees only the newest
        // request.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        // buildService().create() does not deliver the start command, so it is called here with
        // flags 0 and start id 1.
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @Test
    public void anOptionalUpdateDownloadsTheCheckedPackageAndHandsItToTheInstaller() throws Exception {
        MainActivity main = start("13977770009", 81, 0).get();
        CommonDialog offer = dialog(main);
        assertEquals("检测到新版本，要升级到新版本吗？", text(offer, R.id.common_dialog_content));
        assertEquals("忽略", text(offer, R.id.common_dialog_cancel));
        offer.getView().findViewById(R.id.common_dialog_confirm).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // After an optional offer is accepted, UPDATE_CHECK reads 0.
        assertEquals(0, main.getSharedPreferences(MainActivity.LOGINUSER, Context.MODE_PRIVATE).getInt(MainActivity.UPDATE_CHECK, -1));
        download();
        // The download ends by starting the installer; its intent is awaited because the service
        // finishes through the looper.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, progress.getCurrentProgress());
        assertFalse(progress.isShowing());
        // The saved package is named by the install URI's last segment and must match the served
        // file byte for byte.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), install.getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/html/slsw-update.apk").toPath()), Files.readAllBytes(apk.toPath()));

        // A second download with an md5 the package does not have must end in the check-failed
        // toast and start no installer.
        DownloadService.start(main, System.getProperty("slsw.html") + "slsw-update.apk", "0123456789abcdef0123456789abcdef");
        download();
        StandIn.await(() -> "安装包校验失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateCanOnlyBeInstalledOrQuit() throws Exception {
        ActivityController<MainActivity> controller = start("13977770010", 82, 1);
        MainActivity main = controller.get();
        CommonDialog offer = dialog(main);
        assertEquals("我们已经更新了新的版本，当前版本不可用，请及时更新哦~", text(offer, R.id.common_dialog_content));
        assertEquals("退出", text(offer, R.id.common_dialog_cancel));
        // Cancel on a forced offer quits the app by killing its process; the record is cleared so
        // later checks see only new kills.
        offer.getView().findViewById(R.id.common_dialog_cancel).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();

        checkAgain(main).getView().findViewById(R.id.common_dialog_confirm).performClick();
        // Accepting the forced offer sets UPDATE_CHECK to 1 while the download runs.
        assertEquals(1, main.getSharedPreferences(MainActivity.LOGINUSER, Context.MODE_PRIVATE).getInt(MainActivity.UPDATE_CHECK, -1));
        DownloadService service = download();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        StandIn.await(() -> shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).list().length);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();

        // 更新 again; the download hands the package to the installer (as above), and the worker
        // comes back to the app without installing it.
        checkAgain(main).getView().findViewById(R.id.common_dialog_confirm).performClick();
        // Pausing and resuming stands in for coming back from the installer, after which a forced
        // update finishes the main screen.
        controller.pause().resume();
        assertTrue(main.isFinishing());
        controller.stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Once the screen is destroyed and the process killed, UPDATE_CHECK is back to 0.
        assertEquals(0, main.getSharedPreferences(MainActivity.LOGINUSER, Context.MODE_PRIVATE).getInt(MainActivity.UPDATE_CHECK, -1));
    }

    @Test
    public void onlyANewerVersionIsOfferedAndOnlyForceUpdate1Forces() throws Exception {
        MainActivity main = start("13977770011", 80, 1).get();
        // The same version with force 1 shows no dialog, so only a higher version is offered.
        main.onUpdate(check(80, 1));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
        // Version 81 with force 2 gets the optional text, so only a force value of 1 makes the
        // offer forced.
        main.onUpdate(check(81, 2));
        assertEquals("检测到新版本，要升级到新版本吗？", text(dialog(main), R.id.common_dialog_content));
    }

    private static UpdateInfoEntity.UpdateCheck check(int version, int force) {
        // Builds the check from JSON, for example {"Version":81,"ForceUpdate":2}, so Gson fills it
        // as it would a server answer.
        return new Gson().fromJson("{\"Version\":" + version + ",\"ForceUpdate\":" + force + "}", UpdateInfoEntity.UpdateCheck.class);
    }
}
