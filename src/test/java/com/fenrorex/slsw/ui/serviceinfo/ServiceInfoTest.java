/*
 * Robolectric tests that drive the service info screen, the certification list, its photo editor
 * and the withdrawal of a pending application through their views. The @Before method host gives
 * each test a media store provider, a camera activity for image capture and the camera and storage
 * permissions. The helpers build on each other in order: serviceInfo logs in and opens the screen,
 * certifications and loaded wait for the list, editor opens one certification's editor, and
 * addPhoto plays the camera or gallery and then the crop. applications reads what the server
 * reached through StandIn holds, so a test can check what a save sent. MediaStandIn.pictures is
 * static, so it is shared by every test in the class: addPhoto writes to it and the provider's
 * query reads from it.
 */
package com.fenrorex.slsw.ui.serviceinfo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.PersonalCenterFragment;
import com.fenrorex.slsw.ui.adapter.PhotoAdapter;
import com.fenrorex.slsw.ui.receiver.JPushReceiver;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 to J19: service info, applying for a certification with photos, withdrawing an application. */
@RunWith(RobolectricTestRunner.class)
public class ServiceInfoTest {
    /**
     * The account every test logs in with, and the phone that applications passes when it asks for
     * the stored applications.
     */
    private static final String PHONE = "13800000001";
    /** One device for the class: after the first login's SMS code it is a known device. */
    private static final String DEVICE = "device-service-info";
    /**
     * The toast text that tests wait for after a save succeeds.
     */
    private static final String SUBMITTED = "您的申请已提交，请耐心等待审核结果";

