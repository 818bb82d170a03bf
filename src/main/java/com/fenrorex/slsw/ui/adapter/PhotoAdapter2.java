/*
 * Shows a list of image strings as rounded images, each loaded by Glide into an ImageTarget
 * wrapping the view. Every row is inflated from one layout and has its image view bound through
 * ButterKnife. Tapping a photo passes the row's current position and the whole list to an
 * OnPictureOnClickListener.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenrorex.slsw.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PhotoAdapter2 extends RecyclerView.Adapter<PhotoAdapter2.PhotoViewHolder> {

  private List<String> photos;
  private LayoutInflater inflater;
  private Context context;
  private OnPictureOnClickListener onPictureOnClickListener;

  public PhotoAdapter2(List<String> photos) {
    this.photos = photos;
  }

  @Override
  public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (inflater == null) {
      // The context is saved together with the inflater on the first call and is not refreshed
      // afterwards.
      context = parent.getContext();
      inflater = LayoutInflater.from(context);
    }
    return new PhotoViewHolder(inflater.inflate(R.layout.list_item, parent, false));
  }

  public void setOnPictureOnClickListener(OnPictureOnClickListener onPictureOnClickListener) {
    this.onPictureOnClickListener = onPictureOnClickListener;
  }

  @Override
  public void onBindViewHolder(final PhotoViewHolder holder, int position) {
    holder.setPicture(photos.get(holder.getAdapterPosition()));
    // The click listener is attached only if one was registered before this row was bound; rows
    // that are already bound do not get it until they are bound again.
    if (onPictureOnClickListener != null) {
      holder.photo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at tap time, and the adapter's own list object is passed.
          onPictureOnClickListener.zoom(holder.getAdapterPosition(), photos);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return photos.size();
  }

  public class PhotoViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.photo) RoundedImageView photo;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * The default portrait image is shown while loading and also replaces an image that fails to
     * load.
     */
    public void setPicture(String s) {
      Glide.with(photo.getContext())
          .load(s)
          .placeholder(R.mipmap.head_portrait_default)
          .error(R.mipmap.head_portrait_default)
          .into(new ImageTarget(photo));
    }
  }

  public interface OnPictureOnClickListener {
    void zoom(int position, List<String> photos);
  }
}
