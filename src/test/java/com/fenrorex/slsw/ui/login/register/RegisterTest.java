/*
 * Tests of worker registration, from the login screen's register link through review and approval,
 * and of the rules each registration screen checks. Screens open through intents the test takes
 * with next and starts itself. Results from the gallery, crop, map, search and ID-card screens are
 * handed back by hand with receiveResult. row polls a RecyclerView until the wanted row exists, so
 * most helpers can click a row right after a screen starts. stepOne, addService, pickArea,
 * pickIdCard and choosePicture chain together in the full application test. Other tests start
 * BasicInformationActivity directly to check its field order, prices, photos and lifecycle. setUp
 * starts StandIn, grants the camera and storage permissions, and clears ServiceHolder before each
 * test.
 */
package com.fenrorex.slsw.ui.login.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.common.CaptchaType;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.other.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.fenrorex.slsw.StandIn.await;
import static com.fenrorex.slsw.StandIn.click;
import static com.fenrorex.slsw.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 to J4: registering a worker from the launcher, and the rules the registration screens check. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        StandIn.start();
        // With both permissions granted up front, the photo sheet can go straight to the gallery
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clearing ServiceHolder before each test keeps services chosen in one test out of the
        // next test's lists.
        ServiceHolder.clear();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Activity next(Activity activity) throws ClassNotFoundException {
        // Takes the intent the activity most recently started and starts that screen. Each intent
        // can be taken only once.
        return StandIn.start(shadowOf(activity).getNextStartedActivity());
    }

    /** The row at that position of a list, once it is laid out. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView view = (RecyclerView) activity.findViewById(list);
        // Each poll idles the main looper for 20 milliseconds so that layout and adapter updates
        // can run. The row is ready once its holder exists.
        await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return view.findViewHolderForAdapterPosition(position) != null;
        });
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Step 1 from the launcher: the SMS code and a password; returns the basic-information screen. */
    private static Activity stepOne(String phone) throws ClassNotFoundException {
        // The device label comes from the phone, so every registration starts on a fresh device.
        Activity login = StandIn.launch("device-" + phone);
        click(login, R.id.register);
        Activity register = next(login);
        type(register, R.id.phone_input, phone);
        click(register, R.id.cold_button);
        // The code and password fields appear only after the code has been sent.
        await(() -> register.findViewById(R.id.hidden_layout).getVisibility() == View.VISIBLE);
        // StandIn.sms returns the code sent to this phone for the REGISTER captcha type.
        type(register, R.id.captcha_input, StandIn.sms(phone, CaptchaType.REGISTER));
        type(register, R.id.password_input, "abc123");
        // Submit stays disabled until the agreement is checked, as the first test shows.
        click(register, R.id.agreement_check);
        click(register, R.id.submit_next);
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        return next(register);
    }

    private static EditText priceField(Activity editor, int position) {
        // Positions count from 1 for prices, because row 0 of the editor holds the category bar
        // used to switch services.
        return (EditText) row(editor, R.id.recyclerView, position).findViewById(R.id.service_price);
    }

    /** Saves in a service editor, whose list of prices the basic-information screen then shows. */
    private static void save(Activity editor) {
        shadowOf(editor).clickMenuItem(R.id.save);
        // Lets the editor finish and the basic-information list refresh before the caller reads
        // it.
        ShadowLooper.idleMainLooper();
    }

    /** Adds the first category's service at that position, with the prices of its first rows. */
    private static void addService(Activity basic, int position, String... prices) throws ClassNotFoundException {
        click(basic, R.id.service_type_choose_layout);
        Activity chooser = next(basic);
        // Clicks a service in the chooser's list for the category shown first.
        row(chooser, R.id.service, position).performClick();
        Activity add = next(chooser);
        for (int i = 0; i < prices.length; i++) {
            // Price i goes to row i + 1, so the prices "100" and "120" fill rows 1 and 2, and any
            // later rows stay empty.
            priceField(add, i + 1).setText(prices[i]);
        }
        save(add);
    }

    /** Opens the editor of the chosen service at that position of the basic-information list. */
    private static ActivityController<ServiceEditActivity> edit(Activity basic, int position) {
        row(basic, R.id.services, position).performClick();
        // The editor is built with a controller, not started with StandIn, so tests can destroy it
        // and deliver newIntent to it.
        return Robolectric.buildActivity(ServiceEditActivity.class, shadowOf(basic).getNextStartedActivity()).setup();
    }

    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The content includes the name, so files with different names differ in length. The size
        // check on life2.jpg relies on this.
        Files.write(file.toPath(), ("picture " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Chooses a picture in the photo sheet on screen, as the gallery (and the crop screen, when asked) hands it back. */
    private static void choosePicture(Activity activity, File picture) throws IOException {
        ShadowLooper.idleMainLooper();
        // The sheet opened by the click just before this call is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.gallery_choose).performClick();
        // Answers the gallery request with a file URI, as the gallery would return a chosen
        // picture.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // A crop request only starts when the screen asks for one. The picture is copied to the
        // crop's EXTRA_OUTPUT path first, because the screen reads the cropped file from there.
        if (crop != null) {
            Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(picture.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The service area through the map screen and its place search. */
    private static void pickArea(Activity basic, String keyword) throws ClassNotFoundException {
        click(basic, R.id.service_area_arrow);
        // The map intent is kept so the map's result can be returned against it at the end.
        Intent mapIntent = shadowOf(basic).getNextStartedActivity();
        Activity map = StandIn.start(mapIntent);
        type(map, R.id.map_search_text, keyword);
        click(map, R.id.map_search);
        Intent searchIntent = shadowOf(map).getNextStartedActivity();
        Activity search = StandIn.start(searchIntent);
        // The field has the focus, as a device gives it to the first field of a new window.
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_edit_text));
        row(search, R.id.recyclerView_search, 0).performClick();
        // The search screen's result code and intent are passed back to the map, since the test
        // started the search screen itself.
        shadowOf(map).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Confirm becomes enabled only once the map has the searched place.
        await(() -> map.findViewById(R.id.map_confirm).isEnabled());
        click(map, R.id.map_confirm);
        // The basic-information screen gets the map's result, which fills in the address that the
        // full test later checks.
        shadowOf(basic).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** The sides of the ID card given (null: none) through IDCardPhotoActivity. */
    private static void pickIdCard(Activity basic, File front, File back) throws Exception {
        click(basic, R.id.id_photo_layout);
        Intent intent = shadowOf(basic).getNextStartedActivity();
        Activity idCard = StandIn.start(intent);
        if (front != null) {
            click(idCard, R.id.front_upload_action);
            choosePicture(idCard, front);
        }
        if (back != null) {
            click(idCard, R.id.back_upload_action);
            choosePicture(idCard, back);
        }
        // Going back from the ID-card screen sets its result, and the test then passes that result
        // to the basic-information screen.
        idCard.onBackPressed();
        shadowOf(basic).receiveResult(intent, shadowOf(idCard).getResultCode(), shadowOf(idCard).getResultIntent());
    }

    @Test
    public void stepOneChecksThePhoneByItsCodeAndHandsPhonePasswordAndInvitationOn() throws Exception {
        Activity login = StandIn.launch("device-j2");
        // Starts at the register link on the login screen.
        click(login, R.id.register);
        Activity register = next(login);
        // This phone is already registered, so no code is sent and the code fields stay hidden.
        type(register, R.id.phone_input, "13800000001");
        click(register, R.id.cold_button);
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, register.findViewById(R.id.hidden_layout).getVisibility());

        String phone = "13955550002";
        type(register, R.id.phone_input, phone);
        click(register, R.id.cold_button);
        await(() -> register.findViewById(R.id.hidden_layout).getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        type(register, R.id.captcha_input, StandIn.sms(phone, CaptchaType.REGISTER));
        // A five-character password is accepted while typing, and is refused only when submitted.
        type(register, R.id.password_input, "abc12");
        type(register, R.id.inivation_code_input, "INV8");
        // Submit stays disabled until the agreement is checked, and becomes enabled as soon as it
        // is.
        assertFalse(register.findViewById(R.id.submit_next).isEnabled());
        click(register, R.id.agreement_check);
        assertTrue(register.findViewById(R.id.submit_next).isEnabled());

        TextView agreement = (TextView) register.findViewById(R.id.agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        Activity page = next(register);
        assertTrue(page instanceof WebActivity);
        assertEquals("平台服务合作协议", text(page, R.id.web_title));
        assertEquals(System.getProperty("slsw.html") + "fwxy.htm", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page file exists on the server, not only as a URL.
        assertFalse(StandIn.get("html/fwxy.htm").isEmpty());

        click(register, R.id.submit_next);
        // The password is checked on submit, before anything is sent on.
        await(() -> "请输入6到12位数字或字母作为密码".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.password_input, "abc123");
        click(register, R.id.submit_next);
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent basic = shadowOf(register).getNextStartedActivity();
        assertEquals(BasicInformationActivity.class.getName(), basic.getComponent().getClassName());
        // The phone, password and invitation code go on to the basic-information screen as extras
        // under these keys.
        assertEquals(phone, basic.getStringExtra("PhoneNumber"));
        assertEquals("abc123", basic.getStringExtra("PassWord"));
        assertEquals("INV8", basic.getStringExtra("RecommendCode"));
        assertTrue(register.isFinishing());
    }

    @Test
    public void servicesArePickedPricedEditedSwitchedAndDeleted() throws Exception {
        // Started directly with no extras, because this test only uses the service screens.
        Activity basic = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), BasicInformationActivity.class));
        click(basic, R.id.service_type_choose_layout);
        Activity chooser = next(basic);
        // The stand-in's tree: a category's third-level services, and its second-level ones without children.
        row(chooser, R.id.menu, 2).findViewById(R.id.content).performClick();
        // With the category at menu position 2 open, its third service is read from row 2.
        assertEquals("家具拆装", text(row(chooser, R.id.service, 2), R.id.name));
        row(chooser, R.id.menu, 0).findViewById(R.id.content).performClick();
        assertEquals("空调清洗", text(row(chooser, R.id.service, 3), R.id.name));
        assertEquals("月嫂", text(row(chooser, R.id.service, 6), R.id.name));
        // The service at row 3 of the first category opens the editor whose price rows are checked
        // below.
        row(chooser, R.id.service, 3).performClick();
        Activity add = next(chooser);
        assertEquals("挂机", text(row(add, R.id.recyclerView, 1), R.id.service_name));
        assertEquals("元/台", text(row(add, R.id.recyclerView, 2), R.id.price_unit));
        save(add);
        // Saving with no prices typed is refused.
        assertEquals("请填写服务价格", ShadowToast.getTextOfLatestToast());
        priceField(add, 1).setText("30");
        priceField(add, 2).setText("120");
        save(add);
        // 30 lies outside the first row's 50 to 150 range and is refused, while 120 in the second
        // row passes.
        assertEquals("挂机请输入50-150的数值", ShadowToast.getTextOfLatestToast());
        priceField(add, 1).setText("100");
        save(add);
        // Once saved, the editor finishes and the chooser row on the basic-information screen is
        // hidden.
        assertTrue(add.isFinishing());
        assertEquals(View.GONE, basic.findViewById(R.id.service_type_choose_layout).getVisibility());
        // The description lists the first two priced rows, each as name, price and unit, and ends
        // with "...".
        assertEquals("挂机 100元/台\n柜机 120元/台...", text(row(basic, R.id.services, 0), R.id.price_description));

        // With one service chosen, row 1 of the list opens the chooser again.
        row(basic, R.id.services, 1).performClick();
        Activity chooser2 = next(basic);
        row(chooser2, R.id.service, 3).performClick();
        // Choosing a service that is already on the list is refused with a toast, and no editor
        // opens.
        assertEquals("您已添加该服务类别", ShadowToast.getTextOfLatestToast());
        row(chooser2, R.id.service, 1).performClick();
        Activity add2 = next(chooser2);
        save(add2);
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        // This service needs check_fix to be chosen before it can be saved. After that, one price
        // is enough.
        row(add2, R.id.recyclerView, 1).findViewById(R.id.check_fix).performClick();
        priceField(add2, 1).setText("12");
        save(add2);
        assertEquals("深度保洁 12元/平方米", text(row(basic, R.id.services, 1), R.id.price_description));

        ActivityController<ServiceEditActivity> edit = edit(basic, 0);
        // The editor opens with the saved prices, so row 1 shows 100.
        assertEquals("100", priceField(edit.get(), 1).getText().toString());
        priceField(edit.get(), 2).setText("150");
        save(edit.get());
        // The editor is destroyed so the basic-information screen is back in front before its list
        // is read.
        edit.pause().stop().destroy();
        assertTrue(text(row(basic, R.id.services, 0), R.id.price_description).contains("柜机 150元/台"));

        // Switching category: the chooser hands the new service to the editor, which is singleTask.
        ActivityController<ServiceEditActivity> switching = edit(basic, 1);
        row(switching.get(), R.id.recyclerView, 0).findViewById(R.id.nav_layout).performClick();
        Activity chooser3 = next(switching.get());
        row(chooser3, R.id.service, 4).performClick();
        Intent other = shadowOf(chooser3).getNextStartedActivity();
        // The editor's manifest launch mode is asserted because delivering newIntent to the
        // running editor is what a device does with singleTask.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(other.getComponent(), 0).launchMode);
        switching.newIntent(other);
        // The new service's rows load asynchronously, so the test waits for row 1 to show the new
        // name.
        await(() -> "油烟机清洗".equals(text(row(switching.get(), R.id.recyclerView, 1), R.id.service_name)));
        priceField(switching.get(), 1).setText("90");
        save(switching.get());
        switching.pause().stop().destroy();
        assertEquals("油烟机清洗 90元/台", text(row(basic, R.id.services, 1), R.id.price_description));

        ActivityController<ServiceEditActivity> delete = edit(basic, 0);
        // Clicking row 4 of this editor ends it and removes the air-conditioner service. The list
        // then has two items, with the other service at 0.
        row(delete.get(), R.id.recyclerView, 4).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(delete.get().isFinishing());
        assertEquals(2, ((RecyclerView) basic.findViewById(R.id.services)).getAdapter().getItemCount());
        assertEquals("油烟机清洗", text(row(basic, R.id.services, 0), R.id.service_name));
    }

    @Test
    public void aCompleteApplicationIsSentWithItsPhotosAndWaitsForReviewUntilApproved() throws Exception {
        String phone = "13955550004";
        Activity basic = stepOne(phone);
        // Position 3 is the service priced in the earlier test, given prices for its first two
        // rows.
        addService(basic, 3, "100", "120");
        type(basic, R.id.working_years, "5");
        pickArea(basic, "春熙路");
        assertEquals("四川省成都市锦江区春熙路", text(basic, R.id.address));
        type(basic, R.id.worker_name, "赵师傅");
        type(basic, R.id.id_code, "510104199001011234");
        pickIdCard(basic, picture("front.jpg"), picture("back.jpg"));
        click(basic, R.id.avatar_layout);
        choosePicture(basic, picture("head.jpg"));
        for (String name : new String[]{"life1.jpg", "life2.jpg"}) {
            RecyclerView photos = (RecyclerView) basic.findViewById(R.id.full_figure_photos);
            // The last cell of the photo grid is the add cell, and clicking its image opens the
            // photo sheet.
            row(basic, R.id.full_figure_photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.img).performClick();
            choosePicture(basic, picture(name));
        }
        click(basic, R.id.submit);
        await(() -> shadowOf(basic).peekNextStartedActivity() != null);
        // A successful submit opens the review-pending screen.
        Activity success = next(basic);
        assertTrue(success instanceof RegisterSuccessActivity);
        assertTrue(text(success, R.id.review_description).contains("7个工作日"));

        // Without a result parameter, the review path returns what the server holds for this
        // phone, with its status and the application.
        JsonObject held = JsonParser.parseString(StandIn.get("stub/review?phone=" + phone)).getAsJsonObject();
        assertEquals("review", held.get("Status").getAsString());
        JsonObject application = held.getAsJsonObject("Application");
        // The expected list has three service types: the first two with the typed prices, and a
        // third that carries PriceType 0 and no price.
        assertEquals(JsonParser.parseString("[{ServiceTypeId:'1020101',Unit:'3',Price:'100'},{ServiceTypeId:'1020102',Unit:'3',Price:'120'},"
                + "{ServiceTypeId:'1020103',Unit:'12',PriceType:'0'}]"), application.get("ServiceTypes"));
        JsonObject photos = application.getAsJsonObject("Photos");
        assertEquals(1, photos.getAsJsonArray("HeadPortrait").size());
        // Both ID sides arrive under IdPhotos.
        assertEquals(2, photos.getAsJsonArray("IdPhotos").size());
        JsonArray life = photos.getAsJsonArray("LifePhotos");
        assertTrue(life.get(1).getAsJsonObject().get("Name").getAsString().endsWith("life2.jpg"));
        // The size sent is the length of life2.jpg's content, which picture writes the same way
        // each time.
        assertEquals(picture("life2.jpg").length(), life.get(1).getAsJsonObject().get("Size").getAsLong());

        Activity login = StandIn.launch("device-" + phone);
        type(login, R.id.login_account_input, phone);
        type(login, R.id.login_pasword_input, "abc123");
        click(login, R.id.login_button);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Before approval, login leads to the review screen and not to the main screen.
        assertEquals(RegisterReviewActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("approved", StandIn.get("stub/review?phone=" + phone + "&result=approve"));
        // After approval, the intent StandIn.logIn returns leads to the main screen.
        assertTrue(StandIn.start(StandIn.logIn(login, phone, "abc123")) instanceof MainActivity);
    }

    @Test
    public void stepTwoChecksItsFieldsInOrderAndTakesAtMostEightPhotos() throws Exception {
        // Started with a phone and password, as step one would pass them, so that submit can reach
        // the server.
        Activity basic = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), BasicInformationActivity.class)
                .putExtra("PhoneNumber", "13955550005").putExtra("PassWord", "abc123"));
        // Each submit below stops at the first missing or invalid field. The expected toasts
        // follow that order.
        click(basic, R.id.submit);
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        addService(basic, 0, "50");
        click(basic, R.id.submit);
        assertEquals("请填写从业年限", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.working_years, "3");
        click(basic, R.id.submit);
        assertEquals("请选择服务地区", ShadowToast.getTextOfLatestToast());
        pickArea(basic, "西湖");
        click(basic, R.id.submit);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.worker_name, "钱师傅");
        // A 14-digit ID number is refused as invalid, while the 18-digit one typed next passes.
        type(basic, R.id.id_code, "33010619900101");
        click(basic, R.id.submit);
        assertEquals("请填写有效的身份证号码", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.id_code, "330106199001011234");
        click(basic, R.id.submit);
        assertEquals("请选择身份证背面照片", ShadowToast.getTextOfLatestToast());
        // The back side is checked before the front, so giving only the back moves the error to
        // the front side.
        pickIdCard(basic, null, picture("back5.jpg"));
        click(basic, R.id.submit);
        assertEquals("请选择身份证正面照片", ShadowToast.getTextOfLatestToast());
        pickIdCard(basic, picture("front5.jpg"), null);
        click(basic, R.id.submit);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        click(basic, R.id.avatar_layout);
        choosePicture(basic, picture("head5.jpg"));
        click(basic, R.id.submit);
        assertEquals("请选择全身照或者工作照", ShadowToast.getTextOfLatestToast());
        RecyclerView photos = (RecyclerView) basic.findViewById(R.id.full_figure_photos);
        // Cells 0 to 7 each get a photo. The add cell moves along one place each time, so index i
        // always points at it.
        for (int i = 0; i < 8; i++) {
            row(basic, R.id.full_figure_photos, i).findViewById(R.id.img).performClick();
            choosePicture(basic, picture("life5-" + i + ".jpg"));
        }
        row(basic, R.id.full_figure_photos, 8).findViewById(R.id.img).performClick();
        assertEquals("最多上传8张照片", ShadowToast.getTextOfLatestToast());
        // Nine items means eight photos plus the add cell, so the ninth photo was refused.
        assertEquals(9, photos.getAdapter().getItemCount());

        // No registration code was sent to this phone, so the stand-in refuses the application.
        click(basic, R.id.submit);
        await(() -> "验证码已失效，请重新获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        // The refused application leaves the screen open.
        assertFalse(basic.isFinishing());
    }

    @Test
    public void eachPriceRowKeepsItsOwnPriceThroughChecksAndRedraws() throws Exception {
        Activity basic = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), BasicInformationActivity.class));
        click(basic, R.id.service_type_choose_layout);
        Activity chooser = next(basic);
        // StandIn is told to answer with status 500 while the editor opens, so its prices never
        // load. The finally block resets the status to 0 so later requests are not refused.
        StandIn.get("stub/outage?status=500");
        try {
            row(chooser, R.id.service, 3).performClick();
            Activity early = next(chooser);
            // Saved before the prices have come: there is nothing to save yet.
            save(early);
            // Saving before the prices load does nothing, so the editor stays open.
            assertFalse(early.isFinishing());
        } finally {
            StandIn.get("stub/outage?status=0");
        }
        row(chooser, R.id.service, 3).performClick();
        Activity add = next(chooser);
        priceField(add, 1).requestFocus();
        // A lone "." is not a number. When focus leaves the field it is refused with the range
        // toast and cleared.
        priceField(add, 1).setText(".");
        priceField(add, 2).requestFocus();
        assertEquals("挂机请输入50-150的数值", ShadowToast.getTextOfLatestToast());
        assertEquals("", priceField(add, 1).getText().toString());

        // Each refused price redraws its row; the other rows keep what was typed in them.
        priceField(add, 1).setText("30");
        priceField(add, 2).setText("120");
        save(add);
        priceField(add, 1).setText("100");
        priceField(add, 2).setText("10");
        // The first row's 100 now passes, so the check moves on to the second row, where 10 is
        // outside 80 to 200.
        save(add);
        assertEquals("柜机请输入80-200的数值", ShadowToast.getTextOfLatestToast());
        priceField(add, 2).setText("120");
        save(add);
        assertTrue(add.isFinishing());
        // The description shows the last accepted prices for both rows.
        assertEquals("挂机 100元/台\n柜机 120元/台...", text(row(basic, R.id.services, 0), R.id.price_description));
    }

    @Test
    public void aChosenFixedPriceShowsInItsEditorEachTimeItOpens() throws Exception {
        Activity basic = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), BasicInformationActivity.class));
        click(basic, R.id.service_type_choose_layout);
        Activity chooser = next(basic);
        // Row 1 is the fixed-price service used earlier, whose row 1 needs check_fix.
        row(chooser, R.id.service, 1).performClick();
        Activity add = next(chooser);
        row(add, R.id.recyclerView, 1).findViewById(R.id.check_fix).performClick();
        priceField(add, 1).setText("12");
        save(add);

        ActivityController<ServiceEditActivity> look = edit(basic, 0);
        // The first time the editor opens, it shows the saved price of 12.
        assertEquals("12", priceField(look.get(), 1).getText().toString());
        look.pause().stop().destroy();
        ActivityController<ServiceEditActivity> edit = edit(basic, 0);
        // Opening the editor a second time still shows 12, and saving without changes keeps it.
        assertEquals("12", priceField(edit.get(), 1).getText().toString());
        save(edit.get());
        assertTrue(edit.get().isFinishing());
        assertEquals("深度保洁 12元/平方米", text(row(basic, R.id.services, 0), R.id.price_description));
    }

    @Test
    public void thePhotoGridShowsItsAddCellAndEachPhotoAsInserted() throws Exception {
        // An empty adapter has one item, the add cell, with view type 0.
        assertEquals(1, new BasicPhotoAdapter().getItemCount());
        assertEquals(0, new BasicPhotoAdapter().getItemViewType(0));

        Activity basic = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), BasicInformationActivity.class));
        RecyclerView photos = (RecyclerView) basic.findViewById(R.id.full_figure_photos);
        List<Integer> inserted = new ArrayList<>();
        // The observer records where each insertion lands.
        photos.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        row(basic, R.id.full_figure_photos, 0).findViewById(R.id.img).performClick();
        choosePicture(basic, picture("life-grid.jpg"));
        // The first photo is inserted at position 0, ahead of the add cell, which moves to
        // position 1.
        assertEquals(Collections.singletonList(0), inserted);
    }

    @Test
    public void theIdCardSidePickedStaysThroughARecreation() throws Exception {
        ActivityController<IDCardPhotoActivity> idCard = Robolectric.buildActivity(IDCardPhotoActivity.class).setup();
        click(idCard.get(), R.id.front_upload_action);
        choosePicture(idCard.get(), picture("front-turned.jpg"));
        // recreate builds a new instance, so the chosen front side must carry over through the
        // saved state.
        idCard.recreate();
        idCard.get().onBackPressed();
        // The result sent back on Back holds a non-empty path under "frontface".
        assertFalse(TextUtils.isEmpty(shadowOf(idCard.get()).getResultIntent().getStringExtra("frontface")));
    }

    @Test
    public void theBasicInformationScreenStopsListeningOnceDestroyed() {
        ActivityController<BasicInformationActivity> basic = Robolectric.buildActivity(BasicInformationActivity.class).setup();
        basic.pause().stop().destroy();
        // After destroy, the screen is no longer registered with the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(basic.get()));
    }
}
