/*
 * Drives the main screen's grab tab under Robolectric against orders seeded with StandIn.get. It
 * checks paging and sorting of the pool, the photo preview, the dialog each kind of order gets,
 * winning and losing a grab, and how a row shows its total. Each test logs a worker in through
 * main(), reaches the tab by a notification or by clicking order_grab_ll, and then reads the
 * RecyclerView through row() and text(). Those helpers scroll and idle the main looper so the
 * adapter's latest data is laid out first. Rows are picked out by their memo text, and counts are
 * read off the screen rather than fixed, so orders already in the pool do not upset the checks.
 */
package com.fenrorex.slsw.ui.grab;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.StandIn.Result;
import com.fenrorex.slsw.entity.response.ScrambleResponse;
import com.fenrorex.slsw.mvp.model.scramble.ScrambleWantModel;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.adapter.MainPagerAdapter;
import com.fenrorex.slsw.ui.order.OrderDetailActivity;
import com.fenrorex.slsw.ui.order.OrderNewFragment;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.PhotoPreviewDialog;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grab centre (MainActivity tab 1) against the stand-in's pool: browsing (J31) and grabbing (J32). */
@RunWith(RobolectricTestRunner.class)
public class GrabTest {

    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @Test
    public void aNewOrderPushOpensThePoolSortedAndPagedWithItsPictures() throws Exception {
        // Eleven orders: the first placed costs the most, the sixth is the nearest and has two pictures.
        for (int i = 0; i < 11; i++) {
            // Prices run from 9000 for J31-0 down to 8990 for J31-10, so J31-0 is the dearest.
            // J31-5, at 8995, is the only order 5m away and the only one with pictures.
            StandIn.get("stub/order?memo=J31-" + i + "&price=" + (9000 - i)
                    + (i == 5 ? "&distance=5m&pictures=2" : "&distance=9km"));
        }
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        Application app = RuntimeEnvironment.getApplication();
        // The extras carry the JSON that the notification receiver parses. The category must be
        // the app's package for the broadcast to reach it.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"AppViewId\":\"12\",\"JumpType\":\"1\"}"));
        // Idling lets the receiver run and start its activity before getNextStartedActivity reads
        // it back.
        ShadowLooper.idleMainLooper();
        // The started intent is handed to the already running MainActivity as a new intent, which
        // is what raises the new-order dialog.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals("抢单中心有新的订单啦，快来看看吧", text(dialog(main), R.id.common_dialog_content));
        click(dialog(main), R.id.common_dialog_confirm);
        // Confirming the dialog moves the pager to item 1, the grab tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        RecyclerView list = list(main);
        // The pool loads asynchronously. J31-10, the last order seeded, heads the default
        // ordering.
        StandIn.await(() -> list.getAdapter() != null && text(row(list, 0)).contains("J31-10"));
        String count = text(grab(main).getView(), R.id.order_count);
        // Every non-digit is stripped, so "当前订单数量：14个" gives 14. The total can exceed eleven when
        // the pool already held other orders.
        int total = Integer.parseInt(count.replaceAll("\\D", ""));
        // The first page holds ten rows, even though the pool holds at least the eleven seeded.
        assertTrue(count, count.matches("当前订单数量：\\d+个") && total >= 11 && list.getAdapter().getItemCount() == 10);
        // Pulled up at its end, the list loads the next pages until it holds the whole pool.
        while (list.getAdapter().getItemCount() < total) {
            // Each pass scrolls to the last row, pulls up, and waits for the count to grow. For
            // example, with a total of 14 the count goes from 10 to 14 in one pass.
            int shown = list.getAdapter().getItemCount();
            list.scrollToPosition(shown - 1);
            ShadowLooper.idleMainLooper();
            pullUp(grab(main).getView().findViewById(R.id.refreshLayout));
            StandIn.await(() -> list.getAdapter().getItemCount() > shown);
        }
        assertEquals(total, list.getAdapter().getItemCount());
        boolean onLaterPage = false;
        // Indexes from 10 upward lie past the first page. J31-0, seeded first, must appear among
        // them. "J31-0" does not match inside "J31-10".
        for (int i = 10; i < total; i++) {
            onLaterPage |= text(row(list, i)).contains("J31-0");
        }
        assertTrue(onLaterPage);

        // Entry 1 of the spinner's popup labels the spinner 价格. J31-0 then leads, so prices sort
        // from high to low, and the list reloads to a single page of ten.
        sortBy(main, 1);
        StandIn.await(() -> text(row(list, 0)).contains("J31-0"));
        assertEquals("价格", text(grab(main).getView(), R.id.spinner));
        assertEquals(10, list.getAdapter().getItemCount());
        // Entry 2 puts J31-5, the only order at 5m, first, so this entry orders by distance.
        sortBy(main, 2);
        StandIn.await(() -> text(row(list, 0)).contains("J31-5"));
        // text(View) joins the visible TextViews with newlines, so these checks also fix the order
        // of the labels. The 8995 is 9000 - 5.
        assertTrue(text(row(list, 0)).contains("日常保洁\n距离服务地址5m之内"));
        assertTrue(text(row(list, 0)).contains("8995元\n服务数量\n1\n订单总价\n8995元"));

        RecyclerView album = row(list, 0).findViewById(R.id.album);
        // Position 1 is the second of J31-5's two pictures. The preview shows it one-based, as
        // 2/2.
        album.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2/2", text(fragment(main, PhotoPreviewDialog.class), R.id.photo_preview_indicator));
    }

