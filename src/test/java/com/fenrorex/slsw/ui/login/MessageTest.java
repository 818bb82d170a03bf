/*
 * Logs a new worker in with NewWorker.logIn and has StandIn post messages to that phone through
 * stub/message. It then checks the message list opened from the personal center, reading and
 * deleting messages, and the unread badges. held() reads the messages back through
 * MessageRecordModel with the current token, so the assertions compare the screen with what
 * StandIn holds. The main activity is paused before each screen is entered. badge() resumes it,
 * and resuming is what makes it ask for the unread count again.
 */
package com.fenrorex.slsw.ui.login;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.MessageRecordRequest;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.entity.response.MessageRecordResponse.MessagesBean;
import com.fenrorex.slsw.mvp.model.MessageRecordModel;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39 to J41: the message list, reading and deleting a message, and the badges that follow. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** The platform sends the worker a message; answers its Id. */
    private static String send(String phone, String title, int type) throws Exception {
        // The content is the title followed by ：详情, which the message screen is later checked to
        // show. Both parts are URL-encoded.
        return StandIn.get("stub/message?phone=" + phone + "&title=" + URLEncoder.encode(title, "UTF-8")
                + "&content=" + URLEncoder.encode(title + "：详情", "UTF-8") + "&type=" + type);
    }

    /** The worker's messages as the stand-in now holds them. */
    private static List<MessagesBean> held() {
        StandIn.Result<MessageRecordResponse> result = new StandIn.Result<>();
        // The request carries the current token. result.await() blocks until MessageRecordModel
        // delivers, and its data lists the messages newest first.
        ModelTemplate.request(new MessageRecordModel(result), new MessageRecordRequest(TokenManager.getToken()));
        return result.await().data.getMessages();
    }

    /** The personal center's message row opens the list; answers it once loaded. */
    private static Activity open(ActivityController<MainActivity> main, int rows) throws Exception {
        StandIn.click(main.get(), R.id.item_message_recode);
        // Pausing here is what lets the later resume in badge() refresh the count.
        main.pause();
        Activity list = StandIn.start(shadowOf(main.get()).getNextStartedActivity());
        // Until the answer comes the list is empty and so is its placeholder.
        StandIn.await(() -> rows(list).getChildCount() == rows
                && (rows > 0 || list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
        return list;
    }

    /** Back from a screen: the personal center asks the unread count again and shows it. */
    private static void badge(ActivityController<MainActivity> main, String expected) {
        main.resume();
        TextView count = (TextView) main.get().findViewById(R.id.message_recode_count);
        StandIn.await(() -> count.getVisibility() == View.VISIBLE && expected.equals(count.getText().toString()));
    }

    private static RecyclerView rows(Activity list) {
        return (RecyclerView) list.findViewById(R.id.message_content);
    }

    private static View row(Activity list, int i, int id) {
        return rows(list).getChildAt(i).findViewById(id);
    }

    @Test
    public void theListShowsEachMessageAndReadingOneMarksItRead() throws Exception {
        String phone = "13977770001";
        ActivityController<MainActivity> main = NewWorker.logIn(phone);
        open(main, 0);

        send(phone, "系统通知", 1);
        send(phone, "订单提醒", 7);
        String reward = send(phone, "奖励到账", 3);
        badge(main, "3");
        Activity list = open(main, 3);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        // Rows run newest first, so the icons and titles are listed in reverse order of sending.
        int[] icons = {R.mipmap.news_ic_reward, R.mipmap.news_ic_order, R.mipmap.new_ic_system};
        String[] titles = {"奖励到账", "订单提醒", "系统通知"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) row(list, i, R.id.type_text)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row(list, i, R.id.type_icon)).getDrawable()).getCreatedFromResId());
            assertEquals(View.VISIBLE, row(list, i, R.id.notice_dot).getVisibility());
        }

        row(list, 0, R.id.show_layout).performClick();
        // Tapping a row clears its unread dot before the message screen has been opened.
        assertEquals(View.GONE, row(list, 0, R.id.notice_dot).getVisibility());
        Activity center = StandIn.start(shadowOf(list).getNextStartedActivity());
        assertEquals("奖励到账：详情", ((TextView) center.findViewById(R.id.message_content)).getText().toString());
        // Marking the message read on StandIn happens asynchronously, hence the wait. Afterwards
        // only the newest message is read.
        StandIn.await(() -> "1".equals(held().get(0).getIsRead()));
        assertEquals(reward, held().get(0).getId());
        assertEquals("0", held().get(1).getIsRead());
        // With one of the three read, the badge falls to 2.
        badge(main, "2");
    }

    @Test
    public void aDeletedMessageLeavesTheListAndTheStandIn() throws Exception {
        String phone = "13977770002";
        ActivityController<MainActivity> main = NewWorker.logIn(phone);
        String first = send(phone, "系统通知", 1);
        send(phone, "提现到账", 4);
        // The pause lets badge() resume the activity and refresh the count.
        main.pause();
        badge(main, "2");
        View tab = main.get().findViewById(R.id.personal_center_message_count);
        assertEquals(View.VISIBLE, tab.getVisibility());
        Activity list = open(main, 2);

        ((SwipeLayout) row(list, 0, R.id.swipe)).open(false);
        row(list, 0, R.id.side_layout).performClick();
        StandIn.await(() -> rows(list).getAdapter().getItemCount() == 1);
        assertEquals(1, held().size());
        assertEquals(first, held().get(0).getId());
        // One unread message remains, so the tab's count stays visible.
        assertEquals(View.VISIBLE, tab.getVisibility());

        // The wait lets the RecyclerView's child views catch up with the adapter before row 0 is
        // read again.
        StandIn.await(() -> rows(list).getChildCount() == 1);
        ((SwipeLayout) row(list, 0, R.id.swipe)).open(false);
        row(list, 0, R.id.side_layout).performClick();
        StandIn.await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(held().isEmpty());
        // Once the last message is deleted, the empty view shows and the tab's count is hidden.
        assertEquals(View.GONE, tab.getVisibility());
    }
}
