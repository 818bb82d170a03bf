/*
 * Shows a RecyclerView of photo paths followed by one trailing add cell, and passes taps on a
 * cell's picture to a listener. A tap on a photo cell asks for a preview of that position along
 * with the whole path list, and a tap on the add cell asks to start adding. getItemCount,
 * getItemViewType and onBindViewHolder all treat index datas.size() as the add cell. The path list
 * is held by reference, so addItem appends to the same list the caller handed in.
 */
package com.fenrorex.slsw.ui.login.register;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.util.ImageLoader;

import java.util.List;

public class BasicPhotoAdapter extends RecyclerView.Adapter<BasicPhotoAdapter.Holder> {
    private static final int TYPE_ADD = 0;
    private static final int TYPE_IMG = 1;
    LayoutInflater inflater;
    /**
     * May be null, in which case only the add cell is shown.
     */
    List<String> datas;

    public interface ItemClickListener {
        void preview(int position, List<String> datas);

        void startAdd();
    }

    public BasicPhotoAdapter(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public BasicPhotoAdapter() {
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * Must be set before any picture is tapped, because the click handler calls it without
     * checking for null.
     */
    private ItemClickListener itemClickListener;

    @Override
    public int getItemViewType(int position) {
        // The position just past the last path is the add cell (TYPE_ADD), and so is the only cell
        // of an adapter without paths. Every other position is a photo (TYPE_IMG).
        return datas == null || position == datas.size() ? TYPE_ADD : TYPE_IMG;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        // TYPE_ADD gets the add layout and any other type gets the picture layout.
        return viewType == TYPE_ADD ? new Holder(inflater.inflate(R.layout.item_add_photo, parent, false))
                : viewType == TYPE_IMG ? new Holder(inflater.inflate(R.layout.item_pic, parent, false))
                : new Holder(inflater.inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Only photo positions load an image. The add cell (position == size) keeps what its
        // layout shows, and nothing is loaded while datas is null.
        if (datas != null && position != datas.size()) {
            ImageLoader.getInstance().loadImage(datas.get(holder.getAdapterPosition()), holder.img, false);
        }
        // img is bound as optional, so a row whose layout lacks that id gets no click handler.
        if (holder.img != null) {
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is worked out again from the current adapter position at click
                    // time, while preview receives the position captured when the row was bound.
                    // With 3 paths, a tap on position 3 calls startAdd.
                    if (getItemViewType(holder.getAdapterPosition()) == TYPE_IMG) {
                        itemClickListener.preview(position, datas);
                    } else {
                        itemClickListener.startAdd();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 1 (the add cell only), and three paths give 4.
        return datas == null || datas.size() == 0 ? 1 : datas.size() + 1;
    }

    /**
     * Appends the path and reports it inserted where the add cell used to be, which moves one
     * cell on.
     */
    public void addItem(String path) {
        // Needs a non-null list from the constructor or setDatas. With 2 paths before the call,
        // the new path lands at index 2, which was the add cell's slot, and the add cell moves to
        // 3.
        datas.add(path);
        notifyItemInserted(datas.size() - 1);
    }

    class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        @Nullable
        ImageView img;

        public Holder(View itemView) {
            super(itemView);
            // Fills img through the generated binder, which leaves it null when the layout has no
            // img view.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
