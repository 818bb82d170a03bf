/*
 * Robolectric tests for the worker's tag screen, opened from the personal info screen. They
 * compare both shown lists with what the server holds, which held() reads through the app's own
 * models rather than the screen. They cover adding pending tags, refusing duplicates and empty
 * names, deleting in delete mode, the input dialog's colours and the limit of twenty tags. The
 * limit test adds tags directly through AddTagsModel and deletes the pending ones it named in a
 * finally block, so the counts later tests see are restored.
 */
package com.fenrorex.slsw.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.StandIn;
import com.fenrorex.slsw.StandIn.Result;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AddTagsRequest;
import com.fenrorex.slsw.entity.request.DelTagsRequest;
import com.fenrorex.slsw.entity.request.GetAuditTagsRequest;
import com.fenrorex.slsw.entity.request.GetSuccessTagsRequest;
import com.fenrorex.slsw.entity.response.GetAuditTagsResponese;
import com.fenrorex.slsw.entity.response.GetSuccessTagsResponse;
import com.fenrorex.slsw.entity.response.TagEntity;
import com.fenrorex.slsw.mvp.model.tags.AddTagsModel;
import com.fenrorex.slsw.mvp.model.tags.DelTagsModel;
import com.fenrorex.slsw.mvp.model.tags.GetAuditTagModel;
import com.fenrorex.slsw.mvp.model.tags.GetSuccessTagModel;
import com.fenrorex.slsw.ui.login.PersonalInfoActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.InputDialog;
import com.fenrorex.slsw.util.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fenrorex.slsw.ui.PersonalCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J12: the worker's tags, from the personal info screen. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    /** The tag screen, opened from the personal info screen, once both lists have loaded. */
    private static Activity tags() throws Exception {
        PersonalInfoActivity info = PersonalInfoTest.info().get();
        Activity tags = PersonalCenterTest.open(info, info.findViewById(R.id.label_layout));
        // Each header gets its count prefix only once its list has come back, so both prefixes
        // mean both lists are loaded.
        StandIn.await(() -> text(tags, R.id.text2).startsWith("已审核的标签(") && text(tags, R.id.text3).startsWith("待审核的标签("));
        return tags;
    }

    /** The names the tag layout shows. */
    private static List<String> shown(Activity tags, int layout) {
        // Each child of the layout is a tag view with an R.id.tag text, so the names come back in
        // display order.
        ViewGroup group = (ViewGroup) tags.findViewById(layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(text(group.getChildAt(i), R.id.tag));
        }
        return names;
    }

    /** The worker's approved or pending tags as the stand-in holds them. */
    private static List<TagEntity> held(boolean pending) {
        // The pending flag picks the audit model, otherwise the approved model; both requests use
        // the logged-in token.
        String token = TokenManager.getToken();
        if (pending) {
            Result<GetAuditTagsResponese> audit = new Result<>();
            ModelTemplate.request(new GetAuditTagModel(audit), new GetAuditTagsRequest(token));
            // Result.await gives the response once the model has answered, so the list reflects
            // the server at this moment.
            return audit.await().data.getTagList();
        }
        Result<GetSuccessTagsResponse> success = new Result<>();
        ModelTemplate.request(new GetSuccessTagModel(success), new GetSuccessTagsRequest(token));
        return success.await().data.getTagList();
    }

    private static List<String> names(List<TagEntity> tags) {
        List<String> names = new ArrayList<>();
        for (TagEntity tag : tags) {
            names.add(tag.getTagName());
        }
        return names;
    }

    private static void add(Activity tags, String name) {
        StandIn.click(tags, R.id.add_label);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edittext)).setText(name);
        input.findViewById(R.id.confirm).performClick();
        // Runs the work the confirm click queued on the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newTagsWaitForReviewAndDeleteModeDeletesThem() throws Exception {
        Activity tags = tags();
        List<String> approved = names(held(false));
        assertEquals(approved, shown(tags, R.id.authenticate_labels));
        assertEquals("已审核的标签(" + approved.size() + ")", text(tags, R.id.text2));
        List<String> pending = names(held(true));
        assertEquals(pending, shown(tags, R.id.not_authenticate_labels));
        add(tags, "会做饭");
        add(tags, "会育儿");
        // Adding is asynchronous, so the test waits until the second name shows before comparing.
        StandIn.await(() -> shown(tags, R.id.not_authenticate_labels).contains("会育儿"));
        // New tags are expected at the end of the pending list in the order they were added, both
        // on the server and on screen.
        pending.addAll(Arrays.asList("会做饭", "会育儿"));
        assertEquals(pending, names(held(true)));
        assertEquals(pending, shown(tags, R.id.not_authenticate_labels));
        assertEquals("待审核的标签(" + pending.size() + ")", text(tags, R.id.text3));
        // A name that is there already is refused, an empty one ignored; neither reaches the stand-in.
        add(tags, approved.get(0));
        assertEquals("已经添加过该标签", ShadowToast.getTextOfLatestToast());
        add(tags, "");
        assertEquals(pending, names(held(true)));
        assertEquals(approved, names(held(false)));

        // The menu item switches the screen into delete mode, where each tag view shows a check
        // box.
        shadowOf(tags).clickMenuItem(R.id.menu_label);
        ViewGroup shown = (ViewGroup) tags.findViewById(R.id.not_authenticate_labels);
        // The two added tags are the last two children, so their check boxes are the ones ticked.
        shown.getChildAt(pending.size() - 2).findViewById(R.id.check).performClick();
        shown.getChildAt(pending.size() - 1).findViewById(R.id.check).performClick();
        // In delete mode the add_label button asks to delete the ticked tags, and the dialog
        // states the count, here 2.
        StandIn.click(tags, R.id.add_label);
        FragmentManager dialogs = ((AppCompatActivity) tags).getSupportFragmentManager();
        assertEquals("确定删除2个标签", text(PersonalCenterTest.fragment(dialogs, CommonDialog.class).getView(), R.id.common_dialog_content));
        PersonalCenterTest.confirm(dialogs, true);
        StandIn.await(() -> !shown(tags, R.id.not_authenticate_labels).contains("会育儿"));
        pending.removeAll(Arrays.asList("会做饭", "会育儿"));
        assertEquals(pending, names(held(true)));
        assertEquals(pending, shown(tags, R.id.not_authenticate_labels));
        // After the deletion the button shows the add text again, so delete mode has ended.
        assertEquals("+ 添加标签", text(tags, R.id.add_label));
    }

    @Test
    public void theTagInputShowsWhatItsBuilderWasGiven() throws Exception {
        Activity tags = tags();
        StandIn.click(tags, R.id.add_label);
        Dialog input = ShadowDialog.getLatestDialog();
        // The screen's own input dialog uses these default colours for cancel and confirm.
        assertEquals(Color.parseColor("#56C9FF"), ((TextView) input.findViewById(R.id.cancel)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) input.findViewById(R.id.confirm)).getCurrentTextColor());
        // A dialog from the builder shows the given content as its title and uses the given
        // confirm colour.
        Dialog named = new InputDialog.Builder().content("添加标签").confirmColor(Color.RED).build(tags);
        assertEquals("添加标签", ((TextView) named.findViewById(R.id.title)).getText().toString());
        assertEquals(Color.RED, ((TextView) named.findViewById(R.id.confirm)).getCurrentTextColor());
    }

    @Test
    public void noTagIsAskedForOnceTwentyAreHeldOrPending() throws Exception {
        PersonalCenterTest.launch();
        try {
            // Tops the total up to twenty; with 3 approved and 2 pending tags, i runs from 5 to 19
            // and adds fifteen tags.
            for (int i = held(false).size() + held(true).size(); i < 20; i++) {
                Result<String> added = new Result<>();
                new AddTagsModel().addTags(new AddTagsRequest(TokenManager.getToken(), "标签" + i), added);
                // Every add must succeed, or the count the screen later sees would be short of
                // twenty.
                assertNull(added.await().error);
            }
            Activity tags = tags();
            StandIn.click(tags, R.id.add_label);
            assertEquals("最多设置20个标签", ShadowToast.getTextOfLatestToast());
            // At the limit the click shows only a toast, so the latest dialog is not an input
            // dialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof InputDialog);
        } finally {
            // Only pending tags whose names start with the loop's prefix are collected for
            // deletion.
            List<String> ids = new ArrayList<>();
            for (TagEntity tag : held(true)) {
                if (tag.getTagName().startsWith("标签")) {
                    ids.add(tag.getId());
                }
            }
            Result<String> deleted = new Result<>();
            new DelTagsModel().DeleteTags(new DelTagsRequest(TokenManager.getToken(), ids), deleted);
            deleted.await();
        }
    }
}