    @Test
    public void aGrabbedOrderLeavesThePoolForTheOrdersAndATakenOneIsLost() throws Exception {
        // StandIn.get answers the new order's id, which is later matched against the detail
        // screen's order_id extra. This order's price of 35 sits under its service price of 50,
        // and the other order is negotiable.
        String mine = StandIn.get("stub/order?price=35&serviceprice=50&contact=J32-client&memo=J32-mine");
        String lost = StandIn.get("stub/order?negotiable=1&price=60&memo=J32-lost");
        MainActivity main = main().get();
        StandIn.click(main, R.id.order_grab_ll);
        RecyclerView list = list(main);
        // The lost order, seeded later, sits at row 0, which leaves the order to grab at row 1.
        StandIn.await(() -> list.getAdapter() != null && text(row(list, 1)).contains("J32-mine"));
        int total = Integer.parseInt(text(grab(main).getView(), R.id.order_count).replaceAll("\\D", ""));

        click(row(list, 1), R.id.grab_btn);
        // The grab button only opens a confirmation. The grab is sent on confirm, and its result
        // replaces the dialog.
        click(dialog(main), R.id.common_dialog_confirm);
        StandIn.await(() -> dialog(main) != null && "抢单成功".equals(text(dialog(main), R.id.common_dialog_title)));
        assertEquals("请按时上门服务哦", text(dialog(main), R.id.common_dialog_content));
        // Cancel on the success dialog starts OrderDetailActivity for the grabbed order.
        click(dialog(main), R.id.common_dialog_cancel);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine, detail.getStringExtra("order_id"));
        // The detail screen loads the order on its own. Seeing the contact J32-client shows that
        // it fetched the grabbed order.
        View shown = StandIn.start(detail).getWindow().getDecorView();
        StandIn.await(() -> text(shown).contains("J32-client"));
        StandIn.click(main, R.id.order_ll);
        // The orders tab's OrderNewFragment must now list the grabbed order first.
        RecyclerView orders = fragment(main, OrderNewFragment.class).getView().findViewById(R.id.recyclerView);
        StandIn.await(() -> orders.getAdapter().getItemCount() > 0 && text(row(orders, 0)).contains("J32-client"));

