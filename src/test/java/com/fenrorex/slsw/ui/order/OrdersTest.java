/*
 * Drives the worker app's order screens end to end under Robolectric. Each test places orders
 * through StandIn.get stub URLs and logs the worker in. It then moves the orders through accept,
 * grab, price, finish, pay or cancel with the app's own model classes, and checks the list rows,
 * detail activity, dialogs and toasts against what held reads back from the server. The tests
 * share one server for the whole class, so orders pile up between tests and each test tells its
 * rows apart by a service name of its own. The 3000dp-high screen keeps more rows laid out, which
 * matters because row and states read only the RecyclerView's attached children.
 */
package com.fenrorex.slsw.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.StandIn.Result;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AccountNewDetailRequest;
import com.fenrorex.slsw.entity.request.ChangePriceRequest;
import com.fenrorex.slsw.entity.request.NotifyClientPayRequest;
import com.fenrorex.slsw.entity.request.OrderDetailRequest;
import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;
import com.fenrorex.slsw.entity.response.AllOrdersEntity;
import com.fenrorex.slsw.entity.response.HistoryOrderEntity;
import com.fenrorex.slsw.entity.response.NotifyClientPayResponse;
import com.fenrorex.slsw.entity.response.OrderDetailEntity;
import com.fenrorex.slsw.mvp.model.AccountNewDetailModel;
import com.fenrorex.slsw.mvp.model.NotifyClientPayRequestModel;
import com.fenrorex.slsw.mvp.model.order.AcceptOrderModel;
import com.fenrorex.slsw.mvp.model.order.ChangePriceModel;
import com.fenrorex.slsw.mvp.model.order.FinishOrderModel;
import com.fenrorex.slsw.mvp.model.order.HistoryOrderModel;
import com.fenrorex.slsw.mvp.model.order.OrderDetailModel;
import com.fenrorex.slsw.mvp.model.scramble.ScrambleWantModel;
import com.fenrorex.slsw.mvp.presenter.order.OrderDetailPresenter;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.login.RegisterAddressMapActivity;
import com.fenrorex.slsw.ui.receiver.JPushReceiver;
import com.fenrorex.slsw.ui.widget.CallDialogFragment;
import com.fenrorex.slsw.ui.widget.ComfirmServiceDialog;
import com.fenrorex.slsw.ui.widget.EditPriceDialog;
import com.fenrorex.slsw.ui.widget.GalleryFragment;
import com.fenrorex.slsw.util.TokenManager;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab, an order's detail and the actions on an order (J20 to J27, J29), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OrdersTest {
    /**
     * The account every test logs in as; order() puts this number in the phone parameter, while
     * stub/order calls without it give orders that take() must grab.
     */
    static final String WORKER = "13800000001";

    @BeforeClass
    public static void startStandIn() {
        // Runs once before any test, so everything the tests create stays on one server for the
        // whole class; no test may assume an empty order list.
        StandIn.start();
    }

    @Test
    public void theTabsListTheWorkersOrdersWithTheirBadgesAndRank() throws Exception {
        MainActivity main = logIn();
        OrderNewFragment orders = ordersTab(main);
        View tab = orders.getView();
        // The badge is read before the two new orders exist, so the later check can expect exactly
        // two more whatever earlier tests left behind.
        int toAccept = Integer.parseInt(text(tab, R.id.take_order_message_count));
        // A price of 40 for 2 units must show a total of 40 × 2 = 80元 and ￥40 per unit; the unit
        // value is percent-encoded because it travels in a URL query.
        order("service=J20-fixed&price=40&total=2&unit=%E5%B0%8F%E6%97%B6");
        // A negotiable order shows its starting price followed by 起 instead of a computed total.
        order("service=J20-talk&negotiable=1&price=60");
        // Dragging 600 px down the refresh layout reloads the list so the two new orders appear.
        pull(tab.findViewById(R.id.swipe_refresh), 600);
        StandIn.await(() -> row(orders, "J20-talk") != null);
        assertEquals(String.valueOf(toAccept + 2), text(tab, R.id.take_order_message_count));
        // The rank must end in a percentage with exactly two decimals, e.g. 系统排名 12.50%.
        assertTrue(text(tab, R.id.system_rank).matches("系统排名 \\d+\\.\\d\\d%"));
        assertEquals("80元", text(row(orders, "J20-fixed"), R.id.price_total));
        assertEquals("￥40/小时", text(row(orders, "J20-fixed"), R.id.service_price));
        assertEquals("60元起", text(row(orders, "J20-talk"), R.id.price_total));
        // The phone icon opens CallDialogFragment with the client's full number; cancelling it
        // starts no call.
        click(row(orders, "J20-fixed"), R.id.call_phone);
        assertEquals("13900000001", text(fragment(main, CallDialogFragment.class).getView(), R.id.common_dialog_content));
        press(main, R.id.common_dialog_cancel, null);

        // The 待接单 filter must leave only rows in that state, while the confirm filter may mix 待确定
        // and 待改价 but must not be empty.
        click(tab, R.id.take_order_fl);
        StandIn.await(() -> states(orders).equals(Collections.singleton("待接单")));
        click(tab, R.id.confirm_order_fl);
        StandIn.await(() -> !states(orders).isEmpty() && Arrays.asList("待确定", "待改价").containsAll(states(orders)));
        // Rendering an empty OrderList with rank 0 checks the empty-state view without needing a
        // server that has no orders.
        orders.render(new Gson().fromJson("{\"Rank\":\"0\",\"OrderList\":[]}", AllOrdersEntity.class));
        assertTrue(shown(tab, R.id.no_collection_bg));
        assertEquals(main.getString(R.string.empty_order_content_new), text(tab, R.id.no_collection));
    }

    @Test
    public void theDetailShowsTheOrderAndReachesTheClientTheMapAndThePhotos() throws Exception {
        // Order 3001 is read as the server already holds it: service type, contact, masked phone,
        // two remark entries and at least two message lines.
        FragmentActivity detail = detail(logIn(), "3001");
        View view = detail.getWindow().getDecorView();
        assertEquals("日常保洁", text(view, R.id.service_type));
        assertEquals("刘女士", text(view, R.id.contacts));
        assertEquals("139****0001", text(view, R.id.telephone));
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.remark_content)).getAdapter().getItemCount());
        assertTrue(((RecyclerView) view.findViewById(R.id.order_message)).getAdapter().getItemCount() >= 2);
        // Tapping the first photo opens GalleryFragment over the detail; back closes it, and
        // idling lets that transaction finish before the next taps.
        click(((RecyclerView) view.findViewById(R.id.photo_list)).getChildAt(0), View.NO_ID);
        assertTrue(fragment(detail, GalleryFragment.class).isAdded());
        detail.onBackPressed();
        ShadowLooper.idleMainLooper();

        // Both the client button and the customer-service button show a confirm dialog first; only
        // confirming starts a dial intent with a tel: URI.
        StandIn.click(detail, R.id.contact_clients);
        press(detail, R.id.common_dialog_confirm, null);
        assertEquals("tel:13900000001", shadowOf(detail).getNextStartedActivity().getDataString());
        StandIn.click(detail, R.id.customer_service);
        press(detail, R.id.common_dialog_confirm, null);
        assertEquals("tel:" + detail.getString(R.string.service_phone_number), shadowOf(detail).getNextStartedActivity().getDataString());
        // The address opens RegisterAddressMapActivity with the coordinates as string extras;
        // starting that intent checks that the map screen shows its title.
        StandIn.click(detail, R.id.address);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(RegisterAddressMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("30.5820", map.getStringExtra("Latitude"));
        assertEquals("104.0660", map.getStringExtra("Longitude"));
        assertEquals(detail.getString(R.string.map_view_title), text(StandIn.start(map).getWindow().getDecorView(), R.id.map_title));
    }

    @Test
    public void anOrderIsAcceptedFromTheListAndFromTheDetail() throws Exception {
        // Both orders exist before login, so the first list load already holds them.
        String fixed = order("service=J22-fixed&price=45&total=2");
        String talk = order("service=J22-talk&negotiable=1&price=60");
        MainActivity main = logIn();
        OrderNewFragment orders = ordersTab(main);
        click(orders.getView(), R.id.take_order_fl);
        // Waiting until only one state shows makes sure the 待接单 filter is applied before the row
        // is used.
        StandIn.await(() -> row(orders, "J22-fixed") != null && states(orders).size() == 1);
        // A fixed-price order confirms with getorder_dingjia, and the negotiable one further down
        // with getorder_mianyi.
        click(row(orders, "J22-fixed"), R.id.ok_btn);
        assertEquals(main.getString(R.string.getorder_dingjia), text(fragment(main, DialogFragment.class).getView(), R.id.common_dialog_content));
        press(main, R.id.common_dialog_confirm, null);
        awaitToast("接单成功");
        // Once accepted, the row leaves the 待接单 list and the held status becomes 20.
        StandIn.await(() -> row(orders, "J22-fixed") == null);
        assertEquals("20", held(fixed).getOrderStatus());

        click(row(orders, "J22-talk"), R.id.show_order_detail);
        // The shadow only records the started intent, so the detail activity is started from it by
        // hand.
        FragmentActivity detail = (FragmentActivity) StandIn.start(shadowOf(main).getNextStartedActivity());
        View view = detail.getWindow().getDecorView();
        StandIn.await(() -> "接单".equals(text(view, R.id.btnSubmit)));
        StandIn.click(detail, R.id.btnSubmit);
        assertEquals(main.getString(R.string.getorder_mianyi), text(fragment(detail, DialogFragment.class).getView(), R.id.common_dialog_content));
        press(detail, R.id.common_dialog_confirm, null);
        awaitToast("接单成功");
        // After a negotiable order is accepted, the same submit button turns into the price entry.
        StandIn.await(() -> "填写服务价格".equals(text(view, R.id.btnSubmit)));
        assertEquals("20", held(talk).getOrderStatus());
    }

    @Test
    public void aNegotiablePriceIsFilledInAndChanged() throws Exception {
        String id = order("service=J23-talk&negotiable=1&price=60");
        MainActivity main = logIn();
        // Accepted with an empty price, so the row shows 待改价 and waits for a price.
        take(id, false, "");
        OrderNewFragment orders = ordersTab(main);
        StandIn.await(() -> row(orders, "J23-talk") != null && "待改价".equals(text(row(orders, "J23-talk"), R.id.state)));
        click(row(orders, "J23-talk"), R.id.ok_btn);
        // Confirming with empty input closes EditPriceDialog, and the held total stays empty.
        press(main, R.id.common_dialog_confirm, "");
        assertNull(fragment(main, EditPriceDialog.class));
        assertEquals("", held(id).getTotalPrice());
        click(row(orders, "J23-talk"), R.id.ok_btn);
        // A typed 150 reaches the row as 150元.
        press(main, R.id.common_dialog_confirm, "150");
        awaitToast("价格修改成功");
        StandIn.await(() -> "150元".equals(text(row(orders, "J23-talk"), R.id.price_total)));

        // btn_changePrice on the detail goes through the same dialog, and its total of 180 also
        // reaches the server.
        FragmentActivity detail = detail(main, id);
        StandIn.click(detail, R.id.btn_changePrice);
        press(detail, R.id.common_dialog_confirm, "180");
        awaitToast("价格修改成功");
        StandIn.await(() -> "180元".equals(text(detail.getWindow().getDecorView(), R.id.total_price)));
        assertEquals("180", held(id).getTotalPrice());
    }

    @Test
    public void aGrabbedOrderWithoutPriceIsCancelledFromTheListAndFromTheDetail() throws Exception {
        // These are placed without the worker's phone, so they are taken by grabbing rather than
        // accepting.
        String listed = StandIn.get("stub/order?negotiable=1&price=50&service=J24-list");
        String opened = StandIn.get("stub/order?negotiable=1&price=50&service=J24-detail");
        MainActivity main = logIn();
        take(listed, true, null);
        take(opened, true, null);
        OrderNewFragment orders = ordersTab(main);
        StandIn.await(() -> row(orders, "J24-list") != null);
        click(row(orders, "J24-list"), R.id.cancel_btn);
        press(main, R.id.common_dialog_confirm, null);
        // The list shows the toast 取消订单 and the detail shows 取消订单成功; both set the held status to
        // 50, and the detail activity also finishes.
        awaitToast("取消订单");
        assertEquals("50", held(listed).getOrderStatus());

        FragmentActivity detail = detail(main, opened);
        StandIn.click(detail, R.id.btn_cancel_order);
        press(detail, R.id.common_dialog_confirm, null);
        awaitToast("取消订单成功");
        assertTrue(detail.isFinishing());
        assertEquals("50", held(opened).getOrderStatus());
    }

    @Test
    public void aPaidOrderIsCompletedAndItsMoneyReachesTheBills() throws Exception {
        String id = order("service=J25-fixed&price=50&total=2");
        MainActivity main = logIn();
        // A 50 × 2 order accepted at price 100 sits in 待确定; finishing it must credit 100.00 as
        // frozen order income in the newest bill.
        take(id, false, "100");
        OrderNewFragment orders = ordersTab(main);
        StandIn.await(() -> row(orders, "J25-fixed") != null && "待确定".equals(text(row(orders, "J25-fixed"), R.id.state)));
        click(row(orders, "J25-fixed"), R.id.ok_btn);
        press(main, R.id.common_dialog_confirm, null);
        awaitToast("订单已完成");
        StandIn.await(() -> "服务已完成".equals(text(row(orders, "J25-fixed"), R.id.state)));
        assertEquals("30", held(id).getOrderStatus());
        AccountNewDetailResponse.SettlementDetailResponse bill = lastBill();
        assertEquals("订单收入 100.00 冻结中", bill.getSettlementType() + " " + bill.getSettlementAmount() + " " + bill.getStatusNote());
    }

    @Test
    public void anUnpaidOrderIsPaidOnNoticeOrByScanningTheClientsCode() throws Exception {
        // With paid=0 the client has not paid, so confirming the service shows
        // ComfirmServiceDialog instead of finishing the order.
        String id = order("service=J26-fixed&price=30&total=2&paid=0");
        MainActivity main = logIn();
        take(id, false, "60");
        OrderNewFragment orders = ordersTab(main);
        StandIn.await(() -> row(orders, "J26-fixed") != null && "待确定".equals(text(row(orders, "J26-fixed"), R.id.state)));
        click(row(orders, "J26-fixed"), R.id.ok_btn);
        assertTrue(fragment(main, ComfirmServiceDialog.class).isAdded());
        // Cancelling that dialog sends the client a payment notice; the notice stub is polled
        // until it names the 60元 total.
        press(main, R.id.common_dialog_cancel, null);
        StandIn.await(() -> StandIn.get("stub/notices?order=" + id).contains("60元"));

        click(row(orders, "J26-fixed"), R.id.ok_btn);
        // Confirming starts the scanner. A code the server rejects leaves IsPayOff at 0, while the
        // code stub/pay returns for this order with mode=code sets it to 1.
        press(main, R.id.common_dialog_confirm, null);
        scan(main, "281234567812345678");
        awaitToast("付款码无效，请让客户刷新付款码后重试");
        assertEquals("0", held(id).getIsPayOff());
        click(row(orders, "J26-fixed"), R.id.ok_btn);
        press(main, R.id.common_dialog_confirm, null);
        scan(main, StandIn.get("stub/pay?order=" + id + "&mode=code"));
        awaitToast("扫码收款成功");
        assertEquals("1", held(id).getIsPayOff());
    }

    @Test
    public void anOfflinePaymentIsConfirmedThroughThePresenter() throws Exception {
        String id = order("service=J27-fixed&price=35&total=2&paid=0");
        MainActivity main = logIn();
        take(id, false, "70");
        FragmentActivity detail = detail(main, id);
        // The presenter is built directly on the detail's OrderNewDetailFragment to call
        // comfirmPayoff; afterwards the held order must be both paid and paid offline.
        new OrderDetailPresenter(fragment(detail, OrderNewDetailFragment.class), id).comfirmPayoff();
        awaitToast("客户确定线下支付");
        OrderDetailEntity.Order held = held(id);
        assertTrue(held.isPayOff() && held.isPayOffline());
    }

    @Test
    public void theHistoryOpensFromAPushAndPagesThroughFinishedOrders() throws Exception {
        logIn();
        // An opened-notification broadcast with JumpType 1 and AppViewId 2 makes JPushReceiver
        // start HistoryOrderActivity from the application context, so the intent is read from the
        // application's shadow.
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"JumpType\":\"1\",\"AppViewId\":\"2\"}"));
        HistoryOrderActivity history = (HistoryOrderActivity) StandIn.start(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null);
        // The first page holds 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // A page that fails to load is asked for again by the next pull.
        StandIn.get("stub/outage?status=503");
        try {
            // Scrolling to the end and dragging up asks for the next page while the outage is on,
            // which must give the network failure toast.
            toEnd(list);
            pull(history.findViewById(R.id.refreshLayout), -600);
            awaitToast("网络连接失败，请检查您的网络设置");
        } finally {
            // Turns the outage off even when an assertion above fails, because later tests share
            // the same server.
            StandIn.get("stub/outage?status=0");
        }
        toEnd(list);
        pull(history.findViewById(R.id.refreshLayout), -600);
        StandIn.await(() -> list.getAdapter().getItemCount() > 10);
        // Page 2 of size 10 is fetched straight from the model to learn which order belongs at
        // list position 10, the first row of that page.
        Result<HistoryOrderEntity> second = new Result<>();
        new HistoryOrderModel().request(2, 10, second);
        // Scrolling and then idling lays out position 10, so findViewByPosition finds its view.
        list.scrollToPosition(10);
        ShadowLooper.idleMainLooper();
        click(list.getLayoutManager().findViewByPosition(10), View.NO_ID);
        assertEquals(second.await().data.getOrderList().get(0).getOrderId(), shadowOf(history).getNextStartedActivity().getStringExtra("order_id"));
        // Tapping row 0 must open OrderDetailActivity with an order_id extra.
        click(list.getChildAt(0), View.NO_ID);
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The row names the client who placed the order.
        String client = held(opened.getStringExtra("order_id")).getContact();
        assertTrue(!client.isEmpty());
        assertEquals(client, text(list.getChildAt(0), R.id.name));
    }

    @Test
    public void eachStateAndPriceTypeShowsItsButtons() throws Exception {
        // One order per row of the expected table, in the same order; the third is placed without
        // the worker's phone and is grabbed.
        String[] ids = {order("service=R-fixed&price=40"), order("service=R-talk&negotiable=1&price=60"),
                StandIn.get("stub/order?negotiable=1&price=60&service=R-grabbed"), order("service=R-unpriced&negotiable=1&price=60"),
                order("service=R-priced&negotiable=1&price=60"), order("service=R-notified&negotiable=1&price=60"),
                order("service=R-paid&negotiable=1&price=60"), order("service=R-done&price=40")};
        MainActivity main = logIn();
        // Index 2 is grabbed, 3 to 6 are accepted without a price, 4 to 6 are priced at 100, 5 is
        // notified to pay, 6 is paid through stub/pay, and 7 is accepted at 40 and finished; 0 and
        // 1 stay untaken.
        take(ids[2], true, null);
        for (int i = 3; i < 7; i++) {
            take(ids[i], false, "");
        }
        for (int i = 4; i < 7; i++) {
            Result<String> priced = new Result<>();
            new ChangePriceModel().changePrice(new ChangePriceRequest(TokenManager.getToken(), ids[i], "100"), priced);
            assertNull(priced.await().error);
        }
        Result<NotifyClientPayResponse> notified = new Result<>();
        ModelTemplate.request(new NotifyClientPayRequestModel(notified), new NotifyClientPayRequest(ids[5]));
        assertNull(notified.await().error);
        StandIn.get("stub/pay?order=" + ids[6]);
        take(ids[7], false, "40");
        Result<String> done = new Result<>();
        new FinishOrderModel().finish(ids[7], done);
        assertNull(done.await().error);

        // service: the row's state, ok_btn and cancel_btn ("" when hidden); the detail's btnSubmit, and which of
        // btn_scan_code, btn_changePrice, fill_price_lin (cancel and fill in) and btn_refund show
        String[][] expected = {
                {"R-fixed", "待接单", "接单", "", "接单", ""},
                {"R-talk", "待接单", "接单", "", "接单", ""},
                {"R-grabbed", "待改价", "填写服务价格", "取消订单", "", "fill"},
                {"R-unpriced", "待改价", "填写服务价格", "", "填写服务价格", ""},
                {"R-priced", "待确定", "确认服务完成", "修改价格", "确认服务完成", "scan change"},
                {"R-notified", "待确定", "确认服务完成", "", "确认服务完成", "scan"},
                {"R-paid", "待确定", "确认服务完成", "", "确认服务完成", "refund"},
                {"R-done", "服务已完成", "", "", "", "refund"}};
        OrderNewFragment orders = ordersTab(main);
        // Waiting for R-done to read 服务已完成 makes sure the list reflects the last setup step before
        // any row is compared.
        StandIn.await(() -> row(orders, "R-done") != null && "服务已完成".equals(text(row(orders, "R-done"), R.id.state)));
        for (int i = 0; i < ids.length; i++) {
            String[] e = expected[i];
            View row = row(orders, e[0]);
            // Columns 1 to 3 are compared with the row, with a hidden button counting as "", so
            // one assertion checks both visibility and text and names the service on failure.
            assertEquals(e[0], Arrays.asList(e).subList(1, 4), Arrays.asList(text(row, R.id.state),
                    shown(row, R.id.ok_btn) ? text(row, R.id.ok_btn) : "", shown(row, R.id.cancel_btn) ? text(row, R.id.cancel_btn) : ""));
            // Each detail is opened in turn. Columns 4 and 5 hold the submit text and the shown
            // extra buttons joined by spaces, e.g. " scan change" trimmed to "scan change".
            View detail = detail(main, ids[i]).getWindow().getDecorView();
            String buttons = ((shown(detail, R.id.btn_scan_code) ? " scan" : "") + (shown(detail, R.id.btn_changePrice) ? " change" : "")
                    + (shown(detail, R.id.fill_price_lin) ? " fill" : "") + (shown(detail, R.id.btn_refund) ? " refund" : "")).trim();
            assertEquals(e[0], Arrays.asList(e).subList(4, 6), Arrays.asList(shown(detail, R.id.btnSubmit) ? text(detail, R.id.btnSubmit) : "", buttons));
        }
    }

    @Test
    public void aCallAskedForBeforeThePermissionsOpensOnceTheyAreGranted() throws Exception {
        order("service=J20-call&price=40");
        MainActivity main = logIn();
        OrderNewFragment orders = ordersTab(main);
        StandIn.await(() -> row(orders, "J20-call") != null);
        // With both permissions denied, the call tap asks for them instead of showing the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
        click(row(orders, "J20-call"), R.id.call_phone);
        assertNull(fragment(main, CallDialogFragment.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The grant is mirrored on the shadow application before the callback runs, and the two
        // GRANTED entries match the two permissions denied above; the dialog then opens for the
        // call that was asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals("13900000001", text(fragment(main, CallDialogFragment.class).getView(), R.id.common_dialog_content));
    }

    @Test
    public void aRowTappedAgainWhileItLeavesTheListDoesNothing() throws Exception {
        order("service=J22-again&price=45&total=2");
        MainActivity main = logIn();
        OrderNewFragment orders = ordersTab(main);
        click(orders.getView(), R.id.take_order_fl);
        StandIn.await(() -> row(orders, "J22-again") != null && states(orders).size() == 1);
        // The row view is kept past acceptance, so the later taps hit the same view after the list
        // has let it go.
        View row = row(orders, "J22-again");
        click(row, R.id.ok_btn);
        press(main, R.id.common_dialog_confirm, null);
        awaitToast("接单成功");
        // The accepted row is on its way out of the list.
        click(row, R.id.ok_btn);
        // Neither the accept tap nor the detail tap on that leaving row may show a dialog or start
        // an activity.
        click(row, R.id.show_order_detail);
        assertNull(fragment(main, DialogFragment.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aHistoryRowTappedWhileTheListReloadsDoesNothing() throws Exception {
        logIn();
        HistoryOrderActivity history = (HistoryOrderActivity) StandIn.start(
                new Intent(RuntimeEnvironment.getApplication(), HistoryOrderActivity.class));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null);
        // The first row view is held while a downward pull reloads the list; once its holder has
        // no adapter position, a tap on it must start nothing.
        View row = list.getChildAt(0);
        pull(history.findViewById(R.id.refreshLayout), 600);
        StandIn.await(() -> list.getChildViewHolder(row).getAdapterPosition() == RecyclerView.NO_POSITION);
        click(row, View.NO_ID);
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    // ---- helpers

    static MainActivity logIn() throws Exception {
        // Launches the app under the device-orders name and logs in with a fixed password; the
        // intent the login gives is started as MainActivity.
        Activity login = StandIn.launch("device-orders");
        return (MainActivity) StandIn.start(StandIn.logIn(login, WORKER, "123456"));
    }

    /** Places an order for the worker as the client's app does; answers its OrderId. */
    static String order(String query) {
        return StandIn.get("stub/order?phone=" + WORKER + "&" + query);
    }

    /** Takes the order as the worker (a grab-centre order is grabbed, any other accepted). */
    static void take(String orderId, boolean grab, String price) {
        Result<String> result = new Result<>();
        if (grab) {
            new ScrambleWantModel().ScrambleWantYou(orderId, result);
        } else {
            new AcceptOrderModel().acceptOrder(orderId, price, result);
        }
        assertNull(result.await().error);
    }

    /** Opens the orders tab and reloads all orders, as a tap on 全部订单 does. */
    static OrderNewFragment ordersTab(MainActivity main) {
        StandIn.click(main, R.id.order_ll);
        OrderNewFragment orders = fragment(main, OrderNewFragment.class);
        click(orders.getView(), R.id.all_order_fl);
        // Waiting for a laid-out row means the reload has rendered before callers look for rows.
        StandIn.await(() -> ((RecyclerView) orders.getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return orders;
    }

    /** Opens the order's detail as a row, a bill or a push does, once it shows. */
    static FragmentActivity detail(Activity from, String orderId) throws Exception {
        // Under Robolectric the start call only records an intent, so the activity is started from
        // it and awaited until service_type is filled in.
        OrderDetailActivity.start(from, orderId);
        FragmentActivity detail = (FragmentActivity) StandIn.start(shadowOf(from).getNextStartedActivity());
        StandIn.await(() -> text(detail.getWindow().getDecorView(), R.id.service_type).length() > 0);
        return detail;
    }

    /**
     * Returns the last match in getFragments order, or null when none matches, so with several
     * dialogs the latest one listed wins.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        return found;
    }

    /** Presses a button of the dialog that shows (common_dialog_confirm or _cancel), after typing text into its input. */
    static void press(FragmentActivity activity, int button, String input) {
        // A null input skips typing, for dialogs without a text field; if no DialogFragment is
        // attached, getView is called on null and throws.
        View dialog = fragment(activity, DialogFragment.class).getView();
        if (input != null) {
            ((TextView) dialog.findViewById(R.id.common_dialog_input)).setText(input);
        }
        dialog.findViewById(button).performClick();
        // Idling runs what the click posted, such as dismissing the dialog or sending a request,
        // before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    static void awaitToast(String text) {
        // Only the latest toast is compared, so a newer toast with other text hides an earlier
        // match.
        StandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown row of the order with that service name, or null. */
    static View row(Fragment list, String service) {
        // Only attached children are searched, so a row scrolled out of layout is also reported as
        // null.
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (service.equals(text(rows.getChildAt(i), R.id.service))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the view with that id inside the view (View.NO_ID: the view itself). */
    static void click(View view, int id) {
        (id == View.NO_ID ? view : view.findViewById(id)).performClick();
        // Runs anything the click posted, such as dialog transactions, before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** The states the shown rows give. */
    static Set<String> states(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // A set, so repeated states collapse and size() counts distinct states.
        Set<String> states = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            states.add(text(rows.getChildAt(i), R.id.state));
        }
        return states;
    }

    /** Shows the scanner that the screen started the code, as the device's camera does, and hands its answer back. */
    static void scan(Activity from, String code) throws Exception {
        Intent request = shadowOf(from).getNextStartedActivity();
        // The scan request must be the intent the screen just started, and it must carry ScanMode
        // 256.
        assertEquals(256, request.getIntExtra("ScanMode", 0));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back-facing camera is registered at index 0 so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        Activity scanner = StandIn.start(request);
        SurfaceView preview = scanner.findViewById(R.id.scan_preview);
        // Robolectric creates no real surface, so surfaceCreated is fired by hand on every
        // registered callback.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera is read from the scanner's private scanManager field to learn the preview
        // size and to push a frame.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "scanManager"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The barcode is drawn half the preview width wide and full height, e.g. 320 columns for a
        // 640-wide preview.
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, size.width / 2, size.height);
        // width × height × 3 / 2 bytes is one NV21-sized frame, a full luminance plane followed by
        // a half-size chroma plane; filling it with 255 makes it white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    // Only the luminance plane is written, black where a bar is set, shifted by
                    // (width − bar width) / 2 to centre it; e.g. 640 and 320 give an offset of
                    // 160.
                    frame[y * size.width + (size.width - bars.getWidth()) / 2 + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // After the scanner finishes, its result code and intent are handed back to the screen
        // that asked, as the system would do.
        StandIn.await(scanner::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static String text(View view, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean shown(View view, int id) {
        // isShown is false when the view or any ancestor is not visible, so a button inside a
        // hidden container counts as hidden.
        return view.findViewById(id).isShown();
    }

    /** Scrolls the list to its last row and lets a frame draw it. */
    static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The 100 ms idle lets delayed layout and scroll callbacks run, so the last row is
        // actually laid out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Drags a finger down (dy > 0) or up across the view, as a pull to refresh or to load more. */
    static void pull(View view, int dy) {
        float x = view.getWidth() / 2f;
        // A downward drag starts a quarter of the way down and an upward one three quarters down,
        // keeping the drag inside the view; e.g. height 2000 and dy −600 runs from 1500 to 900.
        float y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart split the drag evenly, 60 px each for dy 600, and the up event
        // lands at the full offset 200 ms after the down event.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The order as the stand-in holds it now. */
    static OrderDetailEntity.Order held(String orderId) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderId(orderId);
        // Each call sends a fresh detail request with the current token, so the test sees the
        // server's copy rather than what any screen shows.
        request.setToken(TokenManager.getToken());
        Result<OrderDetailEntity> result = new Result<>();
        new OrderDetailModel(result).get(request);
        assertNull(result.await().error);
        return result.data.order;
    }

    /** The worker's newest bill. */
    static AccountNewDetailResponse.SettlementDetailResponse lastBill() {
        Result<AccountNewDetailResponse> result = new Result<>();
        ModelTemplate.request(new AccountNewDetailModel(result), new AccountNewDetailRequest(TokenManager.getToken(), 1, 1));
        // Reads the first entry of the reply's list, so it throws when the worker has no bills.
        return result.await().data.getList().get(0);
    }
}
