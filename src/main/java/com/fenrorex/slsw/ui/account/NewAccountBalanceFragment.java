/*
 * Shows the account balance screen and links it to an AccountNewPresenter, which is built with
 * this fragment as its view once the layout is bound and is asked for the account straight away.
 * render stores each response in mAccountNewResponse and writes its amounts into the labels.
 * Pull-to-refresh and any screen that returns RESULT_OK ask for the account again. onClick reads
 * the stored response for the withdraw screen's extra and the locked-period dialog, shows three
 * info dialogs, and opens the recharge, withdraw and account list screens. Only the recharge and
 * withdraw screens are started for a result, so only they can trigger a reload.
 */
package com.fenrorex.slsw.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;
import com.fenrorex.slsw.entity.response.AccountNewResponse;
import com.fenrorex.slsw.mvp.presenter.AccountNewPresenter;
import com.fenrorex.slsw.mvp.view.account.AccountNewView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;

public class NewAccountBalanceFragment extends BaseFragment implements AccountNewView {

    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.recharge_icon)
    ImageView rechargeIcon;
    @Bind(R.id.settlementBalance)
    TextView settlementBalance;
    @Bind(R.id.assuranceBalance)
    TextView assuranceBalance;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.withdrawals_icon)
    ImageView withdrawalsIcon;
    @Bind(R.id.canWithdrawBalance)
    TextView canWithdrawBalance;
    @Bind(R.id.locked_icon)
    ImageView lockedIcon;

    @Bind(R.id.lockedBalance)
    TextView lockedBalance;
    @Bind(R.id.classified_amount_layout)
    LinearLayout classifiedAmountLayout;
    @Bind(R.id.recharge_button)
    Button rechargeButton;
    @Bind(R.id.withdrawals_button)
    Button withdrawalsButton;
    @Bind(R.id.caozuo_layout)
    LinearLayout caozuoLayout;
    @Bind(R.id.item_my_account)
    FrameLayout itemMyAccount;
    @Bind(R.id.swipe_refresh)
    HeaderViewLayout swipeRefresh;

    /**
     * Request codes for the two screens started for a result; onActivityResult does not read them
     * back.
     */
    private final static int RECHARGE = 1;
    private final static int WITHDRAWALS = 2;
    private AccountNewPresenter accountNewPresenter;
    /**
     * Latest response passed to render, null until the first one arrives; onClick falls back to
     * defaults while it is null.
     */
    private AccountNewResponse mAccountNewResponse;
    /**
     * Created lazily on the first tap and reused afterwards, so each dialog's text is fixed when
     * it is first built; the locked dialog is built again on each tap, so its text follows the
     * latest response.
     */
    CommonDialog rechargeDialog;
    CommonDialog withdrawalsDialog;
    CommonDialog lockedDialog;

    public static NewAccountBalanceFragment newInstance() {

        Bundle args = new Bundle();
        NewAccountBalanceFragment fragment = new NewAccountBalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_account_balance, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh listener is set before the presenter exists, and it reads
        // accountNewPresenter only when onRefresh runs.
        swipeRefresh.setOnRefreshListener(mOnRefreshListener);
        accountNewPresenter = new AccountNewPresenter(this);
        // Asks for the account on each view creation, so returning to this fragment after its view
        // was destroyed loads the account again.
        accountNewPresenter.requestNewAccount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void render(AccountNewResponse mAccountNewResponse) {
        // Stored before the null check, so a null response also clears the saved one, and the
        // withdraw button then sends 0.00.
        this.mAccountNewResponse = mAccountNewResponse;
        // The indicator is stopped for every response, null included, so a refresh does not stay
        // spinning once render is called.
        swipeRefresh.stopRefresh();
        // A null response leaves the labels showing their previous values.
        if (mAccountNewResponse != null) {
            settlementBalance.setText(mAccountNewResponse.getSettlementBalance());
            // The match is on the exact text 0.00: null or 0.00 hides the notice, while 0 or 0.0
            // would show it. INVISIBLE keeps the line's space, so the layout below does not shift.
            if (mAccountNewResponse.getAssuranceBalance() == null || mAccountNewResponse.getAssuranceBalance().equals("0.00")) {
                assuranceBalance.setVisibility(View.INVISIBLE);
            } else {
                assuranceBalance.setVisibility(View.VISIBLE);
                // The notice embeds the amount string as received, with no formatting.
                assuranceBalance.setText("账户需要" + mAccountNewResponse.getAssuranceBalance() + "元为质保金，质保金需预留在余额中");
            }
            // Truncates toward zero for display: "12.99" shows "12". A null value shows 0, as the
            // withdraw button takes it, and a non-numeric one throws NumberFormatException.
            canWithdrawBalance.setText("" + (int) Double.parseDouble(mAccountNewResponse.getCanWithdrawBalance() == null ? "0.00" : mAccountNewResponse.getCanWithdrawBalance()));
            // settlementBalance and lockedBalance show the received strings unchanged; only the
            // withdrawable amount is converted.
            lockedBalance.setText(mAccountNewResponse.getLockedBalance());

        }
    }

    @Override
    public void render(AccountNewDetailResponse mAccountNewDetailResponse) {

    }

    @Override
    public void addMoreRender(AccountNewDetailResponse mAccountNewDetailResponse) {

    }

    @OnClick({R.id.recharge_icon, R.id.item_my_account, R.id.withdrawals_icon, R.id.recharge_button, R.id.withdrawals_button, R.id.locked_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_icon:
                if (rechargeDialog == null) {
                    // The dismiss callback reads the field, which already holds this dialog by the
                    // time a tap can reach it.
                    rechargeDialog = new CommonDialog.Builder().
                            showTitle(false).setContent("账户余额包括可提现金额,冻结金额和质保金")
                            .showButton(false).setContentGravity(Gravity.CENTER)
                            .setConfirmButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rechargeDialog.dismiss();
                                }
                            }).create();
                }
                // Each dialog is shown with an empty tag through the fragment manager of the
                // fragment's host.
                rechargeDialog.show(getFragmentManager(), "");
                break;
            case R.id.withdrawals_icon:
                if (withdrawalsDialog == null) {
                    withdrawalsDialog = new CommonDialog.Builder().
                            showTitle(false).setContent("可提现金额为实际可以提出的金额")
                            .showButton(false).setContentGravity(Gravity.CENTER)
                            .setConfirmButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    withdrawalsDialog.dismiss();
                                }
                            }).create();
                }
                withdrawalsDialog.show(getFragmentManager(), "");
                break;
            case R.id.recharge_button:
                // RechargeActivity's result arrives in onActivityResult, and an OK there reloads
                // the balance.
                startActivityForResult(new Intent(getActivity(), RechargeActivity.class), RECHARGE);
                break;
            case R.id.withdrawals_button:
                // Sends the raw string, not the truncated label: for 12.99 the label shows 12
                // while the withdraw screen gets 12.99. With no response yet, or a null amount, it
                // sends 0.00.
                String withdrawBalance = "0.00";
                Intent intent = new Intent(getActivity(), WithdrawalsActivity.class);
                if (mAccountNewResponse != null) {
                    withdrawBalance = mAccountNewResponse.getCanWithdrawBalance();
                    withdrawBalance = withdrawBalance == null ? "0.00" : withdrawBalance;
                }
                intent.putExtra("WithdrawBalance", withdrawBalance);
                startActivityForResult(intent, WITHDRAWALS);
                break;
            case R.id.item_my_account:
                // Started without a result, so coming back from the account list does not reload.
                startActivity(new Intent(getActivity(), AccountListActivity.class));
                break;
            case R.id.locked_icon:
                // With no response the count is empty; with a response whose period is null, the
                // message shows N.
                String date = "";
                if (mAccountNewResponse != null) {
                    date = mAccountNewResponse.getFreezingPeriodDays();
                }
                // The day count is baked in when the dialog is built. A tap finds it not showing,
                // so each tap builds it again with the latest response's period.
                if (lockedDialog == null || !lockedDialog.isAdded()) {
                    lockedDialog = new CommonDialog.Builder().
                            showTitle(false).setContent("冻结金额将在" + (date==null?"N":date) + "个自然日后转入可提现金额中（冻结时间后台可配，自然日包括双休日）")
                            .showButton(false).setContentGravity(Gravity.CENTER)
                            .setConfirmButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lockedDialog.dismiss();
                                }
                            }).create();
                }
                lockedDialog.show(getFragmentManager(), "");
                break;
        }
    }

    /**
     * Pulling down re-requests the account with the same presenter call as the first load, and
     * render stops the spinner.
     */
    HeaderViewLayout.OnRefreshListener mOnRefreshListener = new HeaderViewLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            accountNewPresenter.requestNewAccount();
        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onModeChanged(int mode) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 重新获取账户信息
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so any child screen returning OK reloads the
        // account, and a cancelled one does nothing.
        switch (resultCode){
            case Activity.RESULT_OK:
                // Same request as the first load in onViewCreated, so the labels take the new
                // amounts once the response is rendered.
                accountNewPresenter.requestNewAccount();
                break;
        }
    }
}