        StandIn.click(main, R.id.order_grab_ll);
        StandIn.await(() -> text(row(list, 0)).contains("J32-lost"));
        // Another phone of the worker takes the other order first: 慢了一步.
        Result<String> first = new Result<>();
        // Grabbing through ScrambleWantModel with the same session bypasses the UI, so the row
        // still on screen is stale. A null error means this first grab won.
        new ScrambleWantModel().ScrambleWantYou(lost, first);
        assertNull(first.await().error);
        click(row(list, 0), R.id.grab_btn);
        click(dialog(main), R.id.common_dialog_confirm);
        // The UI's grab then fails, and both the dialog title and a toast carry the message.
        StandIn.await(() -> dialog(main) != null && "慢了一步，订单已经被抢啦".equals(text(dialog(main), R.id.common_dialog_title)));
        assertEquals("慢了一步，订单已经被抢啦", ShadowToast.getTextOfLatestToast());
        click(dialog(main), R.id.common_dialog_confirm);
        // After the failure is confirmed, the list reloads and the count drops by two, for the
        // grabbed and the lost order. For example, 14 becomes 12.
        StandIn.await(() -> text(grab(main).getView(), R.id.order_count).equals("当前订单数量：" + (total - 2) + "个"));
        assertTrue(!text(row(list, 0)).contains("J32-mine") && !text(row(list, 0)).contains("J32-lost"));
    }

    @Test
    public void eachOrderGetsTheGrabDialogThatFitsIt() throws Exception {
        StandIn.get("stub/order?negotiable=1&price=70&memo=J32-talk");
        StandIn.get("stub/order?price=45&serviceprice=45&memo=J32-paid");
        StandIn.get("stub/order?price=35&serviceprice=50&memo=J32-lower");
        MainActivity main = main().get();
        StandIn.click(main, R.id.order_grab_ll);
        RecyclerView list = list(main);
        // The three orders show newest first: J32-lower at row 0, J32-paid at row 1 and J32-talk
        // at row 2. That order matches the rows of expected.
        StandIn.await(() -> list.getAdapter() != null && text(row(list, 0)).contains("J32-lower"));
        // J32-lower's price of 35 is under its service price of 50, and its dialog names the 35.
        // J32-paid has matching prices of 45. J32-talk is negotiable.
        String[][] expected = {
                {"改价并抢单", "当前订单的服务价格低于您设置的价格，若抢单成功，您的服务价格将会自动降低为35元。您可以在个人设置中修改服务价格。"},
                {"确定抢单", "客户已支付，抢单后不可随意取消"},
                {"确定抢单", "抢单后，请及时与客户协商具体服务价格"}};
        for (int i = 0; i < expected.length; i++) {
            click(row(list, i), R.id.grab_btn);
            assertEquals(expected[i][0], text(dialog(main), R.id.common_dialog_title));
            assertEquals(expected[i][1], text(dialog(main), R.id.common_dialog_content));
            // Cancel closes each dialog without grabbing, so the next row's dialog is the only one
            // attached.
            click(dialog(main), R.id.common_dialog_cancel);
        }
        // A negotiable order, once grabbed, asks the worker to agree the price.
        click(row(list, 2), R.id.grab_btn);
        click(dialog(main), R.id.common_dialog_confirm);
        StandIn.await(() -> dialog(main) != null && "抢单成功".equals(text(dialog(main), R.id.common_dialog_title)));
        assertEquals("请及时与客户协商具体服务价格，并按时上门服务哦", text(dialog(main), R.id.common_dialog_content));
    }

    @Test
    public void thePoolLoadsAlsoAsThePagersFirstPage() throws Exception {
        MainActivity main = main().get();
        // A pager whose first page is the grab centre marks it visible before the fragment is created.
        ViewPager pager = new ViewPager(main);
        // The pager needs an id of its own before MainPagerAdapter can attach fragments into it.
        pager.setId(View.generateViewId());
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(pager);
        GrabFragment first = new GrabFragment();
        pager.setAdapter(new MainPagerAdapter(main.getSupportFragmentManager(), new BaseFragment[]{first}));
        // Idling lets the pager add GrabFragment through the support fragment manager and create
        // its view.
        ShadowLooper.idleMainLooper();
        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aPaidRowWithoutATotalShowsNoneOfTheOrderItShowedBefore() throws Exception {
        MainActivity main = main().get();
        StandIn.click(main, R.id.order_grab_ll);
        RecyclerView list = list(main);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The first %s fills OrderId. The second appends an optional Total field or nothing at
        // all.
        String order = "{\"OrderId\":\"%s\",\"IsNegotiable\":\"0\",\"Distance\":\"3km\",\"ServiceTypeName\":\"日常保洁\","
                + "\"ServiceAddress1\":\"成都市\",\"Price\":\"40\",\"ServicePrice\":\"40\"%s}";
        // The response goes straight into renderResponse, which skips the network.
        grab(main).renderResponse(new Gson().fromJson("{\"OrderCount\":\"1\",\"PendingOrderList\":["
                + String.format(order, "9001", ",\"Total\":\"2\"") + "]}", ScrambleResponse.class));
        ShadowLooper.idleMainLooper();
        // With a Price of 40 and a Total of 2, the row shows 80元, which is 40 × 2.
        assertEquals("80元", text(row(list, 0), R.id.price_total));
        grab(main).renderResponse(new Gson().fromJson("{\"OrderCount\":\"1\",\"PendingOrderList\":["
                + String.format(order, "9002", "") + "]}", ScrambleResponse.class));
        ShadowLooper.idleMainLooper();
        // The second response lacks Total and reuses the same row. It must show an empty total
        // rather than the 80元 left from before.
        assertEquals("", text(row(list, 0), R.id.price_total));
    }

    /** Logs the seeded worker in from the launcher and shows the main screen it opens. */
    private static ActivityController<MainActivity> main() throws Exception {
        // The launcher is started under a named device, and the seeded worker's phone and password
        // are given. logIn answers the intent it would start next, which is expected to open
        // MainActivity.
        Intent next = StandIn.logIn(StandIn.launch("device-grab-centre"), "13800000001", "123456");
        // setup() takes the activity through create, start and resume, and idling then lets its
        // first loads run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Only the activity's own support fragment manager is searched, not child managers. The first
     * fragment of the type wins, and null means none is attached.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static GrabFragment grab(MainActivity main) {
        return fragment(main, GrabFragment.class);
    }

    private static RecyclerView list(MainActivity main) {
        return grab(main).getView().findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind a holder for a position that is off-screen.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // With no holder at that position, the list itself is returned. text() then reads every
        // visible row instead of failing.
        return holder == null ? list : holder.itemView;
    }

    /** The grab centre's showing dialog, if any. */
    private static CommonDialog dialog(MainActivity main) {
        return fragment(main, CommonDialog.class);
    }

    private static void sortBy(MainActivity main, int entry) {
        StandIn.click(main, R.id.spinner);
        // The spinner opens a PopupWindow whose content view is a RecyclerView of its entries.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) popup.getContentView()).findViewHolderForAdapterPosition(entry).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger drawn upwards over the list. */
    private static void pullUp(View refresh) {
        // The gesture starts three quarters down the view and moves up 30px every 10ms for ten
        // steps, releasing 300px higher at 120ms. For example, a height of 800 runs from y = 600
        // to y = 300.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 3 / 4f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void click(Object holder, int id) {
        // holder is either a fragment, whose root view is searched, or a view searched directly.
        View root = holder instanceof Fragment ? ((Fragment) holder).getView() : (View) holder;
        root.findViewById(id).performClick();
        // Idling after the click lets the handlers it posts run before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown in a view, one a line. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Views that are not VISIBLE are skipped together with their whole subtree. Each visible
        // TextView adds its text and a newline.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
