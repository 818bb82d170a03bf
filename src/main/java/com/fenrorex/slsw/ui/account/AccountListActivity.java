/*
 * Shows a paged list of account entries filtered by a date and a settlement type, with totals
 * summarised above the list. initView wires two adapters, the pull-to-refresh listener and the
 * presenter, then asks the presenter for the type list and the first page. The presenter answers
 * through renderTypeList, render, renderMoreAccountList and showError. The shared fields
 * queryDateStr and settlementTypeStr are changed by the time picker and the type panel, and every
 * later load, refresh or load-more reuses both. Each header arrow is rotated to 180 while its
 * chooser is open and back to 0 when it closes.
 */
package com.fenrorex.slsw.ui.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountListResponse;
import com.fenrorex.slsw.entity.response.AccountTypeListResponse;
import com.fenrorex.slsw.mvp.presenter.AccountListPresenter;
import com.fenrorex.slsw.mvp.view.account.AccountListView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.adapter.AccountListAdapter;
import com.fenrorex.slsw.ui.adapter.AccountTypeListAdapter;
import com.fenrorex.slsw.ui.widget.SimpleItemDecoration;
import com.fenrorex.slsw.ui.widget.chooseTime.ChooseTimePicker;
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for its time picker, both adapters and the presenter, so every
 * callback lands on this one instance and shares its fields.
 */