    /** The host's media store: it scans files the camera is to write, and knows the gallery's pictures. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * Maps each gallery uri to the file behind it. addPhoto adds an entry for every gallery
         * pick, and entries are never removed; nanoTime in the file name keeps each key unique.
         */
        static final Map<Uri, File> pictures = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Answers a one-row cursor whose only value is the mapped file's path, so callers should
         * ask for a single column. The uri must already be in pictures; an unknown uri makes get
         * return null, and getPath then throws.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{pictures.get(uri).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * insert, delete and update change nothing and report null or 0.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A phone with a camera app, a gallery and the permissions the editor asks for. */
    @Before
    public void host() {
        // Registering under MediaStore.AUTHORITY sends every media store content uri the app uses
        // to MediaStandIn.
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Gives ACTION_IMAGE_CAPTURE one resolvable activity, so a package manager query for that
        // intent finds a camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Both permissions are granted up front; anInterruptedStorageRequestLeavesTheEditorAsItWas
        // withdraws the storage one again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** From the launcher: log in, then the personal center's service info item. */
    private static FragmentActivity serviceInfo() throws Exception {
        // Launches with the shared DEVICE, logs in, starts the intent the login returns and treats
        // it as MainActivity.
        MainActivity main = (MainActivity) StandIn.start(StandIn.logIn(StandIn.launch(DEVICE), PHONE, "123456"));
        View center = find(main, PersonalCenterFragment.class).getView();
        // The personal center is clicked only once worker_name has text, so the item acts on a
        // loaded worker.
        StandIn.await(() -> text(center, R.id.worker_name).length() > 0);
        center.findViewById(R.id.item_service_info).performClick();
        // The click only records the next activity; StandIn.start is what actually brings it up.
        return (FragmentActivity) StandIn.start(shadowOf(main).getNextStartedActivity());
    }

    /** The service info's apply button: the certification list, once loaded. */
    private static RecyclerView certifications(FragmentActivity activity) {
        // The apply button opens the certification list; loaded then waits until its rows exist.
        StandIn.click(activity, R.id.apply_for_certification);
        return loaded(activity);
    }

    private static RecyclerView loaded(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.apply_certification_list);
        // Waits for a non-empty adapter and for one child view per item, because row, texts and
        // pending only look at attached children.
        StandIn.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Returns the first attached fragment of the given type, or null. Callers use null to check
     * that a fragment has gone.
     */
    private static <F extends Fragment> F find(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the rows attached as children, in child order.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), id));
        }
        return names;
    }

    /**
     * Throws an AssertionError carrying the name when no row shows it, so the failure names the
     * missing certification.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.apply_certification_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /**
     * A row is pending when its status view is VISIBLE; GONE and INVISIBLE both count as not
     * pending.
     */
    private static boolean pending(RecyclerView list, String name) {
        return row(list, name).findViewById(R.id.apply_certification_status).getVisibility() == View.VISIBLE;
    }

    /** Taps a certification of the list: its editor. */
    private static View editor(FragmentActivity activity, RecyclerView list, String name) {
        // The main looper is idled so the editor fragment is attached before it is looked up.
        row(list, name).performClick();
        ShadowLooper.idleMainLooper();
        return find(activity, ApplyCertificationEditorFragment.class).getView();
    }

    /**
     * Creates the parent directories, then writes a blank size by size bitmap as a JPEG at quality
     * 90.
     */
    public static void writeJpeg(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Adds a photo through the add tile and the camera/gallery sheet, playing the camera, the gallery
     * and the crop; answers the cropped file. The editor names its files by the second they are made,
     * and a person takes more than a second per photo.
     */
    private static File addPhoto(FragmentActivity activity, View editor, boolean camera, int cropSize) throws Exception {
        // The add tile is taken to be the last adapter position, so the editor must hold fewer
        // than three photos when this is called.
        RecyclerView photos = editor.findViewById(R.id.photo_recyclerView);
        View tile = photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView;
        tile.performClick();
        ShadowLooper.idleMainLooper();
        // Chooses the sheet button for the camera or the gallery; the idle afterwards lets the
        // request be started.
        find(activity, ChoosePictureFragment.class).getDialog().findViewById(camera ? R.id.take_photo : R.id.gallery_choose).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity host = shadowOf(activity);
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            // Like a camera app, writes an 800px JPEG to the EXTRA_OUTPUT path and then answers
            // RESULT_OK with no data intent.
            writeJpeg(new File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 800);
            host.receiveResult(pick.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // The gallery picture goes under a nanoTime name, gets a media store uri built from
            // that name, and is entered in pictures so that the provider's query can resolve the
            // uri to this path.
            File picture = new File(activity.getFilesDir(), "gallery-" + System.nanoTime() + ".jpg");
            writeJpeg(picture, 600);
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture.getName());
            MediaStandIn.pictures.put(uri, picture);
            host.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        }
        // Either way the app must go on to a crop intent that asks for a 400px output width.
        ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(400, crop.intent.getIntExtra("outputX", 0));
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The caller's cropSize, such as 400, 399 or 398, lets each cropped file differ; it is
        // this file that the editor keeps.
        writeJpeg(cropped, cropSize);
        host.receiveResult(crop.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // With one second per call, the three photos of theEditorKeepsThreePhotosAtMost spend at
        // least three seconds here.
        Thread.sleep(1000);
        return cropped;
    }

    /** Lets the list's item animations run to their end. */
    private static void settle() {
        // Advances the main looper's clock by one second and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Idles once so the CommonDialog shows before its confirm button is clicked, and again so the
     * confirm action runs.
     */
    private static void confirm(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        find(activity, CommonDialog.class).getView().findViewById(R.id.common_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The stand-in's pending applications for that certification type. */
    private static List<JsonObject> applications(String typeId) {
        List<JsonObject> list = new ArrayList<>();
        // The answer is parsed as a JSON array of objects, and only those whose TypeId equals
        // typeId are kept.
        for (JsonElement e : JsonParser.parseString(StandIn.get("stub/certification?phone=" + PHONE)).getAsJsonArray()) {
            if (typeId.equals(e.getAsJsonObject().get("TypeId").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject application(String typeId) {
        List<JsonObject> list = applications(typeId);
        // Returns the first match, or null when there is none; tests use null to assert that
        // nothing was stored.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * For example, repeat('证', 3) gives a three-character string.
     */
    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    public void theServiceInfoShowsTheServiceAndTheHeldCertifications() throws Exception {
        // The values checked below come from the logged-in worker's data.
        FragmentActivity info = serviceInfo();
        View screen = info.getWindow().getDecorView();
        assertEquals("5", text(screen, R.id.length_of_service));
        assertEquals("日常保洁、家电清洗", text(screen, R.id.service_type));
        assertEquals("40元/小时", text(screen, R.id.service_price));
        assertEquals("成都市武侯区、高新区", text(screen, R.id.service_range));
        assertEquals("流利", text(screen, R.id.mandarin_ability));
        assertEquals("从事家政保洁五年，熟悉各类家电清洗。", text(screen, R.id.working_experience));
        RecyclerView held = info.findViewById(R.id.certification_list);
        // containsAll accepts the held certifications in any order and alongside any others.
        StandIn.await(() -> held.getChildCount() == held.getAdapter().getItemCount());
        assertTrue(texts(held, R.id.certification_name).containsAll(Arrays.asList("健康证", "身份认证")));
    }

    @Test
    public void withoutACachedWorkerTheServiceInfoAsksTheStandIn() throws Exception {
        StandIn.logIn(StandIn.launch(DEVICE), PHONE, "123456");
        // With the cached worker cleared, the activity started directly below has to fetch the
        // worker before service_type gets text.
        PersonalInfoModel.getInstance().clearWorker();
        Activity info = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), ServiceInfoActivity.class));
        StandIn.await(() -> text(info.getWindow().getDecorView(), R.id.service_type).length() > 0);
        assertEquals("日常保洁、家电清洗", text(info.getWindow().getDecorView(), R.id.service_type));
    }

    @Test
    public void anApplicationSendsItsPhotosAndShowsPending() throws Exception {
        FragmentActivity info = serviceInfo();
        RecyclerView list = certifications(info);
        assertFalse(pending(list, "家政服务员证"));
        View editor = editor(info, list, "家政服务员证");
        assertEquals("家政服务员证申请", text(editor, R.id.certification_explain));

        // A save with neither a photo nor a description is refused with a toast, and no
        // application of type "3" reaches the server.
        StandIn.click(info, R.id.save);
        confirm(info);
        assertEquals("请添加照片或描述", ShadowToast.getTextOfLatestToast());
        assertNull(application("3"));

        // One camera photo with a 400px crop and one gallery photo with a 399px crop.
        File shot = addPhoto(info, editor, true, 400);
        File picked = addPhoto(info, editor, false, 399);
        // The lengths are read now because the files are deleted once the submission succeeds, and
        // length() of a missing file is 0.
        long shotSize = shot.length();
        long pickedSize = picked.length();
        StandIn.type(info, R.id.edit_content, "持有中级家政服务员证");
        StandIn.click(info, R.id.save);
        confirm(info);
        StandIn.await(() -> SUBMITTED.equals(ShadowToast.getTextOfLatestToast()));

        JsonObject sent = application("3");
        assertEquals("持有中级家政服务员证", sent.get("Remark").getAsString());
        // Photos maps each file name to its length, so each entry is matched against the file it
        // came from.
        JsonObject photos = sent.getAsJsonObject("Photos");
        assertEquals(2, photos.size());
        assertEquals(shotSize, photos.get(shot.getName()).getAsLong());
        assertEquals(pickedSize, photos.get(picked.getName()).getAsLong());
        // Success closes the editor and reloads the list, which now marks the certification as
        // pending.
        StandIn.await(() -> find(info, ApplyCertificationEditorFragment.class) == null && pending(loaded(info), "家政服务员证"));
        assertFalse(shot.exists());
        assertFalse(picked.exists());
    }

    @Test
    public void aPendingApplicationIsWithdrawnFromTheList() throws Exception {
        StandIn.logIn(StandIn.launch(DEVICE), PHONE, "123456");
        // The worker taps a notice that opens the certification list.
        Intent notice = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"AppViewId\":\"10\",\"JumpType\":\"1\"}");
        // The receiver is called directly with the application context, the way a tapped
        // notification would deliver the intent.
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), notice);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The notice's extras lead to an intent that opens the certification list through its
        // CertificationKey extra.
        assertEquals("Certification", next.getStringExtra("CertificationKey"));
        FragmentActivity activity = (FragmentActivity) StandIn.start(next);
        RecyclerView list = loaded(activity);
        assertTrue(pending(list, "无犯罪记录证明"));

        row(list, "无犯罪记录证明").findViewById(R.id.apply_certification_withdraw).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping withdraw asks for confirmation first; the server record is removed only after
        // confirm.
        assertEquals("确定撤销无犯罪记录证明申请？", text(find(activity, CommonDialog.class).getView(), R.id.common_dialog_content));
        confirm(activity);
        StandIn.await(() -> "申请已经取消".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await(() -> !pending(loaded(activity), "无犯罪记录证明"));
        assertNull(application("4"));
    }

    @Test
    public void theEditorKeepsThreePhotosAtMostAndKeepsThemUntilTheStandInHasThem() throws Exception {
        FragmentActivity info = serviceInfo();
        View editor = editor(info, certifications(info), "无犯罪记录证明");
        RecyclerView photos = editor.findViewById(R.id.photo_recyclerView);
        List<File> files = new ArrayList<>();
        // i = 0 and 2 take camera photos and i = 1 a gallery photo, with crops of 400, 399 and
        // 398.
        for (int i = 0; i < 3; i++) {
            files.add(addPhoto(info, editor, i % 2 == 0, 400 - i));
        }
        settle();
        // Three photos and no add tile: every position holds a photo.
        assertEquals(3, photos.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(photos.findViewHolderForAdapterPosition(i) instanceof PhotoAdapter.PhotoViewHolder);
        }
        // Deleting one brings the add tile back; the list holds three photos again after another.
        List<Integer> inserted = new ArrayList<>();
        // Records where items are inserted, so the test can see where the add tile comes back.
        photos.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // Deleting position 1 leaves photos at 0 and 1, and the add tile is inserted at 2, so
        // inserted becomes [2].
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        settle();
        assertTrue(photos.findViewHolderForAdapterPosition(2) instanceof PhotoAdapter.AddViewHolder);
        assertEquals(Arrays.asList(2), inserted);
        // Removing the deleted photo's file from files keeps files in step with the three photos
        // that are left.
        files.remove(1);
        files.add(addPhoto(info, editor, false, 390));
        settle();
        assertTrue(photos.findViewHolderForAdapterPosition(2) instanceof PhotoAdapter.PhotoViewHolder);

        // String.valueOf turns a null into "null", so the before and after values can be compared
        // whether or not an application exists.
        String before = String.valueOf(application("4"));
        // A 201-character description is refused with a toast, while 200 characters pass the
        // check.
        StandIn.type(info, R.id.edit_content, repeat('证', 201));
        StandIn.click(info, R.id.save);
        confirm(info);
        assertEquals("请不要超过200个字", ShadowToast.getTextOfLatestToast());
        StandIn.type(info, R.id.edit_content, repeat('证', 200));
        // Makes the server fail with 503. The finally block sets it back to 0 even when the await
        // fails, so the later steps reach a working server.
        StandIn.get("stub/outage?status=503");
        try {
            StandIn.click(info, R.id.save);
            confirm(info);
            StandIn.await(() -> "网络连接失败，请检查您的网络设置".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandIn.get("stub/outage?status=0");
        }
        // The failed save leaves the stored application unchanged and keeps the editor and every
        // photo file.
        assertEquals(before, String.valueOf(application("4")));
        assertTrue(find(info, ApplyCertificationEditorFragment.class).isAdded());
        for (File f : files) {
            assertTrue(f.exists());
        }

        StandIn.click(info, R.id.save);
        confirm(info);
        StandIn.await(() -> SUBMITTED.equals(ShadowToast.getTextOfLatestToast()));
        // After the retry exactly one type "4" application exists, holding the 200-character
        // remark and all three photos.
        assertEquals(1, applications("4").size());
        assertEquals(repeat('证', 200), application("4").get("Remark").getAsString());
        assertEquals(3, application("4").getAsJsonObject("Photos").size());
    }

    @Test
    public void theCertificationListOpenedByItsKeyStaysOneScreenThroughARecreation() throws Exception {
        StandIn.logIn(StandIn.launch(DEVICE), PHONE, "123456");
        // Built with the CertificationKey extra, so the activity opens straight on the
        // certification list.
        ActivityController<ServiceInfoActivity> list = Robolectric.buildActivity(ServiceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceInfoActivity.class).putExtra("CertificationKey", "Certification")).setup();
        loaded(list.get());
        list.recreate();
        ShadowLooper.idleMainLooper();
        // After the recreate the back stack holds one entry, so the list screen was not added a
        // second time.
        assertEquals(1, list.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anInterruptedStorageRequestLeavesTheEditorAsItWas() throws Exception {
        FragmentActivity info = serviceInfo();
        View editor = editor(info, certifications(info), "家政服务员证");
        // Storage is denied, so choosing the gallery has to request the permission instead of
        // picking.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = editor.findViewById(R.id.photo_recyclerView);
        // Position 0 is the add tile, because no photo has been added yet.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        find(info, ChoosePictureFragment.class).getDialog().findViewById(R.id.gallery_choose).performClick();
        ShadowLooper.idleMainLooper();
        // The system ends a request that was interrupted with no results.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // Empty permission and result arrays are the answer to an interrupted request.
        info.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(find(info, ApplyCertificationEditorFragment.class).isAdded());
        // The editor stays, and the activity started next is not a gallery pick.
        assertFalse(Intent.ACTION_PICK.equals(shadowOf(info).getNextStartedActivity().getAction()));
    }
}
