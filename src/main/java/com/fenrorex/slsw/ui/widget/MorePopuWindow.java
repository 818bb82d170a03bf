/*
 * Inflates a RecyclerView as the popup's whole content and backs it with an inner adapter that
 * reads the window's list field. setList swaps that list and refreshes the rows, and each row
 * click goes to the listener given at construction.
 */
package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.model.PopuModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort menu: a list of entries, the selected one (PopuModle.isStatus) in the accent color. A
 * click reports the entry's position; the listener closes the window. Touching outside closes it
 * too.
 */
public class MorePopuWindow extends PopupWindow {

    private final RecyclerView recyclerView;
    private final OnItemClickListener listener;
    private List<PopuModle> list = new ArrayList<>();

    public MorePopuWindow(Context context, OnItemClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.widget_more_popu_window, null));
        this.listener = listener;
        // The inflated layout's root is cast straight to RecyclerView, so that layout must have a
        // RecyclerView as its root or construction throws ClassCastException.
        recyclerView = (RecyclerView) getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new Adapter());
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.widget_dialog_bg));
        // Focusable lets the popup take focus and key input such as Back while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Keeps the given list itself, not a copy, so later edits to it show only after another
     * refresh; a null list would make getItemCount throw.
     */
    public void setList(List<PopuModle> list) {
        this.list = list;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so it always reads the enclosing window's current list and
     * listener.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_more_popu_item, parent, false);
            // An empty anonymous subclass because RecyclerView.ViewHolder is abstract; the row
            // view is the only state it holds.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The item layout's root must be a TextView for this cast to hold.
            TextView name = (TextView) holder.itemView;
            name.setText(list.get(position).getName());
            name.setTextColor(list.get(position).isStatus() ? Color.parseColor("#3FBEF9") : Color.parseColor("#333333"));
            // The position is read at click time rather than captured at bind time, so it stays
            // right if rows moved since binding; it can be NO_POSITION (-1) while an update is
            // pending.
            name.setOnClickListener(v -> listener.clickItem(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public interface OnItemClickListener {
        void clickItem(int position);
    }
}
