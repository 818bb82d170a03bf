/*
 * Checks two views a logged-in worker reaches from the main screen. One is the evaluation list,
 * with its summary and rows, where more rows load when the list is dragged up. The other is the
 * call log tab, which groups calls under month headers and offers a call-back dialog. Both tests
 * run the looper through StandIn until the data from the stub backend shows. pullUp feeds
 * HeaderViewLayout the touch events of a finger drag, and month builds the header text the log
 * should show.
 */
package com.fenrorex.slsw.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.ui.widget.CallDialogFragment;
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;
import com.fenrorex.slsw.util.FormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.fenrorex.slsw.ui.PersonalCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 and J16: the evaluations and the call log. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationAndCallLogTest {

    /**
     * Drags the list up from its end, as a finger does, and waits until the layout is back in
     * place; true when it followed the finger.
     */
    private static boolean pullUp(HeaderViewLayout refresh, RecyclerView list) {
        // Showing the last row first makes the drag a pull at the end of the list rather than a
        // scroll through it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        // All events share one down time; the moves and the lift are stamped 10, 20 and 30 ms
        // after it.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 3 / 4f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A small move and then a long one, 450 pixels up in all, starting from three quarters
        // down the layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 450, 0));
        // Read before the finger lifts: a positive scroll means the layout moved with the drag,
        // and after ACTION_UP it scrolls back.
        boolean followed = refresh.getScrollY() > 0;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 450, 0));
        // Waits until the layout has scrolled back to 0 before the caller counts rows.
        StandIn.await(() -> refresh.getScrollY() == 0);
        return followed;
    }

    @Test
    public void evaluationsShowTheScoreAndLoadPageByPage() throws Exception {
        MainActivity main = PersonalCenterTest.launch().get();
        Activity list = PersonalCenterTest.open(main, PersonalCenterTest.center(main).findViewById(R.id.item_my_evaluation));
        // Both header values arrive from the backend after the screen opens, so the test waits for
        // them before comparing.
        StandIn.await(() -> text(list, R.id.system_rank).length() > 0 && text(list, R.id.evaluation_count).length() > 0);
        assertEquals("评价总数 12", text(list, R.id.evaluation_count));
        assertEquals("总评分 4.8分", text(list, R.id.evaluation_score));
        assertEquals("排名 85%", text(list, R.id.system_rank));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The first page holds 10 rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("师傅很准时，打扫得非常干净。", text(first, R.id.comment_content));
        assertEquals("5", text(first, R.id.score));
        assertEquals(5f, ((RatingBar) first.findViewById(R.id.rating)).getRating(), 0);
        assertEquals("非常满意", text(first, R.id.score_description));
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.photo)).getAdapter().getItemCount());
        HeaderViewLayout refresh = (HeaderViewLayout) list.findViewById(R.id.refreshLayout);
        // A page that fails to load is asked for again by the next pull.
        StandIn.get("stub/outage?status=503");
        try {
            // The layout still follows the drag during the outage, but no rows are added, as the
            // next check shows.
            assertTrue(pullUp(refresh, rows));
        } finally {
            StandIn.get("stub/outage?status=0");
        }
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(pullUp(refresh, rows));
        // The next pull asks again for the second page, which brings the last 2 rows: 10 + 2 = 12.
        assertEquals(12, rows.getAdapter().getItemCount());
        rows.scrollToPosition(11);
        // Runs the looper so the row scrolled to is laid out and findViewByPosition can return it.
        ShadowLooper.idleMainLooper();
        assertEquals("第一次下单，体验很好。", text(rows.getLayoutManager().findViewByPosition(11), R.id.comment_content));
        // The third page is empty: it adds nothing and ends the loading.
        assertTrue(pullUp(refresh, rows));
        assertEquals(12, rows.getAdapter().getItemCount());
        // Once the empty third page has ended the loading, the layout no longer follows a pull, so
        // pullUp returns false.
        assertFalse(pullUp(refresh, rows));
    }

    /** "M月 (n)" for a month of this year, with the year in front for another. */
    private static String month(int year, int month, int calls) {
        // With 3 calls in month 12 of the current year this gives "12月 (3)"; for month 12 of an
        // earlier year y it gives y followed by "年12月 (1)".
        return (year == FormatUtil.thisYear() ? "" : year + "年") + month + "月 (" + calls + ")";
    }

    @Test
    public void theCallLogGroupsTheCallsByMonthAndDialsAClientBack() throws Exception {
        MainActivity main = PersonalCenterTest.launch().get();
        StandIn.click(main, R.id.call_log_ll);
        View log = PersonalCenterTest.fragment(main.getSupportFragmentManager(), CallLogsFragment.class).getView();
        StandIn.await(() -> text(log, R.id.call_log_count).length() > 0);
        assertEquals("通话数 7", text(log, R.id.call_log_count));
        assertEquals("排名 90%", text(log, R.id.call_log_rank));
        ExpandableListView list = (ExpandableListView) log.findViewById(R.id.call_log_list);
        ExpandableListAdapter months = list.getExpandableListAdapter();
        // Newest month first; the counts 3 + 2 + 1 + 1 add up to the 7 calls in the header.
        String[] expected = {month(2026, 12, 3), month(2026, 11, 2), month(2026, 10, 1), month(2025, 12, 1)};
        assertEquals(expected.length, months.getGroupCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], months.getGroup(i).toString());
            assertTrue(list.isGroupExpanded(i));
        }
        // Every group is expanded, so child 0 is the first month's header and children 1 and 2 are
        // its first two calls.
        View first = list.getChildAt(1);
        assertEquals("李女士", text(first, R.id.call_log_name));
        assertEquals("13900001111", text(first, R.id.call_log_phone));
        assertEquals("12/15", text(first, R.id.call_log_date));
        assertEquals("通话 2分15秒", text(first, R.id.call_log_status));
        View anonymous = list.getChildAt(2);
        assertEquals("未接通", text(anonymous, R.id.call_log_status));
        // An anonymous caller can't be called back.
        list.performItemClick(anonymous, 2, 0);
        // No call dialog is added for it.
        assertEquals(0, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CallDialogFragment).count());
        list.performItemClick(first, 1, 0);
        // The known client's row opens the confirm dialog, and accepting it starts the call.
        PersonalCenterTest.confirm(main.getSupportFragmentManager(), true);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());
    }
}
