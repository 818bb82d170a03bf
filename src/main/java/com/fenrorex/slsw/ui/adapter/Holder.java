/*
 * Finds the ImageView with id img once, when the cell is created, so binding code can reuse it
 * directly.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenrorex.slsw.R;

/**
 * Holds the picture of an item_pic cell.
 */
public class Holder extends RecyclerView.ViewHolder {
    ImageView img;

    public Holder(View itemView) {
        super(itemView);
        img = (ImageView) itemView.findViewById(R.id.img);
    }
}