public class AccountListActivity
        extends BaseActivity
        implements
        ChooseTimePicker.OnTimeSelectListener,
        ChooseTimePicker.OnCancelListener,
        AccountTypeListAdapter.OnItemOnClickListener,
        AccountListView,
        AccountListAdapter.OnItemGoDetailOnClickListener
{


    @Bind(R.id.back)
    ImageView  back;
    @Bind(R.id.back_ll)
    LinearLayout  backLl;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.account_title_rl)
    RelativeLayout accountTitleRl;
    @Bind(R.id.tab_month)
    TextView tabMonth;
    @Bind(R.id.choose_time_image)
    ImageView  chooseTimeImage;
    @Bind(R.id.choose_time_lin)
    LinearLayout  chooseTimeLin;
    @Bind(R.id.choose_type_image)
    ImageView chooseTypeImage;
    @Bind(R.id.tab_type)
    TextView tabType;
    @Bind(R.id.choose_type_rel)
    RelativeLayout chooseTypeRel;
    @Bind(R.id.choose_attribute)
    LinearLayout  chooseAttribute;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.empty_view)
    NestedScrollView emptyView;
    @Bind(R.id.refreshLayout)
    HeaderViewLayout refreshLayout;
    @Bind(R.id.recyclerView_type)
    RecyclerView  recyclerViewType;
    @Bind(R.id.black_background)
    LinearLayout  blackBackground;
    @Bind(R.id.choose_type_lin)
    LinearLayout chooseTypeLin;
    @Bind(R.id.time_statistics)
    TextView  timeStatistics;
    @Bind(R.id.income_statistics)
    TextView incomeStatistics;
    @Bind(R.id.outcome_statistics)
    TextView outcomeStatistics;
    @Bind(R.id.total_statistics_rel)
    RelativeLayout totalStatisticsRel;


    /**
     * Rebuilt on each tap of the time header so that it starts at the last confirmed selection.
     */
    private ChooseTimePicker chooseTimePicker;
    private AccountListAdapter accountListAdapter;
    private List<AccountTypeListResponse.SettlementType> typeList;
    private AccountTypeListAdapter accountTypeListAdapter;
    /**
     * Index of the last chosen type. It is restored into the type adapter each time the panel
     * opens, so the highlight matches tabType.
     */
    private int selectPosition = 0;
    /**
     * Click counter for the type header. After each increment an odd value opens the panel and an
     * even value closes it. Paths that close the panel reset it to 0.
     */
    private int clickType = 0;
    private AccountListPresenter accountListPresenter;
    /**
     * Date filter sent with every list request. It stays null until a date is confirmed and goes
     * back to null when the picker returns the label compared in onConfirmServiceTime.
     */
    private  String queryDateStr = null;
    /**
     * Settlement type value sent with every request; it starts at "0" and is replaced by the value
     * of the chosen type.
     */
    private  String settlementTypeStr = "0";

    /**
     * Picker positions from the last confirmation, fed back into the builder; all three are 0
     * before any date is chosen.
     */
    private int yearSelect = 0;
    private int monthSelect = 0;
    private int daySelect = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which needs the inflated views, and
        // initView in turn depends on the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        //初始化类型列表
        typeList = new ArrayList<>();
        accountTypeListAdapter = new AccountTypeListAdapter();
        accountTypeListAdapter.setOnItemOnClickListener(this);
        // Highlights the first entry before any types arrive; renderTypeList resets it to 0 again.
        accountTypeListAdapter.setPosition(0);
        recyclerViewType.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerViewType.setAdapter(accountTypeListAdapter);

        //列表的adapter
        accountListAdapter =  new AccountListAdapter(this);
        accountListAdapter.setOnItemOnClickListener(this);
        recyclerView.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(accountListAdapter);

        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        blackBackground.setAlpha(0.4f);

        accountListPresenter = new AccountListPresenter();
        accountListPresenter.setAccountListView(this);
        // The type list and the first page are requested together, and their answers arrive
        // separately through renderTypeList and render.
        accountListPresenter.getTypeList();
        // Sets the starting filters explicitly, so the first request goes out with no date and
        // type "0".
        queryDateStr = null;
        settlementTypeStr = "0";
        accountListPresenter.getAccountList(queryDateStr, settlementTypeStr,true);
    }

    @OnClick({R.id.back_ll, R.id.choose_time_lin, R.id.choose_type_rel,R.id.black_background})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.choose_time_lin:
                chooseTimePicker = new ChooseTimePicker.Builder()
                        .yearSelectGet(yearSelect)
                        .monthSelectGet(monthSelect)
                        .daySelectGet(daySelect)
                        .build();
                chooseTimePicker.setListener(this);
                chooseTimePicker.setCancelListener(this);

                chooseTimePicker.show(this);

                // Opening the date chooser also closes the type panel and clears clickType, so the
                // next tap on the type header counts as 1 and opens the panel.
                chooseTimeImage.setRotation(180);
                chooseTypeImage.setRotation(0);
                chooseTypeLin.setVisibility(View.GONE);
                clickType = 0;
                break;
            case R.id.choose_type_rel:
                // Example: from 0, a tap makes 1 (odd) and opens the panel; the next tap makes 2
                // (even) and closes it.
                clickType  = clickType + 1;
                if(clickType%2 == 1){
                    chooseTypeImage.setRotation(180);
                    chooseTypeLin.setVisibility(View.VISIBLE);
                    // Re-applies the remembered choice, because renderTypeList may have moved the
                    // adapter back to position 0.
                    accountTypeListAdapter.setPosition(selectPosition);
                }else{
                    chooseTypeImage.setRotation(0);
                    chooseTypeLin.setVisibility(View.GONE);
                }
                break;
            case R.id.black_background:
                chooseTypeLin.setVisibility(View.GONE);
                clickType = 0;
                chooseTypeImage.setRotation(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirmServiceTime(String time, int backYearSelect,int backMonthSelect,int backDaySelect) {
        yearSelect = backYearSelect;
        monthSelect = backMonthSelect;
        daySelect = backDaySelect;

        chooseTimeImage.setRotation(0);
        Log.d("111","time=="+time);
        tabMonth.setText(time);
        queryDateStr = time;
        // When the picker returns this label, the request goes out with no date, the same as the
        // initial load.
        if (TextUtils.equals("全部",time)){
            queryDateStr = null;
        }
        accountListPresenter.getAccountList(queryDateStr, settlementTypeStr,true);

    }

    @Override
    public void onCancel() {
       // Cancelling only resets the arrow; the filters and the list stay as they were.
       chooseTimeImage.setRotation(0);
    }

    @Override
    public void onItemClick(AccountTypeListResponse.SettlementType settlementType,int position) {
        tabType.setText(settlementType.getName());
        settlementTypeStr = settlementType.getValue();
        selectPosition = position;
        chooseTypeLin.setVisibility(View.GONE);
        clickType = 0;
        chooseTypeImage.setRotation(0);
        accountListPresenter.getAccountList(queryDateStr, settlementTypeStr,true);

    }

    @Override
    public void renderTypeList(AccountTypeListResponse accountTypeListResponse) {
        // A null response leaves the adapter and its highlight as they were.
        if (accountTypeListResponse != null){
            accountTypeListAdapter.setPosition(0);
            accountTypeListAdapter.setList(accountTypeListResponse.getList());
        }
    }

    @Override
    public void render(AccountListResponse accountListResponse) {
        refreshLayout.stopRefresh();
        refreshLayout.setCanLoadMore(true);
        if (accountListResponse != null ){
            if (accountListResponse.getList() != null && !accountListResponse.getList().isEmpty()){
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                accountListAdapter.setList(accountListResponse.getList());
                totalStatisticsRel.setBackgroundColor(getResources().getColor(R.color.account_xiangqing_table_color));

            }else {
                // An empty or null list shows the empty view, but the summary is still filled from
                // the response below.
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                totalStatisticsRel.setBackgroundColor(getResources().getColor(R.color.detail_account));
            }
            statisticalBill(accountListResponse);
        }else {
            // Without a response the statistics rows keep their old text; only the summary
            // background changes.
            totalStatisticsRel.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void renderMoreAccountList(AccountListResponse accountListResponse) {
        refreshLayout.stopRefresh();
        if(accountListResponse != null){
            if(accountListResponse.getList() != null){
                refreshLayout.setCanLoadMore(!accountListResponse.getList().isEmpty());
                accountListAdapter.addMore(accountListResponse.getList());
            }else {
                refreshLayout.setCanLoadMore(false);
            }

            statisticalBill(accountListResponse);
        }
    }

    @Override
    public void showError() {
        refreshLayout.stopRefresh();
    }

    /**
     * Pull-to-refresh reloads the first page with the current filters, passing false where the
     * other first-page loads pass true. Load-more asks for the next page with the same filters.
     */
    HeaderViewLayout.OnRefreshListener mOnRefreshListener = new HeaderViewLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            accountListPresenter.getAccountList(queryDateStr,settlementTypeStr,false);
        }

        @Override
        public void onLoadMore() {
            accountListPresenter.getMoreAccountList(queryDateStr, settlementTypeStr);
        }

        @Override
        public void onModeChanged(int mode) {

        }
    };

    /**
     * Fills the three summary rows from the response and hides any row whose source value is
     * empty. The income and outcome text is built as label + count + "(" + amount + ")". This
     * places the amount directly before the single closing character, which the index arithmetic
     * in the matcher methods relies on.
     */
    private void statisticalBill(AccountListResponse accountListResponse){
        if(!TextUtils.isEmpty(accountListResponse.getDisplayDate())){
            timeStatistics.setVisibility(View.VISIBLE);
            timeStatistics.setText(accountListResponse.getDisplayDate());
        }else {
            timeStatistics.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(accountListResponse.getTotalInCount())){
            incomeStatistics.setVisibility(View.VISIBLE);
            String inComeStr = accountListResponse.getTotalInStr() + accountListResponse.getTotalInCount() + "(" + accountListResponse.getTotalInAmount() + ")";
            incomeStatistics.setText(matcherIncomeText(inComeStr, accountListResponse.getTotalInAmount()));
        }else {
            incomeStatistics.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(accountListResponse.getTotalOutCount())){
            outcomeStatistics.setVisibility(View.VISIBLE);
            String outComeStr = accountListResponse.getTotalOutStr() + accountListResponse.getTotalOutCount() + "(" + accountListResponse.getTotalOutAmount() + ")";
            outcomeStatistics.setText(matcherOutcomeText(outComeStr, accountListResponse.getTotalOutAmount()));
        }else {
            outcomeStatistics.setVisibility(View.GONE);
        }

    }

    // Styles the amount inside the trailing parentheses differently from the rest of the text
    public SpannableString matcherIncomeText(String allIncomeStr,String inAmountStr) {

        // Splits the text into three spans by position. Example: with "In3(120.50)" (length 11)
        // and amount "120.50" (length 6), span 0..4 styles "In3(" with total_come_style. Span
        // 4..10 styles the amount with total_income_style, and span 10..11 styles ")" like the
        // start. The amount must therefore end exactly one character before the end of the string.
        SpannableString sum = new SpannableString(allIncomeStr);
        int allIncomeLength = allIncomeStr.length();
        int inAmountLength = inAmountStr.length();
        sum.setSpan(new TextAppearanceSpan(this, R.style.total_come_style), 0, allIncomeLength - inAmountLength - 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(this, R.style.total_income_style), allIncomeLength - inAmountLength - 1, allIncomeLength - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(this, R.style.total_come_style), allIncomeLength - 1, allIncomeLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sum;
    }

    /**
     * Uses the same three-way split as matcherIncomeText, applying total_outcome_style to the
     * amount, with the same requirement that the amount ends one character before the string ends.
     */
    public SpannableString matcherOutcomeText(String allOutcomeStr,String outAmountStr){
        SpannableString sum = new SpannableString(allOutcomeStr);
        int allOutcomeLength = allOutcomeStr.length();
        int outAmountLength = outAmountStr.length();
        sum.setSpan(new TextAppearanceSpan(this, R.style.total_come_style), 0, allOutcomeLength - outAmountLength - 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(this, R.style.total_outcome_style), allOutcomeLength - outAmountLength - 1, allOutcomeLength - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(this, R.style.total_come_style), allOutcomeLength - 1, allOutcomeLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sum;
    }


    @Override
    public void onItemGoDetailClick(String id) {
        // The id from the adapter must be a decimal integer, since Integer.parseInt throws
        // NumberFormatException otherwise.
        AccountDetailActivity.start(this, Integer.parseInt(id));
    }
}
