/*
 * Popup window of a fixed width that shows a list of strings and reports which one was tapped.
 * bindData inflates the pop_spinner layout, fills its list through a SimpleTextAdapter and sets it
 * as the content view, so it must run before the window is shown. A tap passes the position and
 * the string at that position to OnItemClickListener.
 */
package com.fenrorex.slsw.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.login.register.SimpleTextAdapter;

import java.util.List;

public class SimpleListWindow extends PopupWindow {
    private BaseActivity context;
    private List<String> datas;
    private OnItemClickListener onItemClickListener;

    public SimpleListWindow(BaseActivity context, int width) {
        // Height wraps the list content, and the width is the one passed in.
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each call inflates a new view and replaces the window content; datas keeps the latest list
     * for the click lookup.
     */
    public void bindData(List<String> list) {
        datas = list;
        View view = context.getLayoutInflater().inflate(R.layout.pop_spinner, null);
        FullExpanListView listView = (FullExpanListView) view.findViewById(R.id.listView);
        listView.setScrollBarSize(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setAdapter(new SimpleTextAdapter(list));
        setContentView(view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check, so set it before the list can be
                // tapped.
                onItemClickListener.onItemtClick(position, datas.get(position));
            }
        });
    }


    public interface OnItemClickListener {
        void onItemtClick(int position, String data);
    }
}
