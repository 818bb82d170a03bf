/*
 * Robolectric tests for the personal info screen reached from the personal center. They check the
 * profile it shows, open each row's editor and feed the editor's result back, and replace the
 * avatar from the camera or the gallery through a crop step. They also check that a gallery
 * picture with no file path is refused and that the QR code decodes to the worker's URL. info()
 * builds the screen from the intent the main activity started, and TagsTest uses it too. edit and
 * newPhoto stop the screen while the child activity runs, deliver its result with receiveResult,
 * then call back to bring the screen to the front again.
 */
package com.fenrorex.slsw.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.entity.response.TagEntity;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.ui.login.GallerySingleFragment;
import com.fenrorex.slsw.ui.login.LabelCertificationActivity;
import com.fenrorex.slsw.ui.login.PersonalInfoActivity;
import com.fenrorex.slsw.ui.qrcode.QrCodeActivity;
import com.fenrorex.slsw.ui.widget.PhotoChooseDialog;
import com.fenrorex.slsw.ui.serviceinfo.ServiceInfoTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static com.fenrorex.slsw.ui.PersonalCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 to J11: the personal info screen, the editors of its rows and its avatar, and the QR code. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /** The personal info screen, opened from the personal center, once its profile has loaded. */
    static ActivityController<PersonalInfoActivity> info() throws Exception {
        // The click on check_personal_info only records an intent on the main activity's shadow;
        // the next line turns that intent into a real activity.
        MainActivity main = PersonalCenterTest.launch().get();
        PersonalCenterTest.center(main).findViewById(R.id.check_personal_info).performClick();
        // setup runs create, start, post-create, resume and visible, so the screen asks for its
        // profile straight away.
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The name row stays empty until the profile has been rendered, so its text is the sign
        // the tests wait for before reading any row.
        StandIn.await(() -> text(info.get(), R.id.name).length() > 0);
        return info;
    }

    @Test
    public void theInfoScreenShowsTheWorker() throws Exception {
        PersonalInfoActivity info = info().get();
        WorkerInfoEntity.Worker worker = PersonalCenterTest.worker();
        assertEquals("张师傅", text(info, R.id.name));
        assertEquals(PersonalCenterTest.PHONE, text(info, R.id.contact_tel));
        assertEquals("成都市武侯区天府大道100号", text(info, R.id.register_address));
        assertEquals("四川省 成都市 武侯区", text(info, R.id.native_place));
        assertEquals("172cm", text(info, R.id.height));
        assertEquals("68kg", text(info, R.id.weight));
        assertEquals("高中", text(info, R.id.education));
        assertEquals("流利", text(info, R.id.mandarin));
        assertEquals("O型", text(info, R.id.blood_type));
        // Tags are joined with a full-width comma in the worker's order, so tags A and B are
        // expected as "A，B".
        List<String> tags = new ArrayList<>();
        for (TagEntity tag : worker.getTagEntities()) {
            tags.add(tag.getTagName());
        }
        assertEquals(String.join("，", tags), text(info, R.id.successTags));
        // Clicking the avatar puts a GallerySingleFragment into the container, holding the small
        // picture's URL in its "photo" argument.
        StandIn.click(info, R.id.user_photo);
        GallerySingleFragment photo = (GallerySingleFragment) info.getSupportFragmentManager().findFragmentById(R.id.contianer);
        assertEquals(worker.getHeadPortrait().getSmallPic(), photo.getArguments().getString("photo"));
        photo.getView().findViewById(R.id.back).performClick();
        // Removing the fragment is a transaction that runs on the looper, so it must be idled
        // before the container can be seen empty.
        ShadowLooper.idleMainLooper();
        assertEquals(null, info.getSupportFragmentManager().findFragmentById(R.id.contianer));
        // getNextStartedActivity takes the intent off the queue, so each assertion sees only the
        // launch caused by the click just before it.
        StandIn.click(info, R.id.my_qrcode);
        assertEquals(QrCodeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        StandIn.click(info, R.id.label_layout);
        assertEquals(LabelCertificationActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks a row, lets the editor it opens do its part and hands back what the editor returns,
     * with the info screen stopped meanwhile, as Android does.
     */
    private static void edit(ActivityController<PersonalInfoActivity> info, int row, Consumer<Activity> part) throws Exception {
        // The row click starts the editor for a result; the request intent is kept so the result
        // can later be routed back with its request code.
        StandIn.click(info.get(), row);
        Intent request = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        // Pausing and stopping first means the screen receives the result and then restarts, which
        // is the order Android uses.
        info.pause().stop();
        Activity editor = StandIn.start(request);
        part.accept(editor);
        // Only a finished editor has set its result code and intent, so this check makes the
        // values read on the next line meaningful.
        assertTrue(editor.isFinishing());
        shadowOf(info.get()).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        back(info);
    }

    /** The info screen comes back to the front, with time for a profile fetch to come back and render, were one made. */
    private static void back(ActivityController<PersonalInfoActivity> info) {
        // One idle pass would run only what is queued now, so the loop keeps idling for 500 ms of
        // wall-clock time to catch callbacks that background work posts later.
        info.restart().resume();
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The avatar's edit view opens the chooser; a picture from the camera or the gallery goes through the
     * crop, which gives it the size in pixels, with the info screen stopped meanwhile. Answers the avatar.
     */
    private static ImageView newPhoto(ActivityController<PersonalInfoActivity> info, boolean camera, int size) throws Exception {
        StandIn.click(info.get(), R.id.user_photo_edit);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The chooser offers both sources; the flag picks the camera button or the gallery button.
        chooser.findViewById(camera ? R.id.take_photo : R.id.gallery_choose).performClick();
        ShadowActivity host = shadowOf(info.get());
        Intent pick = host.getNextStartedActivityForResult().intent;
        info.pause().stop();
        Intent picked = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
            // For the camera, the picture is written to the output URI the app put in the capture
            // intent, and no data intent is returned.
            ServiceInfoTest.writeJpeg(new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 800);
        } else {
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            File picture = new File(info.get().getFilesDir(), "gallery.jpg");
            ServiceInfoTest.writeJpeg(picture, 600);
            // For the gallery, the answer carries the file's URI as its data, as a picker would.
            picked = new Intent().setData(Uri.fromFile(picture));
        }
        host.receiveResult(pick, Activity.RESULT_OK, picked);
        // Accepting the picked picture makes the app start a crop for a result; the cropped
        // picture of the requested size is written to that request's output URI.
        Intent crop = host.getNextStartedActivityForResult().intent;
        ServiceInfoTest.writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), size);
        host.receiveResult(crop, Activity.RESULT_OK, null);
        // The chooser must have closed by the time the crop result arrives.
        assertFalse(chooser.isShowing());
        back(info);
        // After back, the avatar shows the cropped file, so a size of 120 gives an intrinsic width
        // of 120.
        return (ImageView) info.get().findViewById(R.id.user_photo);
    }

    @Test
    public void theRowsOpenTheirEditorsAndShowWhatTheyReturn() throws Exception {
        ActivityController<PersonalInfoActivity> controller = info();
        PersonalInfoActivity info = controller.get();
        // The wheels start on the first province, city and area; a city named as its province is left out.
        edit(controller, R.id.native_place_layout, place -> ((ViewGroup) place.findViewById(R.id.pvOptions)).getChildAt(1).performClick());
        assertEquals("北京市东城区", text(info, R.id.native_place));
        edit(controller, R.id.height_layout, height -> {
            StandIn.type(height, R.id.height, "175");
            StandIn.click(height, R.id.preserved);
        });
        // Saving the height yields "175 cm" with a space, unlike the "172cm" loaded from the
        // profile.
        assertEquals("175 cm", text(info, R.id.height));
        edit(controller, R.id.weight_layout, weight -> {
            StandIn.type(weight, R.id.weight, "70");
            StandIn.click(weight, R.id.back);
        });
        // Leaving the weight editor with back instead of saving leaves the loaded value unchanged.
        assertEquals("68kg", text(info, R.id.weight));
        edit(controller, R.id.education_level_layout, education -> {
            RecyclerView levels = (RecyclerView) education.findViewById(R.id.recyclerview_education);
            // Picking the sixth level and pressing back still returns that choice, unlike the
            // weight editor.
            levels.getChildAt(5).performClick();
            StandIn.click(education, R.id.back);
        });
        assertEquals("本科", text(info, R.id.education));
        edit(controller, R.id.bloodtype_layout, blood -> {
            ListView types = (ListView) blood.findViewById(R.id.listView);
            // The blood type list fills asynchronously, so the test waits for all five entries
            // before clicking the third.
            StandIn.await(() -> types.getAdapter().getCount() == 5);
            shadowOf(types).performItemClick(2);
        });
        assertEquals("AB型", text(info, R.id.blood_type));
        edit(controller, R.id.register_address_jump, address -> {
            // The address editor opens with the current address; the typed text is appended to it,
            // giving the combined address below.
            assertEquals("成都市武侯区天府大道100号", text(address, R.id.address));
            StandIn.type(address, R.id.register_adr, "5栋");
            StandIn.click(address, R.id.confirm_button);
        });
        assertEquals("成都市武侯区天府大道100号5栋", text(info, R.id.register_address));
        // A phone with a camera app, a media store and the permissions the chooser asks for.
        new ServiceInfoTest().host();
        // The camera run uses 120 and the gallery run 90, so the second width also proves the
        // avatar was replaced again.
        assertEquals(120, newPhoto(controller, true, 120).getDrawable().getIntrinsicWidth());
        assertEquals(90, newPhoto(controller, false, 90).getDrawable().getIntrinsicWidth());
    }

    /** A gallery app whose pictures have no file path: its answers carry no DATA column. */
    public static class CloudGallery extends ServiceInfoTest.MediaStandIn {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query with one row that has only a display name, whatever projection
            // was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"photo.jpg"});
            return cursor;
        }
    }

    @Test
    public void aPictureWithoutAPathIsRefusedAndAChooserWithAnAspectOpensTheGallery() throws Exception {
        PersonalInfoActivity info = info().get();
        new ServiceInfoTest().host();
        // Registers CloudGallery under the authority used by the content URI below.
        Robolectric.setupContentProvider(CloudGallery.class, "com.example.gallery");
        StandIn.click(info, R.id.user_photo_edit);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_choose).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The gallery answer points at CloudGallery, whose cursor has no file path, so the app
        // shows the failure toast.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/photos/1")));
        assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());

        // A chooser built directly with the extra size arguments must still start a gallery pick.
        PhotoChooseDialog chooser = new PhotoChooseDialog(info, 300, 200);
        chooser.show();
        // Idling lets the work posted by show run before the button is clicked.
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.gallery_choose).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(info).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void theQrCodeCarriesTheWorkersUrl() throws Exception {
        MainActivity main = PersonalCenterTest.launch().get();
        Activity qr = PersonalCenterTest.open(main, PersonalCenterTest.center(main).findViewById(R.id.qr_code_button));
        assertEquals("张师傅", text(qr, R.id.name));
        assertEquals(PersonalCenterTest.PHONE, text(qr, R.id.phone));
        // The drawable is expected to be a BitmapDrawable; its pixels are read row by row into an
        // ARGB array for ZXing.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // QRCodeReader.decode throws if no code is found, which fails the test; otherwise its text
        // must be the worker's QR URL.
        assertEquals(PersonalCenterTest.worker().getQrCodeUrl(), new QRCodeReader().decode(image).getText());
    }
}
