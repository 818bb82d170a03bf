/*
 * Robolectric tests drive the worker's refund screens against StandIn. An order is booked and
 * taken through OrdersTest's helpers, and a refund is then entered from its detail. Clients'
 * requests raised through StandIn are approved, rejected and paged in the review list. Rows are
 * found only among the list's laid-out children (see row), and the h3000dp qualifier gives a tall
 * screen so that more rows are laid out at once. StandIn is started once for the whole class
 * before any test runs.
 */
package com.fenrorex.slsw.ui.order;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.StandIn.Result;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AuditRefundRequest;
import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;
import com.fenrorex.slsw.entity.response.AuditRefundRespone;
import com.fenrorex.slsw.mvp.model.AuditRefundModel;
import com.fenrorex.slsw.mvp.model.order.FinishOrderModel;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.login.NewWorker;
import com.fenrorex.slsw.ui.refund.RefundActivity;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static com.fenrorex.slsw.ui.order.OrdersTest.awaitToast;
import static com.fenrorex.slsw.ui.order.OrdersTest.click;
import static com.fenrorex.slsw.ui.order.OrdersTest.detail;
import static com.fenrorex.slsw.ui.order.OrdersTest.fragment;
import static com.fenrorex.slsw.ui.order.OrdersTest.held;
import static com.fenrorex.slsw.ui.order.OrdersTest.lastBill;
import static com.fenrorex.slsw.ui.order.OrdersTest.logIn;
import static com.fenrorex.slsw.ui.order.OrdersTest.order;
import static com.fenrorex.slsw.ui.order.OrdersTest.press;
import static com.fenrorex.slsw.ui.order.OrdersTest.pull;
import static com.fenrorex.slsw.ui.order.OrdersTest.shown;
import static com.fenrorex.slsw.ui.order.OrdersTest.take;
import static com.fenrorex.slsw.ui.order.OrdersTest.text;
import static com.fenrorex.slsw.ui.order.OrdersTest.toEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refunds to the client from an order's detail (J28) and the review of the clients' requests (J30). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class RefundsTest {

    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @Test
    public void aRefundIsGivenFromTheOrdersDetailAndShowsThere() throws Exception {
        // The order is 2 units at 40, and take is then given 80 as its amount, which the refund
        // form later shows as the order money.
        String id = order("service=J28-fixed&price=40&total=2");
        MainActivity main = logIn();
        take(id, false, "80");
        FragmentActivity detail = detail(main, id);
        View view = detail.getWindow().getDecorView();
        // The refund button shows in the detail once the order has been taken.
        assertTrue(shown(view, R.id.btn_refund));
        StandIn.click(detail, R.id.btn_refund);
        View form = fragment(detail, RefundFragment.class).getView();
        assertEquals("80元", text(form, R.id.order_money));
        ((TextView) form.findViewById(R.id.refund_money)).setText("30");
        // With an amount but no reason, saving is refused with the reason toast, so the reason is
        // checked whatever the amount.
        click(form, R.id.save);
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.refund_money)).setText("");
        click(form, R.id.refund_reason);
        RefundDialog reasons = (RefundDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recyclerView);
        // The third laid-out row of the reason dialog is picked, and confirming copies its text
        // into the form's reason field.
        click(list.getChildAt(2), View.NO_ID);
        click(reasons.findViewById(R.id.button_confirm), View.NO_ID);
        assertEquals("与客户协商一致", text(form, R.id.refund_reason));
        click(form, R.id.save);
        assertEquals("请填写退款金额", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.refund_money)).setText("30");
        click(form, R.id.save);
        // Saving gets through only once both checks pass. The form fragment then closes and the
        // detail shows its refund history, here with one row.
        StandIn.await(() -> fragment(detail, RefundFragment.class) == null && shown(view, R.id.refund_history));
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.refund_history_list)).getAdapter().getItemCount());
        // The amount is kept on the order as the string "30".
        assertEquals("30", held(id).getRefundList().get(0).getMoney());
    }

    @Test
    public void theClientsRequestsAreApprovedOrRejectedNewestFirstAndTheHistoryPages() throws Exception {
        // booked is taken at 100 and finished below. open is taken at 60 and left unfinished.
        String booked = order("service=J30-done&price=50&total=2");
        String open = order("service=J30-open&price=30&total=2");
        MainActivity main = logIn();
        take(booked, false, "100");
        take(open, false, "60");
        Result<String> done = new Result<>();
        new FinishOrderModel().finish(booked, done);
        // The finish must come back without error before refunds are raised against booked.
        assertNull(done.await().error);
        // Each request's reason is unique, so row can find it later by its text.
        StandIn.get("stub/refund?order=" + booked + "&amount=20&reason=J30-approve");
        StandIn.get("stub/refund?order=" + open + "&amount=10&reason=J30-reject");
        StandIn.get("stub/refund?order=" + open + "&amount=5&reason=J30-wait");
        // Five more requests on open are each raised and reviewed at once through AuditRefundModel
        // with the arguments "0" and "1", before the review screen opens. Each review must return
        // without error.
        for (int i = 0; i < 5; i++) {
            Result<AuditRefundRespone> rejected = new Result<>();
            ModelTemplate.request(new AuditRefundModel(rejected), new AuditRefundRequest(TokenManager.getToken(),
                    StandIn.get("stub/refund?order=" + open + "&amount=1&reason=J30-old"), "0", "1"));
            assertNull(rejected.await().error);
        }

        StandIn.click(main, R.id.item_refund_audit);
        RefundActivity refunds = (RefundActivity) StandIn.start(shadowOf(main).getNextStartedActivity());
        RecyclerView list = refunds.findViewById(R.id.recyclerView);
        // The wait ends only once the last request raised is laid out.
        StandIn.await(() -> row(list, "J30-wait") != null);
        // "9" sorts at or above any time string that begins with a digit, so the first row always
        // passes. The loop stops at the first row without an approve button, so only pending rows
        // are compared, each at or before the one above it.
        String newer = "9";
        for (int i = 0; i < list.getChildCount() && list.getChildAt(i).findViewById(R.id.audit_pass) != null; i++) {
            String time = text(list.getChildAt(i), R.id.time);
            assertTrue(time.compareTo(newer) <= 0);
            newer = time;
        }
        // Counts whole-list changes. The wait below expects exactly 2, one per review.
        AtomicInteger renders = new AtomicInteger();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                renders.incrementAndGet();
            }
        });
        // Approving takes three steps: a confirm dialog, then the success toast, then the row
        // leaves the list.
        click(row(list, "J30-approve"), R.id.audit_pass);
        assertEquals("是否确认审核通过", text(fragment(refunds, DialogFragment.class).getView(), R.id.common_dialog_content));
        press(refunds, R.id.common_dialog_confirm, null);
        awaitToast("审核通过");
        StandIn.await(() -> row(list, "J30-approve") == null);
        // Rejecting follows the same path, ending with the reject toast.
        click(row(list, "J30-reject"), R.id.audit_not_pass);
        press(refunds, R.id.common_dialog_confirm, null);
        awaitToast("审核不通过");
        StandIn.await(() -> row(list, "J30-reject") == null && row(list, "J30-wait") != null);
        // each review reloads the list 800 ms later
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The wait also needs no pending adapter updates and the history link as the last laid-out
        // child.
        StandIn.await(() -> renders.get() == 2 && !list.hasPendingAdapterUpdates()
                && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.check_history) != null);
        // Only the approved 20 is kept against booked. open keeps none, although two of its
        // requests were reviewed here and five more before the screen opened.
        assertEquals("20", held(booked).getRefundList().get(0).getMoney());
        assertTrue(held(open).getRefundList().isEmpty());
        AccountNewDetailResponse.SettlementDetailResponse bill = lastBill();
        // The approval also posts a settlement whose amount reads with two decimals, 20 becoming
        // 20.00.
        assertEquals("订单退款 20.00", bill.getSettlementType() + " " + bill.getSettlementAmount());

        // The history link switches the list to reviewed requests, each showing its result.
        click(list.getChildAt(list.getChildCount() - 1), R.id.check_history);
        StandIn.await(() -> row(list, "J30-approve") != null);
        assertEquals("审核通过", text(row(list, "J30-approve"), R.id.result));
        assertEquals("审核不通过", text(row(list, "J30-reject"), R.id.result));
        int shownRows = list.getAdapter().getItemCount();
        // Scrolling to the end and then pulling the refresh layout up by 600 loads the next page,
        // so the count must grow past the rows first shown.
        toEnd(list);
        pull(refunds.findViewById(R.id.refreshLayout), -600);
        StandIn.await(() -> list.getAdapter().getItemCount() > shownRows);
    }

    @Test
    public void aWorkerWithNoRequestsSeesAnEmptyList() throws Exception {
        // A freshly registered worker has no requests to review.
        MainActivity main = NewWorker.logIn("13977770090").get();
        StandIn.click(main, R.id.item_refund_audit);
        RefundActivity refunds = (RefundActivity) StandIn.start(shadowOf(main).getNextStartedActivity());
        // The empty view appears, with its text taken from empty_refund_content.
        StandIn.await(() -> shown(refunds.getWindow().getDecorView(), R.id.empty_view));
        assertEquals(refunds.getString(R.string.empty_refund_content), text(refunds.getWindow().getDecorView(), R.id.empty_content));
    }

    /** The shown row whose reason is that text, or null. */
    static View row(RecyclerView list, String reason) {
        // Only laid-out children are scanned. Rows without a reason view, such as the history
        // link, are skipped, the first match is returned, and null comes back when none match.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.reason);
            if (shown != null && reason.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
