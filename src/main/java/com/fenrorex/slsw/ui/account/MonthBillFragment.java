/*
 * Shows one month of account entries at a time in a vertical list, with prev and next arrows that
 * step an index through datasList, a list of months that each hold their entries. The list is
 * filled only if datasList is already non-empty when onViewCreated runs. The adapter then starts
 * on month 0, and changeEnable keeps the arrows in step with the index after each move.
 */
package com.fenrorex.slsw.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountDetailResponse;
import com.fenrorex.slsw.ui.adapter.AccountBalanceAdapter;

import java.util.List;

public class MonthBillFragment extends Fragment {

    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.income)
    TextView income;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.prev)
    ImageView prev;
    @Bind(R.id.next)
    ImageView next;

    /**
     * Each inner list is one month's entries, and index 0 is the month shown first.
     */
    List<List<AccountDetailResponse.AccountDetailBean>> datasList;
    AccountBalanceAdapter adapter;
    /**
     * Index of the shown month; the guards in the arrow handlers keep it within 0 to size - 1.
     */
    int monthIndex = 0;

    public static MonthBillFragment newInstance() {
        MonthBillFragment fragment = new MonthBillFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_bill, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both arrows start disabled. A disabled view does not pass taps to its bound click
        // handler, so once datasList is set the first month is shown and the arrows follow it.
        next.setEnabled(false);
        prev.setEnabled(false);
        if (datasList != null && !datasList.isEmpty()) {
            initView();
            changeEnable();
        }
    }

    private void initView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on datasList.get(0), which matches monthIndex at its initial 0.
        adapter = new AccountBalanceAdapter(datasList.get(0), getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @OnClick(R.id.next)
    public void nextMonthBill() {
        // The guard keeps the index in range even if a tap slips through: with three months, a tap
        // at index 2 changes nothing.
        if (monthIndex < datasList.size() - 1) {
            monthIndex++;
            adapter.setDatas(datasList.get(monthIndex));
            adapter.notifyDataSetChanged();
        }
        calculateSum();
        changeEnable();
        changeDate();
    }

    private void changeDate() {
    }

    @OnClick(R.id.prev)
    public void prevMonthBill() {
        if (monthIndex > 0) {
            monthIndex--;
            adapter.setDatas(datasList.get(monthIndex));
            adapter.notifyDataSetChanged();
        }
        calculateSum();
        changeEnable();
    }

    private void changeEnable() {
        // With three months, index 0 enables only next, index 1 enables both and index 2 enables
        // only prev; a single month disables both.
        next.setEnabled(!(monthIndex >= datasList.size() - 1));
        prev.setEnabled(!(monthIndex <= 0));
    }

    private void calculateSum() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds no views after they are destroyed.
        ButterKnife.unbind(this);
    }
}
