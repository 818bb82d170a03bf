/*
 * Shows image URLs as rounded thumbnails loaded through Glide and reports a tapped URL to an
 * optional OnPictureOnClickListener through zoom. setUrlList replaces the list and redraws every
 * row. The click handler is attached in onBindViewHolder, so a listener set after rows exist
 * reaches those rows when they next bind.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.GlideRoundTransform;

import java.util.List;

public class OrderPhotoAdapter extends RecyclerView.Adapter<OrderPhotoAdapter.OrderPhotoViewHolder> {

    private List<String> urlList;

    private LayoutInflater inflater;

    private OnPictureOnClickListener onPictureOnClickListener;

    /**
     * The list is kept by reference, not copied.
     */
    public OrderPhotoAdapter(List<String> dataList) {
        this.urlList = dataList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
        notifyDataSetChanged();
    }

    @Override
    public OrderPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.order_photo_item_layout, parent, false);
        return new OrderPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderPhotoViewHolder holder, int position) {
        holder.bind(urlList.get(position));
        if (onPictureOnClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the URL at click time through getAdapterPosition, so the lookup
                    // follows item moves; a row being removed or not yet laid out has none.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onPictureOnClickListener.zoom(urlList.get(holder.getAdapterPosition()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    public void setOnPictureOnClickListener(OnPictureOnClickListener onPictureOnClickListener) {
        this.onPictureOnClickListener = onPictureOnClickListener;
    }

    public static class OrderPhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found with findViewById in the constructor, so the item layout must contain R.id.image.
         */
        ImageView image;

        public OrderPhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }

        public void bind(String url) {
            // Each bind starts a new Glide load into the same ImageView, and Glide replaces any
            // earlier request tied to that view, so a recycled row does not show a stale image
            // once its load finishes. crossFade fades the loaded image in.
            Glide.with(image.getContext()).load(url).transform(new GlideRoundTransform(image.getContext(),
                    8)).crossFade().into(image);
        }
    }

    /**
     * Receives the URL string of the tapped item.
     */
    public interface OnPictureOnClickListener {
        void zoom(String url);
    }
}
