/*
 * Supplies a wheel's items: a count, a view per index or an empty view, each able to reuse
 * convertView, plus DataSetObserver registration so data changes can be reported.
 */
package com.fenrorex.slsw.ui.widget.chooseTime.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();// 条目个数

    View getItem(int index, View convertView, ViewGroup parent);// 条目view

    View getEmptyItem(View convertView, ViewGroup parent); //空view

    void unregisterDataSetObserver(DataSetObserver observer);// 注销观察者

    void registerDataSetObserver(DataSetObserver observer);// 注册一个观察者
}
