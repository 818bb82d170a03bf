/*
 * Shows the account balance and a paged list of settlement records. onCreateView binds views and
 * records the current year and month. onViewCreated builds the adapter, wires pull-to-refresh and
 * fires the summary and first-page requests. The presenter answers through the view callbacks:
 * render(AccountNewResponse) for the summary, render(AccountNewDetailResponse) for a fresh first
 * page, and addMoreRender for each later page. allList mirrors the records given to the adapter,
 * so the scroll listener can label the floating header with the month of the top visible record.
 */
package com.fenrorex.slsw.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountDetailResponse;
import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;
import com.fenrorex.slsw.entity.response.AccountNewResponse;
import com.fenrorex.slsw.mvp.presenter.AccountNewPresenter;
import com.fenrorex.slsw.mvp.view.account.AccountNewView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.adapter.AccountDetailsItemAdapter;
import com.fenrorex.slsw.ui.widget.SimpleItemDecoration;
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountBalanceFragment extends BaseFragment implements AccountNewView, AccountDetailsItemAdapter.OnItemOnClickListener {

    @Bind(R.id.invis)
    RelativeLayout invis;
    @Bind(R.id.tab_month)
    TextView tab_month;

    public static final String CAN_WITHDRAW_BALANCE = "WithdrawBalance";
    private final static int RECHARGE = 1;
    private final static int WITHDRAWALS = 2;

    @Bind(R.id.swipe_refresh)
    HeaderViewLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private AccountNewPresenter accountNewPresenter;
    private AccountNewResponse mAccountNewResponse;
    private AccountNewDetailResponse mAccountNewDetailResponse;

    private String accountNewResponse_str;
    List<AccountDetailResponse.AccountDetailBean> datas;
    private AccountDetailsItemAdapter mAccountDetailsItemAdapter;
    private int thisYear;
    private int thisMonth;
    /**
     * Holds the records loaded so far, in adapter order. A fresh first page replaces it and each
     * later page appends to it.
     */
    private List<AccountNewDetailResponse.SettlementDetailResponse> allList;
    private static final String TAG = "AccountBalanceFragment";

    public static AccountBalanceFragment newInstance() {
        Bundle args = new Bundle();
        AccountBalanceFragment fragment = new AccountBalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_balance, container, false);
        ButterKnife.bind(this, view);
        thisYear = FormatUtil.thisYear();
        // Year and month are taken once each time the view is created. The adapter and formatDates
        // both receive these same values.
        thisMonth = FormatUtil.thisMonth() + 1;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        mAccountDetailsItemAdapter = new AccountDetailsItemAdapter(getActivity(), this,thisYear, thisMonth);
        mAccountDetailsItemAdapter.setOnItemOnClickListener(this);
        recyclerView.addItemDecoration(new SimpleItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAccountDetailsItemAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        // allList is created only after both requests are issued, so the detail callbacks must
        // arrive later for their clear and addAll calls to find a list.
        accountNewPresenter = new AccountNewPresenter(this);
        accountNewPresenter.requestNewDetailList();
        accountNewPresenter.requestNewAccount();
        allList = new ArrayList<>();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String time;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // With no records or only one, the floating header is left as it is.
                if (allList == null || allList.size() <= 1) {
                    return;
                }
                if (firstItemPosition == 0) {
                    invis.setVisibility(View.GONE);
                } else {
                    invis.setVisibility(View.VISIBLE);
                    // Adapter positions run one ahead of allList. For example, a top visible
                    // position of 3 shows the month of allList index 2, and position 0 hides the
                    // header.
                    time = FormatUtil.formatDates(allList.get(firstItemPosition - 1).getSettlementTime(), thisYear, thisMonth);
                    tab_month.setText(time);
                }
            }
        });
    }


    /**
     * Pull-down reloads both the summary and the first page. Load-more asks only for the next page
     * of records.
     */
    HeaderViewLayout.OnRefreshListener mOnRefreshListener = new HeaderViewLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            accountNewPresenter.requestNewAccount();
            accountNewPresenter.requestNewDetailList();
        }

        @Override
        public void onModeChanged(int mode) {}

        @Override
        public void onLoadMore() {
            accountNewPresenter.requestNewDetailMoreList();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads. A cancelled child screen keeps the current data.
        if (resultCode == Activity.RESULT_OK) {
            accountNewPresenter.requestNewAccount();
            accountNewPresenter.requestNewDetailList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showError(Throwable e) {
        // The refresh indicator is stopped before the base class reports the error, so it does not
        // keep spinning after a failed request.
        mSwipeRefreshLayout.stopRefresh();
        super.showError(e);
    }

    @Override
    public void render(AccountNewResponse mAccountNewResponse) {
        this.mAccountNewResponse = mAccountNewResponse;
        mSwipeRefreshLayout.stopRefresh();
        mAccountDetailsItemAdapter.setAccountNewResponse(mAccountNewResponse);

    }

    @Override
    public void render(AccountNewDetailResponse mAccountNewDetailResponse) {
        this.mAccountNewDetailResponse = mAccountNewDetailResponse;
        mSwipeRefreshLayout.stopRefresh();
        // Clearing first makes a refresh replace the records rather than append to them. A null
        // list leaves allList empty, turns off load-more and passes null to the adapter.
        allList.clear();
        if (mAccountNewDetailResponse.getList() != null) {
            // An empty page turns off load-more. For example, a first page with zero records stops
            // further page requests until the next refresh.
            mSwipeRefreshLayout.setCanLoadMore(!mAccountNewDetailResponse.getList().isEmpty());
            allList.addAll(mAccountNewDetailResponse.getList());
        } else {
            mSwipeRefreshLayout.setCanLoadMore(false);
        }
        mAccountDetailsItemAdapter.setDatas(mAccountNewDetailResponse.getList());
    }

    @Override
    public void addMoreRender(AccountNewDetailResponse mAccountNewDetailResponse) {
        mSwipeRefreshLayout.stopRefresh();
        if (mAccountNewDetailResponse.getList() != null) {
            mSwipeRefreshLayout.setCanLoadMore(!mAccountNewDetailResponse.getList().isEmpty());
            allList.addAll(mAccountNewDetailResponse.getList());
        } else {
            mSwipeRefreshLayout.setCanLoadMore(false);
        }
        mAccountDetailsItemAdapter.addMore(mAccountNewDetailResponse.getList());
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onItemClick(AccountNewDetailResponse.SettlementDetailResponse bean) {
        // Opens the detail screen for the tapped record's id.
        AccountDetailActivity.start(getActivity(), bean.getId());
    }

}
