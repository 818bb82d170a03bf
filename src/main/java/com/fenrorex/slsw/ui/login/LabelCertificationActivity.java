/*
 * Lets a user view, add and delete their tags in two lists: tags already approved and tags
 * awaiting review. The activity fetches both lists through TagsPresenter, which reports back
 * through the TagsView callbacks; these swap the new lists into two TagAdapters. A mode flag on
 * the adapters switches between adding and deleting. In add mode the bottom button opens an input
 * dialog. In delete mode each tag shows a checkbox that fills a pending-delete list, and the
 * button confirms removal. Every successful add or delete triggers a refetch of both lists.
 */
package com.fenrorex.slsw.ui.login;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.GetAuditTagsResponese;
import com.fenrorex.slsw.entity.response.GetFailTagsResponese;
import com.fenrorex.slsw.entity.response.GetSuccessTagsResponse;
import com.fenrorex.slsw.entity.response.TagEntity;
import com.fenrorex.slsw.mvp.presenter.tags.TagsPresenter;
import com.fenrorex.slsw.mvp.view.tags.TagsView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.InputDialog;
import com.fenrorex.slsw.ui.widget.flowlayout.FlowLayout;
import com.fenrorex.slsw.ui.widget.flowlayout.TagAdapter;
import com.fenrorex.slsw.ui.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelCertificationActivity extends BaseActivity implements TagsView {
    private final static String TAG = LabelCertificationActivity.class.getSimpleName();
    /**
     * Cap on approved plus pending tags together; manipulateLabel refuses to open the input dialog
     * once the sum reaches it.
     */
    private static final int MAX_LABEL_LIMIT = 20;
    private TagsPresenter tagsPresenter;
    /**
     * First item of the toolbar menu, set in onCreateOptionsMenu and retitled by
     * notifyStateChange, so state changes rely on the menu having been created.
     */
    private MenuItem actionMenu;
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    /**
     * authedAdapter shows approved tags and authAdapter pending ones; their tag flag is the
     * delete-mode switch.
     */
    private TagAdapter<TagEntity> authedAdapter;
    private TagAdapter<TagEntity> authAdapter;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.divider1)
    View divider1;
    @Bind(R.id.authenticate_labels)
    TagFlowLayout authenticateLabels;
    @Bind(R.id.divider2)
    View divider2;
    @Bind(R.id.text2)
    TextView authedDescription;
    @Bind(R.id.not_authenticate_labels)
    TagFlowLayout notAuthenticateLabels;
    @Bind(R.id.add_label)
    TextView addLabel;
    @Bind(R.id.text3)
    TextView authDescription;

    /**
     * Fetched lazily on the first tag view and reused afterwards.
     */
    private LayoutInflater layoutInflater;
    List<String> datas;
    private List<String> originLabels = Arrays.asList("标签1", "标签2", "标签3", "标签4", "标签5",
            "标签6", "标签7", "标签8", "标签9", "标签10", "标签11");
    /**
     * Replaced wholesale by the render callbacks; the duplicate, limit and empty checks all read
     * these fields, so they follow the latest fetch.
     */
    private List<TagEntity> authedlabels = new ArrayList<>();
    private List<TagEntity> authLabels = new ArrayList<>();
    InputDialog inputDialog;
    private CommonDialog commonDialog;
    /**
     * Tags whose checkboxes are ticked in delete mode, one list per adapter; cleared on cancel and
     * after a delete succeeds.
     */
    private List<TagEntity> authedDeleteLabels = new ArrayList<>();
    private List<TagEntity> authDeleteLabels = new ArrayList<>();
    /**
     * Ids sent to the presenter, rebuilt on each confirm with approved tags first, then pending
     * ones.
     */
    private List<String> ids = new ArrayList<>();


    /**
     * button action state
     */
    private static final int STATE_PRE_DELETE = 0x000FF001;
    /**
     * The values only need to be distinct; they are compared in notifyStateChange's switch.
     */
    private static final int STATE_DELETED = 0x000FF002;
    private static final int STATE_ADD = 0x000FF003;
    private static final int STATE_CANCEL = 0x000FF004;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once the activity is gone.
        tagsPresenter.destroy();
    }

    @Override
    public void renderSuccess(GetSuccessTagsResponse response) {
        // The heading keeps its previous text when no count arrives, and a null list likewise
        // leaves the adapter showing the old tags.
        if (!TextUtils.isEmpty(response.getCount())){
            authedDescription.setText("已审核的标签("+response.getCount() +")");
        }
        if (response.getTagList() != null) {
            authedlabels = response.getTagList();
            authedAdapter.setData(authedlabels);
        }
    }

    @Override
    public void renderAudit(GetAuditTagsResponese response) {
        if (!TextUtils.isEmpty(response.getCount())) {
            authDescription.setText("待审核的标签(" + response.getCount() + ")");
        }
        if (response.getTagList() != null){
            authLabels = response.getTagList();
            authAdapter.setData(authLabels);
        }

    }

    @Override
    public void renderFail(GetFailTagsResponese response) {
    }

    @Override
    public void addTags() {
        // Called once an add succeeds; both lists are refetched rather than updated locally, so
        // counts and headings come from the presenter.
        tagsPresenter.getSuccessTags();
        tagsPresenter.getAuditTags();
    }

    @Override
    public void deleteTags() {
        // Leaves delete mode and empties the pending-delete lists before refetching, so stale
        // ticks do not carry over to the new views.
        notifyStateChange(STATE_DELETED);
        tagsPresenter.getSuccessTags();
        tagsPresenter.getAuditTags();
    }


    @Override
    public void orderByTags() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and come before setSupportActionBar and initView,
        // which read the bound toolbar and flow layouts. The presenter is created after initView
        // because its callbacks feed the adapters.
        setContentView(R.layout.activity_label_certification);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
        tagsPresenter = new TagsPresenter(this);
        tagsPresenter.getSuccessTags();
        tagsPresenter.getAuditTags();
    }

    /**
     * Builds one adapter per list over the current, still empty lists. Both inflate the same item
     * layout and differ only in which pending-delete list their checkboxes fill.
     */
    private void initView() {
        authedAdapter = new TagAdapter<TagEntity>(authedlabels) {
            @Override
            public View getView(FlowLayout parent, int position, final TagEntity label) {
                if (layoutInflater == null) {
                    layoutInflater = getLayoutInflater();
                }
                // Each call inflates a fresh view with no parent, so a redraw replaces the old
                // views along with their listeners.
                final View rootview = layoutInflater.inflate(R.layout.item_label_certification, null);
                TextView tag = (TextView) rootview.findViewById(R.id.tag);
                tag.setText(label.getTagName());
                final FrameLayout checkLayout = (FrameLayout) rootview.findViewById(R.id.check_layout);
                CheckBox cb = (CheckBox) rootview.findViewById(R.id.check);
                // Ticking adds the tag to the pending-delete list and unticking removes one equal
                // entry; that list is what the confirm dialog counts and sends.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            authedDeleteLabels.add(label);

                        } else {
                            authedDeleteLabels.remove(label);

                        }
                    }
                });
                // Visibility is fixed when the view is made, so switching mode needs
                // notifyDataChanged to rebuild the views.
                if (isTag()) {
                    checkLayout.setVisibility(View.VISIBLE);
                } else {
                    checkLayout.setVisibility(View.GONE);
                }
                ViewTreeObserver viewTreeObserver = rootview.getViewTreeObserver();
                // Runs before every draw until a redraw of the list drops the tag. It stretches the
                // overlay to the tag's current size, so a tap anywhere on the tag reaches the box;
                // only a new size asks for a layout, else every frame would ask for the next.
                // Returning true lets the draw go ahead.
                viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // A dropped tag takes its listener off the window's observer, which the
                        // list shares.
                        if (!ViewCompat.isAttachedToWindow(rootview)) {
                            parent.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) checkLayout.getLayoutParams();
                        if (layoutParams.width != rootview.getWidth() || layoutParams.height != rootview.getHeight()) {
                            layoutParams.width = rootview.getWidth();
                            layoutParams.height = rootview.getHeight();
                            checkLayout.setLayoutParams(layoutParams);
                        }
                        return true;
                    }
                });
                return rootview;
            }
        };
        authenticateLabels.setAdapter(authedAdapter);

        authAdapter = new TagAdapter<TagEntity>(authLabels) {
            @Override
            public View getView(FlowLayout parent, int position, final TagEntity label) {
                if (layoutInflater == null) {
                    layoutInflater = getLayoutInflater();
                }
                final View rootview = layoutInflater.inflate(R.layout.item_label_certification, null);
                TextView tag = (TextView) rootview.findViewById(R.id.tag);
                tag.setText(label.getTagName());
                final FrameLayout checkLayout = (FrameLayout) rootview.findViewById(R.id.check_layout);
                CheckBox cb = (CheckBox) rootview.findViewById(R.id.check);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            authDeleteLabels.add(label);
                        } else {
                            authDeleteLabels.remove(label);

                        }
                    }
                });
                if (isTag()) {
                    checkLayout.setVisibility(View.VISIBLE);
                } else {
                    checkLayout.setVisibility(View.GONE);
                }
                ViewTreeObserver viewTreeObserver = rootview.getViewTreeObserver();
                // Same size-matching listener as in the approved-tags adapter.
                viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // A dropped tag takes its listener off the window's observer, which the
                        // list shares.
                        if (!ViewCompat.isAttachedToWindow(rootview)) {
                            parent.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) checkLayout.getLayoutParams();
                        if (layoutParams.width != rootview.getWidth() || layoutParams.height != rootview.getHeight()) {
                            layoutParams.width = rootview.getWidth();
                            layoutParams.height = rootview.getHeight();
                            checkLayout.setLayoutParams(layoutParams);
                        }
                        return true;
                    }
                });
                return rootview;
            }
        };
        notAuthenticateLabels.setAdapter(authAdapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.label, menu);
        actionMenu = menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item toggles delete mode. When both adapters are already in it, the item
        // cancels; otherwise it enters delete mode, but only if at least one tag exists. Any other
        // item, such as the up arrow, goes through onBackPressed, which also leaves delete mode
        // first.
        switch (item.getItemId()) {
            case R.id.menu_label:
                if (authedAdapter.isTag() && authAdapter.isTag()) {
                    notifyStateChange(STATE_CANCEL);
                } else {
                    if (checkIfDelete()) {
                        notifyStateChange(STATE_PRE_DELETE);
                    }
                }
                break;
            default:
                onBackPressed();
                break;
        }
        // Returning true marks every item as handled here.
        return true;
    }

    /**
     * Restores the bottom button to its add look, and deleteAction gives it the delete look. Only
     * appearance changes; manipulateLabel decides by the adapter flag.
     */
    private void addAction() {
        addLabel.setText("+ 添加标签");
        addLabel.setTextColor(getResources().getColor(R.color.appPrimary));
        addLabel.setBackground(getResources().getDrawable(R.drawable.dashed_common_button));
    }

    private void deleteAction() {
        addLabel.setText("删除标签");
        addLabel.setTextColor(getResources().getColor(R.color.white));
        addLabel.setBackground(getResources().getDrawable(R.drawable.dashed_delete_button));
    }

    @OnClick(R.id.add_label)
    public void manipulateLabel() {
        // Read at click time, so the prompt states how many tags are ticked across both lists; for
        // example, 2 approved plus 1 pending gives 3.
        int count = authDeleteLabels.size() + authedDeleteLabels.size();
        // The approved adapter's flag stands for delete mode; notifyStateChange sets both flags
        // together in every case that touches them.
        if (authedAdapter.isTag()) {
            commonDialog = new CommonDialog.Builder().showTitle(false).setContent("确定删除" + count + "个标签").setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL).setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            }).setConfirmButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ids is cleared first so a repeated confirm does not resend earlier ids. With
                    // nothing ticked no request is made, but the dialog still closes.
                    ids.clear();
                    if (!authedDeleteLabels.isEmpty()) {
                        for (TagEntity tagEntity : authedDeleteLabels) {
                            ids.add(tagEntity.getId());
                        }
                    }
                    if (!authDeleteLabels.isEmpty()) {
                        for (TagEntity tagEntity : authDeleteLabels) {
                            ids.add(tagEntity.getId());
                        }
                    }
                    if (!ids.isEmpty()) {
                        tagsPresenter.deleteTags(ids);
                    }
                    commonDialog.dismiss();
                }

            }).create();

            // A new dialog is built on every press in delete mode, so its count is never stale.
            commonDialog.show(getSupportFragmentManager(), null);

        } else {
            // Example: 12 approved and 8 pending make 20, which meets the limit, so only the
            // message shows.
            if (authLabels.size() + authedlabels.size() >= MAX_LABEL_LIMIT) {
                showMessage("最多设置20个标签");
            } else {
                // The input dialog is built once and reused; show is skipped while it is already
                // up.
                if (inputDialog != null) {
                    if (!inputDialog.isShowing()) {
                        inputDialog.show();
                    }
                } else {
                    inputDialog = new InputDialog.Builder().cancel(new InputDialog.ClickListener() {
                        @Override
                        public void onClick(String content) {
                            inputDialog.dismiss();
                        }
                    }).confirm(new InputDialog.ClickListener() {
                        @Override
                        public void onClick(String content) {
                            // Empty input is ignored. Any other text is sent only if no tag in
                            // either list has exactly that name, and the dialog closes in every
                            // case.
                            if (!content.isEmpty()) {
                                if (noSuchLabel(content)) {

                                    tagsPresenter.addTags(content);
                                } else {
                                    showMessage("已经添加过该标签");

                                }
                            }
                            inputDialog.dismiss();
                        }
                    }).build(this);
                    inputDialog.show();
                }
            }
        }
    }

    /**
     * Returns false as soon as the name matches a pending tag, then checks approved tags the same
     * way; it returns true when neither list has it. Matching is whole and case-sensitive, and a
     * null list counts as empty. For example, with a pending tag named "abc", "abc" gives false
     * and "ABC" gives true.
     */
    public boolean noSuchLabel(String content) {
        boolean result = false;
        int count = 0;
        count = authLabels == null ? 0 : authLabels.size();
        for (int i = 0; i < count; i++) {
            TagEntity tagEntity = authLabels.get(i);
            if (TextUtils.equals(content, tagEntity.getTagName())) {
                return result;
            }
        }

        count = authedlabels == null ? 0 : authedlabels.size();
        for (int i = 0; i < count; i++) {
            TagEntity tagEntity = authedlabels.get(i);
            if (TextUtils.equals(content, tagEntity.getTagName())) {
                return result;
            }
        }

        return true;

    }

    /**
     * Shows a message and returns false when both lists are empty, so delete mode is never entered
     * with nothing to tick.
     */
    public boolean checkIfDelete() {
        boolean result = true;
        int count = authLabels.size() + authedlabels.size();
        if (count < 1) {
            showMessage("暂无可删除的标签");
            result = false;
        }
        return result;
    }

    /**
     * Lets lint check that only these four constants reach notifyStateChange.
     */
    @IntDef({STATE_PRE_DELETE, STATE_DELETED, STATE_ADD, STATE_CANCEL})
    public @interface LabelState {

    }

    /**
     * Moves the screen between modes. Entering delete mode flips both adapters' flags, redraws
     * them to reveal the checkboxes, and swaps the button and menu title. Cancel clears the flags
     * and ticks and redraws to hide the checkboxes.
     */
    private void notifyStateChange(@LabelState int state) {
        switch (state) {
            case STATE_PRE_DELETE:
                authedAdapter.setTag(true);
                authAdapter.setTag(true);
                authedAdapter.notifyDataChanged();
                authAdapter.notifyDataChanged();
                deleteAction();
                actionMenu.setTitleCondensed("取消");
                break;
            case STATE_DELETED:
                // No redraw is requested here; deleteTags follows with a refetch of both lists.
                ids.clear();
                authedDeleteLabels.clear();
                authDeleteLabels.clear();
                authedAdapter.setTag(false);
                authAdapter.setTag(false);
                addAction();
                actionMenu.setTitleCondensed("删除标签");
                break;
            case STATE_ADD:
                // Redraws only the pending list and rewrites its heading from the local list size.
                authAdapter.notifyDataChanged();
                authDescription.setText("待审核标签(" + authLabels.size() + ")");
                break;
            case STATE_CANCEL:
                authAdapter.setTag(false);
                authedAdapter.setTag(false);
                authedDeleteLabels.clear();
                authDeleteLabels.clear();
                authAdapter.notifyDataChanged();
                authedAdapter.notifyDataChanged();
                actionMenu.setTitleCondensed("删除标签");
                addAction();
                break;
            default:
                // Any other value just redraws both lists.
                authAdapter.notifyDataChanged();
                authedAdapter.notifyDataChanged();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode; only in normal mode does it close the screen.
        if (authAdapter.isTag()) {
            notifyStateChange(STATE_CANCEL);
        } else {
            super.onBackPressed();
        }
    }
}
