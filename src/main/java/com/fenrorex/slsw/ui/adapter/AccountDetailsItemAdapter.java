/*
 * Builds the account screen's scrolling list. Row 0 shows the account balances with info icons and
 * recharge and withdraw buttons, and row 1 shows the month of the first settlement entry. Every
 * later row shows one settlement entry, or a single no-details placeholder while the entry list is
 * null. Callers load data through setInfoData, setDatas, setAccountNewResponse or addMore, each of
 * which notifies the RecyclerView, and onBindViewHolder reads the current list and balance object
 * on every bind. One shared click listener serves the header icons and buttons, opening
 * explanation dialogs or starting the recharge and withdraw screens through the fragment, while
 * entry taps go to an optional OnItemOnClickListener.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;
import com.fenrorex.slsw.entity.response.AccountNewResponse;
import com.fenrorex.slsw.ui.account.RechargeActivity;
import com.fenrorex.slsw.ui.account.WithdrawalsActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.List;

public class AccountDetailsItemAdapter extends RecyclerView.Adapter<AccountDetailsItemAdapter.ReviewViewHolder> {

    /**
     * Settlement entries; entry i is drawn at adapter position i + 2. A null list means no data
     * has loaded yet and is handled differently from an empty list.
     */
    List<AccountNewDetailResponse.SettlementDetailResponse> datas;
    /**
     * Balance figures for the header row. While this is null the header is left as inflated and
     * gets no click listeners.
     */
    AccountNewResponse account_balance;
    LayoutInflater mInflater;

    private static final int ITEM_HEADER = 0;
    private static final int ITEM_HEADER_TIME = 1;
    private static final int ITEM_LIST = 2;
    /**
     * Year and month passed to FormatUtil.formatDates for the month header. Only the four-argument
     * constructor sets them; otherwise both stay 0.
     */
    private int thisYear;
    private int thisMonth;

    /**
     * Sets only the list and the context, so fragment, thisYear and thisMonth keep their default
     * values.
     */
    public AccountDetailsItemAdapter(List<AccountNewDetailResponse.SettlementDetailResponse> datas, Context context) {
        this.datas = datas;//recyclerview的数据
        this.context = context;
    }

    /**
     * Leaves datas and account_balance null. Until data arrives the list has three rows: the empty
     * balance header, the month header and the no-details placeholder.
     */
    public AccountDetailsItemAdapter(Context context, Fragment fragment, int thisYear, int thisMonth) {
        this.context = context;
        this.fragment = fragment;
        this.thisYear = thisYear;
        this.thisMonth = thisMonth;
    }

    /**
     * Replaces the header data and the entry list together and redraws every row. Passing a null
     * list brings back the placeholder row.
     */
    public void setInfoData(AccountNewResponse account_balance, List<AccountNewDetailResponse.SettlementDetailResponse> datas) {
        this.datas = datas;
        this.account_balance = account_balance;
        notifyDataSetChanged();
    }

    /**
     * datas must already be non-null and must accept addAll. pos is the index in datas where the
     * new entries begin; their rows follow the two header rows.
     */
    public void addMore(List<AccountNewDetailResponse.SettlementDetailResponse> moreList) {
        int pos = datas.size();
        datas.addAll(moreList);
        // With 5 entries already present and 3 added, pos is 5 and adapter positions 7, 8 and 9
        // are announced as inserted.
        notifyItemRangeInserted(pos + 2, moreList.size());
    }

    /**
     * A null list turns the rows after the headers back into the single placeholder, while an
     * empty list leaves just the two headers.
     */
    public void setDatas(List<AccountNewDetailResponse.SettlementDetailResponse> data) {
        datas = data;
        notifyDataSetChanged();
    }

    public void setAccountNewResponse(AccountNewResponse account_balance) {
        this.account_balance = account_balance;
        notifyDataSetChanged();
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the parent's context because neither constructor
        // creates it.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View v;
        // Each view type inflates its own layout, but all of them share ReviewViewHolder. Fields
        // missing from the chosen layout stay null.
        if (viewType == ITEM_HEADER) {
            v = mInflater.inflate(R.layout.fragment_account_headview1, parent, false);
            return new ReviewViewHolder(v);
        } else if (viewType == ITEM_HEADER_TIME) {
            v = mInflater.inflate(R.layout.fragment_account_headview2, parent, false);
            return new ReviewViewHolder(v);
        } else {
            v = mInflater.inflate(R.layout.item_account_detail_balance, parent, false);
            return new ReviewViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        // Two header rows plus one row per entry. A null list yields 3 so the placeholder row
        // appears, while an empty list yields 2 and shows no placeholder.
        return datas == null ? 3 : datas.size() + 2;
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        // Each branch touches only the holder fields present in its own layout, because the other
        // fields of that holder are null.
        if (getItemViewType(position) == ITEM_HEADER) {//head1
            // All header work, including attaching the shared clickListener to the three icons and
            // two buttons, happens only when balance data is present. That is what lets the click
            // handlers read account_balance without a null check.
            if (account_balance != null) {
                holder.settlementBalance.setText(account_balance.getSettlementBalance());
                // The check compares strings, so only a null value or the exact text "0.00" hides
                // the assurance line. INVISIBLE keeps the line's space, so the header does not
                // shift.
                if (account_balance.getAssuranceBalance() != null && !account_balance.getAssuranceBalance().equals("0.00")) {//有质保则显示
                    holder.assuranceBalance.setVisibility(View.VISIBLE);
                    holder.assuranceBalance.setText("账户需要" + account_balance.getAssuranceBalance() + "元为质保金，质保金需预留在余额中");
                } else {//无质保则隐藏
                    holder.assuranceBalance.setVisibility(View.INVISIBLE);
                }

                // Truncates toward zero, so "123.99" shows "123". A null value shows 0, as the
                // withdraw button takes it; a non-numeric one throws here, before the listeners
                // are attached.
                holder.canWithdrawBalance.setText("" + (int) Double.parseDouble(account_balance.getCanWithdrawBalance() == null ? "0.00" : account_balance.getCanWithdrawBalance()));
                // The locked balance is shown as the raw string, unlike the withdrawable amount
                // above it.
                holder.lockedBalance.setText(account_balance.getLockedBalance());

                //账户余额说明对话框
                holder.recharge_icon.setOnClickListener(clickListener);
                // 可提现金额对话框
                holder.withdrawals_icon.setOnClickListener(clickListener);
                //冻结金额单对话框
                holder.frozen_icon.setOnClickListener(clickListener);
                //充值按钮
                holder.recharge_button.setOnClickListener(clickListener);
                //提现按钮
                holder.withdrawals_button.setOnClickListener(clickListener);
            }
        } else if (getItemViewType(position) == ITEM_HEADER_TIME) {//head2
            // The month label comes from the first entry's settlement time. With a null or empty
            // list the label is not set and keeps the layout's text or the value from an earlier
            // bind.
            if (datas != null) {
                if (datas.size() > 0)
                    holder.tab_month.setText(FormatUtil.formatDates(datas.get(0).getSettlementTime(), thisYear, thisMonth));
            }
        } else {//item
            // Entry rows first switch to the detail layout, which undoes the placeholder state a
            // recycled holder may carry.
            if (datas != null) {
                holder.nodetail_relativelayout.setVisibility(View.GONE);
                holder.detail_relativelayout.setVisibility(View.VISIBLE);
                // The index is the holder's adapter position minus the two headers: position 2
                // reads datas[0], and position 7 reads datas[5].
                final AccountNewDetailResponse.SettlementDetailResponse settlementDetailResponse = datas.get(holder.getAdapterPosition() - 2);
                holder.settlementType.setText(settlementDetailResponse.getSettlementType());
                // The sign comes from getIsMinus, not from the amount. "False" with "20.00" shows
                // "+20.00", any other flag shows "-20.00", and a null flag throws when an amount
                // is present.
                if (settlementDetailResponse.getSettlementAmount() != null) {
                    holder.settlementAmount.setText(settlementDetailResponse.getIsMinus().equals("False") ?
                            "+" + settlementDetailResponse.getSettlementAmount() : "-" + settlementDetailResponse.getSettlementAmount());
                } else {
                    holder.settlementAmount.setText("");
                }
                // The time is formatted with the pattern MM/dd. A missing time clears the text so
                // a recycled row does not show the previous entry's date.
                if (settlementDetailResponse.getSettlementTime() != null) {
                    holder.settlementTime.setText(FormatUtil.formatNewDate(settlementDetailResponse.getSettlementTime(), "MM/dd"));
                } else {
                    holder.settlementTime.setText("");
                }
                String statusNote = settlementDetailResponse.getStatusNote();
                // A null note only clears the text. The color set for an earlier entry stays, but
                // there is nothing for it to show.
                if (statusNote == null) {
                    holder.statusNote.setText("");
                } else {
                    holder.statusNote.setText(settlementDetailResponse.getStatusNote());
                    // Other notes take the layout's gray, so a recycled row does not keep a color
                    // set for an earlier entry.
                    if (statusNote.equals("冻结中")) {
                        holder.statusNote.setTextColor(context.getResources().getColor(R.color.dongjie));

                    } else if (statusNote.equals("提现中")) {
                        holder.statusNote.setTextColor(context.getResources().getColor(R.color.tixianzhong));

                    } else if (statusNote.equals("提现成功")) {
                        holder.statusNote.setTextColor(context.getResources().getColor(R.color.tixian_ok));

                    } else if (statusNote.equals("提现失败")) {
                        holder.statusNote.setTextColor(context.getResources().getColor(R.color.tixian_no));

                    } else {
                        holder.statusNote.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                }
                // 明细条目点击回调
                if (onItemOnClickListener != null) {
                    holder.detail_relativelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemOnClickListener.onItemClick(datas.get(holder.getAdapterPosition() - 2));
                        }
                    });
                }
            } else {
                holder.nodetail_relativelayout.setVisibility(View.VISIBLE);
                holder.detail_relativelayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        int type = ITEM_HEADER;
        // The type depends only on position: 0 is the balance header, 1 is the month header, and
        // every position from 2 on is an entry or placeholder row.
        if (position == 0) {
            type = ITEM_HEADER;
        } else if (position == 1) {
            type = ITEM_HEADER_TIME;
        } else {
            type = ITEM_LIST;
        }

        return type;
    }

    //====================================点击事件的内部接口====================
    //当item点击时的监听
    private OnItemOnClickListener onItemOnClickListener;

    /**
     * Takes effect for entry rows bound after this call. Rows bound while it was null keep no row
     * listener until they are bound again.
     */
    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    //接口
    public interface OnItemOnClickListener {
        /**
         * Receives the entry at the tapped row, looked up in datas at the moment of the tap.
         */
        void onItemClick(AccountNewDetailResponse.SettlementDetailResponse settlementDetail);
    }

    static class ReviewViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.settlementBalance)
        @Nullable
        TextView settlementBalance;

        @Bind(R.id.assuranceBalance)
        @Nullable
        TextView assuranceBalance;

        @Bind(R.id.recharge_button)
        @Nullable
        Button recharge_button;

        @Bind(R.id.withdrawals_button)
        @Nullable
        Button withdrawals_button;

        @Nullable
        @Bind(R.id.canWithdrawBalance)
        TextView canWithdrawBalance;
        @Nullable
        @Bind(R.id.lockedBalance)
        TextView lockedBalance;

        @Nullable
        @Bind(R.id.frozen_icon)
        ImageView frozen_icon;

        @Nullable
        @Bind(R.id.withdrawals_icon)
        ImageView withdrawals_icon;

        @Nullable
        @Bind(R.id.recharge_icon)
        ImageView recharge_icon;


        @Nullable
        @Bind(R.id.tab_month)
        TextView tab_month;

        @Nullable
        @Bind(R.id.detail_relativelayout)
        RelativeLayout detail_relativelayout;
        @Nullable
        @Bind(R.id.nodetail_relativelayout)
        RelativeLayout nodetail_relativelayout;

        @Nullable
        @Bind(R.id.settlementType)
        TextView settlementType;
        @Nullable
        @Bind(R.id.settlementTime)
        TextView settlementTime;
        @Nullable
        @Bind(R.id.settlementAmount)
        TextView settlementAmount;
        @Nullable
        @Bind(R.id.statusNote)
        TextView statusNote;

        /**
         * Binding happens once, when the holder is created, so the fields reflect the layout
         * inflated for its view type.
         */
        public ReviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * context supplies the colors for entry notes. fragment provides the FragmentManager for the
     * dialogs and hosts startActivityForResult, so results come back to the fragment.
     */
    Context context;
    Fragment fragment;
    /**
     * Request codes the fragment receives in its result callback: 1 after the recharge screen and
     * 2 after the withdraw screen.
     */
    private final static int RECHARGE = 1;
    private final static int WITHDRAWALS = 2;
    /**
     * The last withdrawable amount sent to the withdraw screen; only the click handler writes it.
     */
    String accountNewResponse_str;

    // 账户余额说明对话框
    CommonDialog rechargeDialog;

    // 可提现说明对话框
    CommonDialog withdrawalsDialog;

    //冻结说明对话框
    CommonDialog frozenDialog;

    //===============================点击事件======================================
    View.OnClickListener clickListener = new View.OnClickListener() {
        // Dispatches on the id of the clicked view, so one instance serves all five header
        // controls. It can only run after the header was bound with balance data.
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // 账户余额
                case R.id.recharge_icon:
                    // The balance and withdrawable dialogs have fixed text, so each is built on
                    // the first tap and reused after that.
                    if (rechargeDialog == null) {
                        rechargeDialog = new CommonDialog.Builder()
                                .showTitle(false)
                                .setContent("账户余额包括可提现金额,冻结金额和质保金")
                                .showButton(false)
                                .setContentGravity(Gravity.CENTER)
                                .setConfirmButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rechargeDialog.dismiss();
                                    }
                                })
                                .create();
                    }
                    // Shown with an empty tag; the dialog's own confirm button dismisses it.
                    rechargeDialog.show(fragment.getFragmentManager(), "");
                    break;
                //可提现金额
                case R.id.withdrawals_icon:
                    if (withdrawalsDialog == null) {
                        withdrawalsDialog = new CommonDialog.Builder()
                                .showTitle(false)
                                .setContent("可提现金额为实际可以提出的金额")
                                .showButton(false)
                                .setContentGravity(Gravity.CENTER)
                                .setConfirmButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        withdrawalsDialog.dismiss();
                                    }
                                })
                                .create();
                    }
                    withdrawalsDialog.show(fragment.getFragmentManager(), "");
                    break;
                // 冻结金额
                case R.id.frozen_icon:
                    if (frozenDialog == null || !frozenDialog.isAdded()) {
                        // A tap finds it not showing, so each tap builds it again and a later
                        // change to FreezingPeriodDays is shown. "N" stands in when the value is null.
                        // account_balance is non-null here because listeners are only attached
                        // when it is.
                        frozenDialog = new CommonDialog.Builder()
                                .showTitle(false)
                                .setContent("冻结金额将在" + (null == account_balance.getFreezingPeriodDays() ?
                                        "N" : account_balance.getFreezingPeriodDays()) + "个自然日后转入可提现金额中（冻结时间后台可配，自然日包括双休日）")
                                .showButton(false)
                                .setContentGravity(Gravity.CENTER)
                                .setConfirmButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        frozenDialog.dismiss();
                                    }
                                })
                                .create();
                    }
                    frozenDialog.show(fragment.getFragmentManager(), "");
                    break;
                case R.id.recharge_button://充值按钮
                    // The recharge screen gets no extras, and its result returns to the fragment
                    // with RECHARGE.
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), RechargeActivity.class), RECHARGE);
                    break;
                case R.id.withdrawals_button: {//提现按钮
                    Intent intent = new Intent(fragment.getActivity(), WithdrawalsActivity.class);
                    // The withdraw screen receives the raw withdrawable string under
                    // "WithdrawBalance". For example, "123.99" is sent as is, while the header
                    // shows 123. A null value is sent as "0.00".
                    accountNewResponse_str = account_balance.getCanWithdrawBalance();
                    if (accountNewResponse_str == null) {
                        accountNewResponse_str = "0.00";
                    }
                    intent.putExtra("WithdrawBalance", accountNewResponse_str);
                    fragment.startActivityForResult(intent, WITHDRAWALS);
                    break;
                }

            }

        }
    };


}
