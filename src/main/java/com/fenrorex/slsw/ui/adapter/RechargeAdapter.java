package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.RechargeListResponse;

import java.util.List;

/**
 * One grid cell per recharge option: the amount credited and the price paid. Only the texts are
 * set here; RechargeActivity colours the chosen cell itself.
 */
public class RechargeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<RechargeListResponse.RechargeListBean> datas;

    /**
     * The list is kept by reference, so the caller adds to it and calls notifyDataSetChanged.
     */
    public RechargeAdapter(Context context, List<RechargeListResponse.RechargeListBean> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public RechargeListResponse.RechargeListBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recharge_option, parent, false);
        }
        RechargeListResponse.RechargeListBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.totalmoney)).setText(bean.getTotalMoney() + "元");
        ((TextView) convertView.findViewById(R.id.needPay)).setText("售价" + bean.getNeedPay() + "元");
        return convertView;
    }
}
