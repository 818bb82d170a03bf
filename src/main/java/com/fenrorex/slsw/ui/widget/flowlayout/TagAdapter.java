package com.fenrorex.slsw.ui.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout. The tag flag (setTag/isTag) is a mode the item views
 * read when they are built, e.g. to show a delete check box.
 *
 * @param <T> tag data type
 */
public abstract class TagAdapter<T> {
    private List<T> datas;
    private boolean tag;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Replaces the data and rebuilds the tags.
     */
    public void setData(List<T> datas) {
        this.datas = datas;
        notifyDataChanged();
    }

    /**
     * Rebuilds every tag view of the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * Takes effect on the views built after the next notifyDataChanged or setData.
     */
    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public boolean isTag() {
        return tag;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
