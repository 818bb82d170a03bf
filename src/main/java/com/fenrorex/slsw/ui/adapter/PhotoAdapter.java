/*
 * Shows photo thumbnails together with an add button, all driven by one list that mixes MenuPhoto
 * and MenuAdd items. getItemViewType maps each item to NORMAL or ADD. onCreateViewHolder inflates
 * the same row layout for both types and wraps it in a PhotoViewHolder or an AddViewHolder, and
 * onBindViewHolder loads photo paths with Glide. Taps on the add row and on a photo's delete icon
 * are passed to an OnPictureClickListener.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrorex.slsw.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotoAdapter extends RecyclerView.Adapter {

  /**
   * View type of a MenuPhoto row; ADD is the type of a MenuAdd row.
   */
  private static final int NORMAL = 0;
  private static final int ADD = 1;  //添加子项的type

  private List<?> path;
  private LayoutInflater inflater;
  private OnPictureClickListener onPictureClickListener;

  public PhotoAdapter(List<?> path) {
    this.path = path;
  }

  public void setOnPictureClickListener(OnPictureClickListener onPictureClickListener) {
    this.onPictureClickListener = onPictureClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    if (inflater == null) {
      inflater = LayoutInflater.from(parent.getContext());
    }
    View view = inflater.inflate(R.layout.certification_photo_item, parent, false);
    RecyclerView.ViewHolder holder;
    if (viewType == NORMAL) {
      holder = new PhotoViewHolder(view);
    } else {
      // The add row's click listener is attached once, when the holder is created, and nothing is
      // bound to it later.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // The listener is called here without a null check, so setOnPictureClickListener must be
          // called before the add row can be tapped.
          onPictureClickListener.onAddItemClick();
        }
      });
      holder = new AddViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof PhotoViewHolder) {
      ImageView photo = ((PhotoViewHolder) viewHolder).photo;
      // Only MenuPhoto items reach this cast, because getItemViewType returns NORMAL just for
      // MenuPhoto; the corners are rounded with radius 6 and margin 0.
      Glide.with(photo.getContext())
          .load(((MenuPhoto) path.get(position)).getPath())
          .bitmapTransform(new RoundedCornersTransformation(photo.getContext(), 6, 0))
          .into(photo);

      if (onPictureClickListener != null) {
        ((PhotoViewHolder) viewHolder).delete.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read when the icon is tapped, not when the row is bound, so it stays
            // correct after rows above are removed.
            onPictureClickListener.onDeleteClick(viewHolder.getAdapterPosition());
          }
        });
      }
    }
  }

  @Override
  public int getItemCount() {
    return path.size();
  }

  @Override
  public int getItemViewType(int position) {
    int type;
    Object object = path.get(position);
    if (object instanceof MenuAdd) {
      type = ADD;
    } else if (object instanceof MenuPhoto) {
      type = NORMAL;
    } else {
      // Any item that is neither MenuAdd nor MenuPhoto stops layout here, before a holder is made
      // for it.
      throw new RuntimeException("item must be MenuAdd or MenuPhoto");
    }
    return type;
  }

  public class PhotoViewHolder extends RecyclerView.ViewHolder {
    ImageView photo;
    ImageView delete;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      photo = (ImageView) itemView.findViewById(R.id.picture);
      delete = (ImageView) itemView.findViewById(R.id.delete);
    }
  }

  /**
   * Reuses the photo row layout but hides the delete icon and shows the add-photo image;
   * onBindViewHolder leaves this holder unchanged.
   */
  public class AddViewHolder extends RecyclerView.ViewHolder {
    public AddViewHolder(View itemView) {
      super(itemView);
      ImageView photo = (ImageView) itemView.findViewById(R.id.picture);
      ImageView delete = (ImageView) itemView.findViewById(R.id.delete);
      delete.setVisibility(View.GONE);
      photo.setImageResource(R.mipmap.btn_add_photo);
    }
  }

  public interface OnPictureClickListener {
    void onAddItemClick();

    /**
     * Receives the adapter position at tap time; the adapter does not remove the item itself, so
     * the caller has to change the list and notify.
     */
    void onDeleteClick(int adapterPosition);
  }

  public static class MenuPhoto {
    private String path;

    public MenuPhoto(String path) {
      this.path = path;
    }

    public String getPath() {
      return path;
    }
  }

  /**
   * Marker item: wherever it sits in the list, an add row is shown.
   */
  public static class MenuAdd {

  }
}
