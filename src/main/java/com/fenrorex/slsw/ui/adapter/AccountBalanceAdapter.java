/*
 * Shows a list of account balance entries, one row per entry, each with its operation type,
 * remark, signed amount and formatted time. The list given at construction or through setDatas is
 * read directly by getItemCount and onBindViewHolder, and ButterKnife fills each holder's fields
 * when the row is created.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountDetailResponse;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.List;

public class AccountBalanceAdapter extends RecyclerView.Adapter<AccountBalanceAdapter.ViewHolder>{

    List<AccountDetailResponse.AccountDetailBean> datas;

    LayoutInflater inflater;
    Context context;

    public AccountBalanceAdapter(List<AccountDetailResponse.AccountDetailBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference, so the caller has to notify the adapter before rows refresh. The
     * list must not be null because getItemCount reads its size.
     */
    public void setDatas(List<AccountDetailResponse.AccountDetailBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_account_balance, null));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountDetailResponse.AccountDetailBean bean = datas.get(position);
        holder.payType.setText(bean.getOperatetype());
        // The amount string is parsed only to choose the sign and color. "12.50" shows "+12.50" in
        // orange, while "0" or "-3" show unchanged in green. A null or non-numeric amount throws
        // here.
        double money = Double.parseDouble(bean.getMoney());
        holder.payCount.setText(money > 0 ? "+" + bean.getMoney() :  bean.getMoney());
        holder.payCount.setTextColor(money > 0 ? context.getResources().getColor(R.color.decorateOrange) : context.getResources().getColor(R.color.decorateGreen));
        holder.payDate.setText(FormatUtil.formatDate(bean.getTime()));
        holder.payInfo.setText(bean.getRemark());
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.pay_type)
        TextView payType;
        @Bind(R.id.pay_info)
        TextView payInfo;
        @Bind(R.id.pay_count)
        TextView payCount;
        @Bind(R.id.pay_date)
        TextView payDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
