/*
 * Drives the account screens under Robolectric against the server that StandIn runs: the balance
 * page, the bills list and one bill, recharge, withdrawal, and the older balance, month-bill and
 * presenter code. Every test first calls account(), which starts StandIn, makes the device trusted
 * with trust(), logs in through the launcher and returns the live account activity. The other
 * helpers either read the ledger straight through ModelTemplate and the model classes, to get
 * expected values, or drive views, dialogs, lists and touches. Clicks only queue main-thread work,
 * so the helpers idle the main looper or wait through StandIn.await before they read the screen.
 */
package com.fenrorex.slsw.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.StandIn.Result;
import com.fenrorex.slsw.common.CaptchaType;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.engine.exception.NotNormalDeviceException;
import com.fenrorex.slsw.entity.request.AccountListRequest;
import com.fenrorex.slsw.entity.request.AccountNewDetailRequest;
import com.fenrorex.slsw.entity.request.AccountNewRequest;
import com.fenrorex.slsw.entity.request.AccountWdBackstageRequest;
import com.fenrorex.slsw.entity.request.CaptchaRequest;
import com.fenrorex.slsw.entity.request.LoginRequest;
import com.fenrorex.slsw.entity.response.AccountDetailResponse;
import com.fenrorex.slsw.entity.response.AccountListResponse;
import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;
import com.fenrorex.slsw.entity.response.AccountNewResponse;
import com.fenrorex.slsw.entity.response.AccountResponse;
import com.fenrorex.slsw.entity.response.AccountWdBackstageResponse;
import com.fenrorex.slsw.entity.response.CaptchaEntity;
import com.fenrorex.slsw.entity.response.LoginResponse;
import com.fenrorex.slsw.mvp.model.AccountListModel;
import com.fenrorex.slsw.mvp.model.AccountNewDetailModel;
import com.fenrorex.slsw.mvp.model.AccountNewModel;
import com.fenrorex.slsw.mvp.model.AccountWdBackstageModel;
import com.fenrorex.slsw.mvp.model.CaptchaModel;
import com.fenrorex.slsw.mvp.model.login.LoginModel;
import com.fenrorex.slsw.mvp.presenter.AccountDetailPresenter;
import com.fenrorex.slsw.mvp.presenter.AccountPresenter;
import com.fenrorex.slsw.mvp.presenter.SignPresenter;
import com.fenrorex.slsw.mvp.view.account.AccountView;
import com.fenrorex.slsw.ui.order.OrderDetailActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.chooseTime.WheelView;
import com.fenrorex.slsw.util.FormatUtil;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account (J33-J38) from the personal centre against the ledger of the stand-in. The seeded
 * worker's ledger is shared with the other test classes, so amounts are checked against what the
 * stand-in answers at the time, or on entries no other job books. The screen is tall, so that the
 * lists show all the rows they hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AccountTest {
    /**
     * The login name for every direct request and for the login screen, and also the number the
     * paid screen is expected to show.
     */
    private static final String WORKER = "13800000001";
    /**
     * The same device id goes with LoginRequest and with StandIn.launch, so the trust that trust()
     * sets up covers the app's own login too.
     */
    private static final String DEVICE = "device-account";

    /**
     * Trusts the device for the worker as a first login from it does, with the SMS code, so that
     * the login screen lets the worker in at once.
     */
    private static void trust() {
        // A login with an empty code answers NotNormalDeviceException only while this device is
        // unknown for the worker. Once an earlier run has trusted it, this branch is skipped and
        // nothing more is sent.
        if (login("").error instanceof NotNormalDeviceException) {
            Result<CaptchaEntity> sent = new Result<>();
            // The login code has to be requested first, so that StandIn.sms has a code to return
            // for this worker and captcha type.
            ModelTemplate.request(new CaptchaModel(sent), new CaptchaRequest(WORKER, CaptchaType.LOGIN_TYPE));
            assertNull(sent.await().error);
            // The second login carries the SMS code, and it must succeed, or the later login
            // screen would stop at the device check.
            assertNull(login(StandIn.sms(WORKER, CaptchaType.LOGIN_TYPE)).error);
        }
    }

    /**
     * Blocks on await, so the caller gets either data or error back. The password matches the one
     * that account() types on the login screen.
     */
    private static Result<LoginResponse> login(String captcha) {
        Result<LoginResponse> result = new Result<>();
        ModelTemplate.request(new LoginModel(result), new LoginRequest(WORKER, "123456", captcha, DEVICE));
        return result.await();
    }

    /** Logs in from the launcher and opens 我的账户 in the personal centre, once the balance has come. */
    private static Activity account() throws Exception {
        // Runs before trust(), whose requests go out through ModelTemplate.
        StandIn.start();
        trust();
        // Launches the app with the trusted device id, logs in through its screen, and starts the
        // main activity that the login opens.
        Activity main = StandIn.start(StandIn.logIn(StandIn.launch(DEVICE), WORKER, "123456"));
        StandIn.click(main, R.id.item_my_account);
        // Under Robolectric the click only records the intent, and StandIn.start turns it into a
        // running activity.
        Activity account = StandIn.start(shadowOf(main).getNextStartedActivity());
        // The assurance note becomes visible only after the balance answer has been rendered, so
        // tests that read balance views can rely on it.
        StandIn.await(() -> account.findViewById(R.id.assuranceBalance).getVisibility() == View.VISIBLE);
        return account;
    }

    /** Opens the screen that the click on the view starts. */
    private static Activity open(Activity from, int id) throws Exception {
        StandIn.click(from, id);
        // Takes the intent that the click just recorded, so it must follow the click with no other
        // start in between.
        return StandIn.start(shadowOf(from).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AccountNewResponse balances() {
        Result<AccountNewResponse> result = new Result<>();
        // Reads the balances with the current login token, apart from any screen, so tests compare
        // the views with what the server answers right now.
        ModelTemplate.request(new AccountNewModel(result), new AccountNewRequest(TokenManager.getToken()));
        return result.await().data;
    }

    /** A withdrawal the worker makes elsewhere (another phone), as the withdraw screen sends it. */
    private static void withdraw(String amount) {
        Result<AccountWdBackstageResponse> result = new Result<>();
        // Books the amount as a withdrawal straight away and fails the test on any error, so no
        // screen shows it until that screen reloads.
        ModelTemplate.request(new AccountWdBackstageModel(result), new AccountWdBackstageRequest(TokenManager.getToken(), 1, amount));
        assertNull(result.await().error);
    }

    /** The worker's newest withdrawal, as the bills list it. */
    private static String newestWithdrawal() {
        Result<AccountListResponse> result = new Result<>();
        ModelTemplate.request(new AccountListModel(result), new AccountListRequest(TokenManager.getToken(), 1, 1, null, "3"));
        // Takes the id of the first entry the request answers, and throws if the list comes back
        // empty.
        return result.await().data.getList().get(0).getId();
    }

    /** The CommonDialog on top. */
    private static CommonDialog dialog(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Assumes that the last fragment added is the dialog, and fails with ClassCastException if
        // another fragment is on top.
        return (CommonDialog) fragments.get(fragments.size() - 1);
    }

    private static String content(CommonDialog dialog) {
        return text(dialog.getView(), R.id.common_dialog_content);
    }

    private static void confirm(CommonDialog dialog) {
        dialog.getView().findViewById(R.id.common_dialog_confirm).performClick();
        // Idling lets the dismissal and the confirm handler run before the next step looks for a
        // dialog.
        ShadowLooper.idleMainLooper();
    }

    /** The rows the list shows, top to bottom. */
    private static List<View> rows(RecyclerView list) {
        // getChildCount counts only laid-out children, so both this list and awaitRows deal with
        // rows on screen, not items in the adapter.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns the first row whose text matches exactly, or raises an AssertionError that names the
     * missing text.
     */
    private static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void awaitRows(RecyclerView list, int count) {
        // Waits for an exact count, so a list that stops short of it or grows past it makes the
        // wait fail.
        StandIn.await(() -> list.getChildCount() == count);
    }

    /** A finger pulling the view down from its top. */
    private static void pullDown(View view) {
        // All event times are offsets from one base. The finger goes down at y 10, moves in 15
        // steps of 40 px up to y 600 at t+40 through t+600, and lifts at t+700, a pull of 590 px.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, 600, 0));
        // The refresh listener runs from posted work, so the looper is idled before the caller
        // waits.
        ShadowLooper.idleMainLooper();
    }

    /** A finger tapping the view, which a disabled view ignores. */
    private static void tap(View view) {
        // Goes through dispatchTouchEvent rather than performClick, so the view's enabled state
        // decides whether a click happens. The month-bill arrows are checked this way.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Puts the fragment where the account screen shows its balance. */
    private static <F extends Fragment> F show(Activity account, F fragment) {
        ((FragmentActivity) account).getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        // commitNow attaches the fragment at once, and settle gives its first work a chance to run
        // before the caller reads its views.
        StandIn.settle();
        return fragment;
    }

    /**
     * Both arguments are wheel indexes, not values. Year index 0 means all time, index 1 the
     * current year and index n the year n-1 before it. Month index 0 means the whole year and
     * index m month m. With day two years back, the year index is 3.
     */
    private static void pickTime(Activity bills, int year, int month) {
        StandIn.click(bills, R.id.choose_time_lin);
        // The click on choose_time_lin opened the picker, so the latest dialog is that picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.choose_time_year)).setCurrentItem(year);
        ((WheelView) picker.findViewById(R.id.choose_time_month)).setCurrentItem(month);
        picker.findViewById(R.id.choose_time_confirm).performClick();
        // The confirm handler reloads the list from posted work, so the looper is idled.
        ShadowLooper.idleMainLooper();
    }

    private static void pickType(Activity bills, String name) {
        StandIn.click(bills, R.id.choose_type_rel);
        // The type panel must be open before its rows can be clicked.
        assertEquals(View.VISIBLE, bills.findViewById(R.id.choose_type_lin).getVisibility());
        // The click goes to type_rel inside the row, since that view carries the listener.
        row((RecyclerView) bills.findViewById(R.id.recyclerView_type), R.id.type_name, name).findViewById(R.id.type_rel).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theBalanceShowsTheLedgerExplainsItselfAndReloadsOnPull() throws Exception {
        Activity account = account();
        AccountNewResponse held = balances();
        // The settlement balance is shown just as the server answers it.
        assertEquals(held.getSettlementBalance(), text(account, R.id.settlementBalance));
        // The withdrawable amount is shown without its fraction: "123.45" parses to 123.45, and
        // the int cast drops the fraction, giving "123".
        assertEquals(String.valueOf((int) Double.parseDouble(held.getCanWithdrawBalance())), text(account, R.id.canWithdrawBalance));
        assertEquals(held.getLockedBalance(), text(account, R.id.lockedBalance));
        assertEquals("账户需要200.00元为质保金，质保金需预留在余额中", text(account, R.id.assuranceBalance));

        int[] icons = {R.id.recharge_icon, R.id.withdrawals_icon, R.id.locked_icon};
        String[] explained = {"账户余额包括可提现金额,冻结金额和质保金", "可提现金额为实际可以提出的金额",
                "冻结金额将在7个自然日后转入可提现金额中（冻结时间后台可配，自然日包括双休日）"};
        // Each confirm closes its dialog before the next icon is clicked, so dialog(account)
        // always finds the one just opened.
        for (int i = 0; i < icons.length; i++) {
            StandIn.click(account, icons[i]);
            assertEquals(explained[i], content(dialog(account)));
            confirm(dialog(account));
        }

        // Books 10 behind the screen's back, so only the pull-to-refresh can bring the new
        // figures.
        withdraw("10");
        pullDown(account.findViewById(R.id.swipe_refresh));
        // BigDecimal keeps the server's scale: "300.00" minus TEN gives "290.00", the same string
        // form as the view.
        String after = new BigDecimal(held.getSettlementBalance()).subtract(BigDecimal.TEN).toPlainString();
        StandIn.await(() -> text(account, R.id.settlementBalance).equals(after));
        // The withdrawable figure drops by the same 10, after the int truncation.
        assertEquals(String.valueOf((int) Double.parseDouble(held.getCanWithdrawBalance()) - 10), text(account, R.id.canWithdrawBalance));
    }

    @Test
    public void theBillsFilterByMonthAndTypeShowTheirTotalsAndPage() throws Exception {
        // On the account screen, item_my_account opens the bills list.
        Activity bills = open(account(), R.id.item_my_account);
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.recyclerView);
        // The first page shows 10 rows, and the load-more call below brings a second page, for 20.
        awaitRows(list, 10);
        assertEquals("全部", text(bills, R.id.time_statistics));
        assertTrue(text(bills, R.id.income_statistics).startsWith("收入:"));

        // The pull-up at the end of the list, which HeaderViewLayout hands on as onLoadMore.
        ((AccountListActivity) bills).mOnRefreshListener.onLoadMore();
        awaitRows(list, 20);

        // After the 平台奖励 filter, two rewards remain. The second one is 50.00 and the total is
        // 80.00, so the first is 30.00, the single row checked later in its month.
        pickType(bills, "平台奖励");
        awaitRows(list, 2);
        assertEquals("平台奖励", text(bills, R.id.tab_type));
        assertEquals("+50.00", text(rows(list).get(1), R.id.settlementAmount));
        assertEquals("收入:2(80.00)", text(bills, R.id.income_statistics));
        assertEquals("支出:0(0.00)", text(bills, R.id.outcome_statistics));

        // The seeded reward of 20 days ago, alone in its month (the other one is 50 days older).
        LocalDate day = LocalDate.now().minusDays(20);
        // The year index counts back from the current year, so a day 20 days ago that falls in the
        // previous year gets index 2. The month index is the month value itself.
        pickTime(bills, LocalDate.now().getYear() - day.getYear() + 1, day.getMonthValue());
        awaitRows(list, 1);
        // The tab shows the month as year and two-digit month, for example "-03" for March.
        assertEquals(String.format("%d-%02d", day.getYear(), day.getMonthValue()), text(bills, R.id.tab_month));
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", text(bills, R.id.time_statistics));
        // Row dates read as two-digit month and day.
        assertEquals(String.format("%02d/%02d", day.getMonthValue(), day.getDayOfMonth()), text(rows(list).get(0), R.id.settlementTime));
        assertEquals("收入:1(30.00)", text(bills, R.id.income_statistics));
    }

    @Test
    public void theMonthFilterTakesAYearAMonthOrAll() throws Exception {
        Activity bills = open(account(), R.id.item_my_account);
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.recyclerView);
        awaitRows(list, 10);
        // Filtering to 平台扣款 leaves one seeded entry, so each later month choice shows either that
        // one row or the empty view.
        pickType(bills, "平台扣款");
        awaitRows(list, 1);

        // The seeded deduction of 57 days ago: the month before, or the year before, shows the empty view.
        LocalDate day = LocalDate.now().minusDays(57);
        // minusMonths may cross a year, for example January into December, and the year index is
        // taken from other for that reason.
        LocalDate other = day.minusMonths(1);
        pickTime(bills, LocalDate.now().getYear() - other.getYear() + 1, other.getMonthValue());
        // An empty month shows the empty view, and the outflow total drops to zero.
        StandIn.await(() -> bills.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("支出:0(0.00)", text(bills, R.id.outcome_statistics));
        pickTime(bills, LocalDate.now().getYear() - day.getYear() + 1, day.getMonthValue());
        // The list and the empty view swap visibility, so the wait needs the list visible and
        // holding one row.
        StandIn.await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("-20.00", text(rows(list).get(0), R.id.settlementAmount));
        // Year index plus 2 with month 0 picks the whole year before the deduction's year, and the
        // tab shows only that year.
        pickTime(bills, LocalDate.now().getYear() - day.getYear() + 2, 0);
        StandIn.await(() -> bills.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(day.getYear() - 1), text(bills, R.id.tab_month));

        // Indexes 0 and 0 go back to all time, and both the tab and the totals heading read 全部.
        pickTime(bills, 0, 0);
        StandIn.await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("全部", text(bills, R.id.tab_month));
        assertEquals("全部", text(bills, R.id.time_statistics));
    }

    @Test
    public void oneBillShowsEveryFieldAndOpensItsOrder() throws Exception {
        Activity bills = open(account(), R.id.item_my_account);
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.recyclerView);
        awaitRows(list, 10);
        // The row's place in the filtered list is not fixed, so the following wait searches every
        // shown row for the amount.
        pickType(bills, "订单收入");
        // Order 2015's income of yesterday, still frozen.
        StandIn.await(() -> rows(list).stream().anyMatch(row -> text(row, R.id.settlementAmount).equals("+153.00")));
        // The click listener sits on item_lin inside the row.
        row(list, R.id.settlementAmount, "+153.00").findViewById(R.id.item_lin).performClick();
        Activity bill = StandIn.start(shadowOf(bills).getNextStartedActivity());
        RecyclerView fields = (RecyclerView) bill.findViewById(R.id.account_detail_rv);
        // There are seven fields. The first six are compared by name and value; the seventh, only
        // by name.
        awaitRows(fields, 7);
        assertEquals("+153.00", text(bill, R.id.account_number));
        assertEquals("冻结中", text(bill, R.id.account_state));
        // The order income of 170.00 less the 17.00 cut gives the 153.00 shown at the top.
        String[][] expected = {{"交易说明", "订单服务收入"}, {"支付方式", "在线交易"}, {"订单收入", "+170.00"}, {"抽成:", "-17.00"},
                {"创建时间", LocalDate.now().minusDays(1) + " 13:15"}, {"订单号", "2015"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(rows(fields).get(i), R.id.message_name));
            assertEquals(expected[i][1], text(rows(fields).get(i), R.id.message_content));
        }
        assertEquals("交易流水号", text(rows(fields).get(6), R.id.message_name));

        // Index 5 is the 订单号 field, and clicking it starts OrderDetailActivity with order_id set
        // to the order number.
        rows(fields).get(5).performClick();
        Intent order = shadowOf(bill).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2015", order.getStringExtra("order_id"));
    }

    @Test
    public void theStatusNotesShowInTheirColoursAndAFailureItsReason() throws Exception {
        Activity account = account();
        // Each withdrawal is created and its id read at once, before the next one, so
        // newestWithdrawal picks the right one. The first is settled as success, the second as a
        // failure with a reason, and the third is left pending.
        withdraw("1");
        StandIn.get("stub/withdraw?id=" + newestWithdrawal() + "&result=success");
        withdraw("2");
        String failed = newestWithdrawal();
        StandIn.get("stub/withdraw?id=" + failed + "&result=fail&reason=%E9%93%B6%E8%A1%8C%E9%80%80%E7%A5%A8");
        withdraw("3");
        Activity bills = open(account, R.id.item_my_account);
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.recyclerView);
        awaitRows(list, 10);
        pickType(bills, "提现");
        // At least seven rows, because other tests book withdrawals in the same shared ledger.
        StandIn.await(() -> list.getChildCount() >= 7);

        // Rows are found by amount rather than by position. Each status note must match both its
        // text and its colour resource.
        String[][] notes = {{"-3.00", "提现中"}, {"-2.00", "提现失败"}, {"-1.00", "提现成功"}};
        int[] colours = {R.color.tixianzhong, R.color.tixian_no, R.color.tixian_ok};
        for (int i = 0; i < notes.length; i++) {
            TextView note = (TextView) row(list, R.id.settlementAmount, notes[i][0]).findViewById(R.id.statusNote);
            assertEquals(notes[i][1], note.getText().toString());
            assertEquals(bills.getResources().getColor(colours[i]), note.getCurrentTextColor());
        }

        row(list, R.id.settlementAmount, "-2.00").findViewById(R.id.item_lin).performClick();
        Activity bill = StandIn.start(shadowOf(bills).getNextStartedActivity());
        RecyclerView fields = (RecyclerView) bill.findViewById(R.id.account_detail_rv);
        // A failed withdrawal's bill has four fields, and index 1 carries the failure reason.
        awaitRows(fields, 4);
        assertEquals("-2.00", text(bill, R.id.account_number));
        TextView state = (TextView) bill.findViewById(R.id.account_state);
        assertEquals("提现失败", state.getText().toString());
        assertEquals(bill.getResources().getColor(R.color.tixian_no), state.getCurrentTextColor());
        assertEquals("失败原因", text(rows(fields).get(1), R.id.message_name));
        assertEquals("银行退票", text(rows(fields).get(1), R.id.message_content));
        // A withdrawal has no order, so its rows open nothing.
        rows(fields).get(0).performClick();
        assertNull(shadowOf(bill).getNextStartedActivity());
    }

    @Test
    public void aRechargeByAlipayEndsUnpaidAndWeChatPayStartsNothing() throws Exception {
        Activity account = account();
        // Kept so the last check can show that no recharge was credited.
        String balance = balances().getSettlementBalance();
        Activity recharge = open(account, R.id.recharge_button);
        GridView options = (GridView) recharge.findViewById(R.id.recyclerView);
        // Four recharge options. Option 2 credits 550 for a price of 500.
        StandIn.await(() -> options.getChildCount() == 4);
        assertEquals("550元", text(options.getChildAt(2), R.id.totalmoney));
        assertEquals("售价500元", text(options.getChildAt(2), R.id.needPay));
        // Paying stays disabled until an option is picked.
        assertFalse(recharge.findViewById(R.id.pay_button).isEnabled());

        // The arguments are the child view, its position and its id, as the GridView's item
        // listener gets them.
        options.performItemClick(options.getChildAt(2), 2, 2);
        assertEquals("500元  确认支付", text(recharge, R.id.pay_button));
        StandIn.click(recharge, R.id.pay_button);
        // peekNextStartedActivity waits without using up the intent, which the next assertion then
        // reads.
        StandIn.await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertEquals(RechargeFailureActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());

        // No WeChat app here: its SDK sends nothing, and the button waits for the screen to resume.
        options.performItemClick(options.getChildAt(0), 0, 0);
        // Switches the payment method to WeChat before paying.
        StandIn.click(recharge, R.id.weixin_pay);
        StandIn.click(recharge, R.id.pay_button);
        // The button becomes unclickable as soon as the WeChat request is sent, and it is still
        // unclickable after the SDK logs that sending failed.
        assertFalse(recharge.findViewById(R.id.pay_button).isClickable());
        StandIn.await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertFalse(recharge.findViewById(R.id.pay_button).isClickable());
        // The settlement balance is unchanged, so neither payment path credited anything.
        assertEquals(balance, balances().getSettlementBalance());
    }

    /**
     * Alipay's answers, which no payment here can give, handed to the recharge screen as PayTask's
     * thread hands them on (by this test only).
     */
    @Test
    public void alipaysAnswerPicksTheOutcome() throws Exception {
        // Option 1 costs 300, the amount the paid screen shows at the end.
        Activity recharge = open(account(), R.id.recharge_button);
        GridView options = (GridView) recharge.findViewById(R.id.recyclerView);
        StandIn.await(() -> options.getChildCount() == 4);
        options.performItemClick(options.getChildAt(1), 1, 1);
        // Reflection reads the activity's private signPresenter and then that presenter's handler,
        // and it throws NoSuchFieldException if either field is renamed.
        Field presenter = RechargeActivity.class.getDeclaredField("signPresenter");
        presenter.setAccessible(true);
        Field field = SignPresenter.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler alipay = (Handler) field.get(presenter.get(recharge));

        // Message what 1 carries a result string in the resultStatus={...};memo={};result={...}
        // form. Status 6001 gives the cancel toast, 8000 the failure screen and 9000 the paid
        // screen.
        alipay.obtainMessage(1, "resultStatus={6001};memo={};result={}").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        alipay.obtainMessage(1, "resultStatus={8000};memo={};result={}").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(RechargeFailureActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        alipay.obtainMessage(1, "resultStatus={9000};memo={};result={paid}").sendToTarget();
        ShadowLooper.idleMainLooper();
        Activity paid = StandIn.start(shadowOf(recharge).getNextStartedActivity());
        assertEquals("支付号码 ：" + WORKER, text(paid, R.id.pay_number));
        assertEquals("支付金额 ：300", text(paid, R.id.pay_amount));
    }

    @Test
    public void aWithdrawalChecksTheAmountAndWaitsInTheBills() throws Exception {
        Activity account = account();
        AccountNewResponse held = balances();
        int withdrawable = (int) Double.parseDouble(held.getCanWithdrawBalance());
        StandIn.click(account, R.id.withdrawals_button);
        // The intent is kept so that receiveResult can pair the withdraw screen's result with it
        // later.
        Intent started = shadowOf(account).getNextStartedActivity();
        Activity withdraw = StandIn.start(started);
        StandIn.await(() -> withdraw.findViewById(R.id.withdrawals_to_bank).getVisibility() == View.VISIBLE);
        assertEquals("提现到银行卡", text(withdraw, R.id.withdrawals_to_bank));
        assertEquals("622************0123", text(withdraw, R.id.bank_card_number));
        assertEquals("可提现金额：" + withdrawable + "元", text(withdraw, R.id.can_withdrawals_number));

        // One more than the withdrawable amount is rejected on the device with a toast, and
        // nothing is sent.
        StandIn.type(withdraw, R.id.et_withdrawals_number, String.valueOf(withdrawable + 1));
        StandIn.click(withdraw, R.id.ok_button);
        assertEquals("请填写可提现金额以内的数字", ShadowToast.getTextOfLatestToast());
        StandIn.type(withdraw, R.id.et_withdrawals_number, "100");
        StandIn.click(withdraw, R.id.ok_button);
        // A valid amount of 100 brings up the delay notice, and confirming it finishes the screen
        // with RESULT_OK.
        assertEquals("提现金额将在3天后到账", content(dialog(withdraw)));
        confirm(dialog(withdraw));
        assertTrue(withdraw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());

        // Robolectric does not deliver results by itself, so the result is handed to the account
        // screen, which then reloads to withdrawable minus 100.
        shadowOf(account).receiveResult(started, Activity.RESULT_OK, shadowOf(withdraw).getResultIntent());
        StandIn.await(() -> text(account, R.id.canWithdrawBalance).equals(String.valueOf(withdrawable - 100)));
        Activity bills = open(account, R.id.item_my_account);
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.recyclerView);
        awaitRows(list, 10);
        // The newest entry comes first, so the row of 100 just made sits at the top, still
        // pending.
        assertEquals("提现", text(rows(list).get(0), R.id.settlementType));
        assertEquals("-100.00", text(rows(list).get(0), R.id.settlementAmount));
        assertEquals("提现中", text(rows(list).get(0), R.id.statusNote));
    }

    @Test
    public void anEmptyOrZeroAmountIsNotSent() throws Exception {
        Activity withdraw = open(account(), R.id.withdrawals_button);
        StandIn.await(() -> withdraw.findViewById(R.id.withdrawals_to_bank).getVisibility() == View.VISIBLE);
        String held = balances().getCanWithdrawBalance();
        // The button stays disabled while the field is empty. "0" enables it but is rejected by a
        // toast, and clearing the field disables it again.
        assertFalse(withdraw.findViewById(R.id.ok_button).isEnabled());
        StandIn.type(withdraw, R.id.et_withdrawals_number, "0");
        StandIn.click(withdraw, R.id.ok_button);
        assertEquals("请填写大于0且小于可提现金额内的数字", ShadowToast.getTextOfLatestToast());
        StandIn.type(withdraw, R.id.et_withdrawals_number, "");
        assertFalse(withdraw.findViewById(R.id.ok_button).isEnabled());
        // The unchanged withdrawable balance shows that nothing was sent.
        assertEquals(held, balances().getCanWithdrawBalance());
    }

    @Test
    public void aBalanceWithoutItsWithdrawablePartShowsZero() throws Exception {
        Activity account = account();
        AccountNewResponse held = balances();
        // Clearing the withdrawable part in the answer the screen renders checks the missing-value
        // case.
        held.setCanWithdrawBalance(null);
        ((NewAccountBalanceFragment) ((FragmentActivity) account).getSupportFragmentManager().findFragmentById(R.id.container)).render(held);
        assertEquals("0", text(account, R.id.canWithdrawBalance));

        // The older balance screen shows it in its list's header.
        AccountBalanceFragment older = show(account, AccountBalanceFragment.newInstance());
        // The older fragment takes the same container, and its list header reuses the
        // canWithdrawBalance id. settle runs after render before the header is read.
        older.render(held);
        StandIn.settle();
        assertEquals("0", text(account, R.id.canWithdrawBalance));
    }

    @Test
    public void theOlderBalanceListPagesOnBelowItsHeaders() throws Exception {
        AccountBalanceFragment older = show(account(), AccountBalanceFragment.newInstance());
        RecyclerView list = (RecyclerView) older.getView().findViewById(R.id.recyclerView);
        // Twelve children are two header rows plus ten entries; after load-more, twenty-two are
        // two headers plus twenty entries.
        awaitRows(list, 12);
        older.mOnRefreshListener.onLoadMore();
        awaitRows(list, 22);
        Result<AccountNewDetailResponse> held = new Result<>();
        // Fetches the entries that the list's first twenty rows are compared against.
        ModelTemplate.request(new AccountNewDetailModel(held), new AccountNewDetailRequest(TokenManager.getToken(), 1, 20));
        List<AccountNewDetailResponse.SettlementDetailResponse> entries = held.await().data.getList();
        for (View row : rows(list).subList(2, 22)) {
            // Adapter position minus the two header rows gives the index of the entry.
            AccountNewDetailResponse.SettlementDetailResponse entry = entries.get(list.getChildAdapterPosition(row) - 2);
            // substring(1) drops the first character of the shown amount, its sign, before
            // comparing it with the raw amount.
            assertEquals(FormatUtil.formatNewDate(entry.getSettlementTime(), "MM/dd") + " " + entry.getSettlementAmount(),
                    text(row, R.id.settlementTime) + " " + text(row, R.id.settlementAmount).substring(1));
        }
    }

    /** The month bill, handed the older ledger by month, shows the newest month and steps to the others. */
    @Test
    public void theMonthBillShowsItsFirstMonthAndItsArrowsStep() throws Exception {
        Activity account = account();
        List<List<AccountDetailResponse.AccountDetailBean>> rendered = new ArrayList<>();
        // The presenter's render callback is rendered::add, so each rendered list is collected.
        new AccountDetailPresenter(rendered::add).requestAccountList();
        StandIn.await(() -> !rendered.isEmpty());
        MonthBillFragment bill = MonthBillFragment.newInstance();
        // Groups the ledger by the first seven characters of each time into a LinkedHashMap, which
        // keeps the order of the answer, so group 0 is the month that comes first. datasList is
        // set before show so the fragment finds it when it builds its views.
        bill.datasList = new ArrayList<>(rendered.get(0).stream().collect(Collectors.groupingBy(
                bean -> bean.getTime().substring(0, 7), LinkedHashMap::new, Collectors.toList())).values());
        show(account, bill);
        RecyclerView list = (RecyclerView) bill.getView().findViewById(R.id.recyclerView);
        assertEquals(bill.datasList.get(0).size(), list.getChildCount());
        // On the first month, the prev arrow is disabled.
        assertFalse(bill.prev.isEnabled());

        // tap goes through touch events, so each step also proves the arrow was enabled.
        tap(bill.next);
        StandIn.await(() -> list.getChildCount() == bill.datasList.get(1).size());
        assertTrue(bill.prev.isEnabled());
        tap(bill.prev);
        StandIn.await(() -> list.getChildCount() == bill.datasList.get(0).size());
        assertFalse(bill.prev.isEnabled());
    }

    @Test
    public void aWithdrawalTheServerRefusesShowsWhyAndNoSuccess() throws Exception {
        Activity withdraw = open(account(), R.id.withdrawals_button);
        StandIn.await(() -> withdraw.findViewById(R.id.withdrawals_to_bank).getVisibility() == View.VISIBLE);
        // Keeps only the digits of the shown withdrawable line, the whole amount the screen
        // allows.
        String limit = text(withdraw, R.id.can_withdrawals_number).replaceAll("\\D", "");
        // Meanwhile the worker withdraws from another phone, so the whole amount shown is too much.
        withdraw("10");
        // Read after the other phone's withdrawal, so it is the figure the refused request must
        // leave unchanged.
        String held = balances().getCanWithdrawBalance();
        StandIn.type(withdraw, R.id.et_withdrawals_number, limit);
        StandIn.click(withdraw, R.id.ok_button);
        // The server refuses the request: a toast appears, no CommonDialog opens and the screen
        // stays open.
        assertEquals("提现金额超出可提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(((FragmentActivity) withdraw).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonDialog));
        assertFalse(withdraw.isFinishing());
        assertEquals(held, balances().getCanWithdrawBalance());
        // The newest withdrawal is then the 10 booked behind the screen, since the refused one was
        // not booked, and it is settled as failed.
        StandIn.get("stub/withdraw?id=" + newestWithdrawal() + "&result=fail");
    }

    @Test
    public void aConfirmWithoutTheWithdrawalAccountSendsNothing() throws Exception {
        Activity account = account();
        String held = balances().getCanWithdrawBalance();
        // With status 500 set, requests fail. The finally block sets it back to 0, even if an
        // assertion fails, so later tests are not affected.
        StandIn.get("stub/outage?status=500");
        try {
            Activity withdraw = open(account, R.id.withdrawals_button);
            // Opening the screen already fails to load the withdrawal account and shows the
            // network toast.
            assertEquals("网络连接失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
            StandIn.type(withdraw, R.id.et_withdrawals_number, "1");
            // A confirm with amount 1 then leaves the screen open.
            StandIn.click(withdraw, R.id.ok_button);
            assertFalse(withdraw.isFinishing());
        } finally {
            StandIn.get("stub/outage?status=0");
        }
        // Checked after the outage is lifted, when the balance request can get through again.
        assertEquals(held, balances().getCanWithdrawBalance());
    }

    @Test
    public void theOlderPresentersLoadTheSummaryAndTheLedger() throws Exception {
        // Called for the login and token that the presenters' requests use.
        account();
        List<AccountResponse.AccountInfoBean> summaries = new ArrayList<>();
        // Only the summary render is collected. The list render does nothing here, because
        // AccountDetailPresenter loads the ledger.
        new AccountPresenter(new AccountView() {
            @Override
            public void render(AccountResponse.AccountInfoBean summary) {
                summaries.add(summary);
            }

            @Override
            public void render(List<AccountDetailResponse.AccountDetailBean> list) {
            }
        }).requestAccount();
        List<List<AccountDetailResponse.AccountDetailBean>> rendered = new ArrayList<>();
        new AccountDetailPresenter(rendered::add).requestAccountList();
        // Both requests finish on their own, so the wait needs both callbacks.
        StandIn.await(() -> !rendered.isEmpty() && !summaries.isEmpty());
        AccountNewResponse held = balances();
        // The older summary carries the settlement balance as balance and the locked balance as
        // balanceLock.
        assertEquals(held.getSettlementBalance(), summaries.get(0).getBalance());
        assertEquals(held.getLockedBalance(), summaries.get(0).getBalanceLock());
        boolean deduction = false;
        for (AccountDetailResponse.AccountDetailBean bean : rendered.get(0)) {
            // |= keeps the flag true once any entry matches the seeded deduction's type, amount
            // and remark.
            deduction |= "平台扣款".equals(bean.getOperatetype()) && "-20.00".equals(bean.getMoney())
                    && "服务迟到扣款".equals(bean.getRemark());
        }
        assertTrue(deduction);
    }
}
