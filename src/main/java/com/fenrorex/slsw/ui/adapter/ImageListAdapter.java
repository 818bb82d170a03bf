/*
 * Shows each Picture in a list as one item_pic row, loading its small image with Glide into the
 * holder's img view; the list and context are fixed at construction, and the inflater is made from
 * that context once.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.Picture;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<Holder> {
    LayoutInflater inflater;
    List<Picture> pictures;
    Context context;
    public ImageListAdapter(List<Picture> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The placeholder shows while the image loads, and Glide's into cancels an earlier load on
        // the same recycled view, so a late result for another row does not land here.
        Glide.with(context)
                .load(pictures.get(position).getSmallPic())
                .placeholder(R.mipmap.head_portrait_default)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }
}
