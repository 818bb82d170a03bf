/*
 * Feeds a list of blood types to an adapter view, one text row per item showing its value, and
 * reuses any row view the adapter view hands back.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.BloodTypeResponse;

import java.util.List;

/**
 * One row per blood type, showing its value. Empty until setData.
 */
public class BloodTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BloodTypeResponse.BloodType> datas;

    public BloodTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BloodTypeResponse.BloodType> data) {
        this.datas = data;
        // Makes the attached adapter view ask getCount and getView again, so the new list shows at
        // once.
        notifyDataSetChanged();
    }

    /**
     * The list given to setData, so a row position indexes it.
     */
    public List<BloodTypeResponse.BloodType> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        // With no list set yet this gives zero rows, so the adapter can be attached before
        // setData.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public BloodTypeResponse.BloodType getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent is passed only for layout params; with false the adapter view adds the
            // row itself. The cast below needs item_simple_text's root to be a TextView.
            convertView = inflater.inflate(R.layout.item_simple_text, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getValue());
        return convertView;
    }
}
