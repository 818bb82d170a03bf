/*
 * Shows a list of strings given at construction as plain text rows, reusing row views the adapter
 * view passes back.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrorex.slsw.R;

import java.util.List;

/**
 * Shows each string of the list as one row of text.
 */
public class SimpleTextAdapter extends BaseAdapter {
    private List<String> list;

    public SimpleTextAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater comes from the parent's context, since the adapter holds none. The
            // row's root must be a TextView for the cast below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
