/*
 * Arguments carry the start index and a copied path list. onCreateView builds a ViewPager whose
 * adapter makes one ImageView per page, loaded through Glide, keeps the indicator in step with
 * page changes, and opens at the stored index. The pager field lets setIndex move a view that is
 * already showing.
 */
package com.fenrorex.slsw.ui.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrorex.slsw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over photos (URLs or file paths), opened at the given index, with an
 * "n/total" indicator. Tapping a photo closes it. Added to a container instead of shown as a
 * dialog (GalleryFragment), a tap pops the back stack.
 */
public class PhotoPreviewDialog extends DialogFragment {

    private static final String KEY_INDEX = "index";
    private static final String KEY_PATHS = "paths";

    /**
     * Null until onCreateView runs; setIndex checks it so it can be called before the view exists.
     */
    private ViewPager pager;

    /**
     * Shared by Builder.build and GalleryFragment.newInstance; the type parameter returns the
     * caller's subclass. The paths are copied into an ArrayList because a Bundle stores string
     * lists as ArrayList, and a null list throws NullPointerException here.
     */
    static <T extends PhotoPreviewDialog> T withPhotos(T fragment, int index, List<String> paths) {
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        args.putStringArrayList(KEY_PATHS, new ArrayList<>(paths));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the index into the arguments so a view created later opens there, and moves a live
     * pager at once. Arguments must already exist from withPhotos. Example: setIndex(2) before
     * showing opens the third photo with "3/n".
     */
    public void setIndex(int index) {
        getArguments().putInt(KEY_INDEX, index);
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen black theme without a title makes the dialog window cover the whole
        // screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_photo_preview, container, false);
        // The paths are read once from the arguments and stay fixed for this view.
        final List<String> paths = getArguments().getStringArrayList(KEY_PATHS);
        final TextView indicator = view.findViewById(R.id.photo_preview_indicator);
        pager = view.findViewById(R.id.photo_preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returned.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(v -> close());
                // Glide is bound to this fragment, so loads follow the fragment's lifecycle.
                Glide.with(PhotoPreviewDialog.this).load(paths.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view so that only the pages the pager keeps alive stay
                // attached.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based but shown one-based: position 0 of 5 photos shows
                // "1/5".
                indicator.setText((position + 1) + "/" + paths.size());
            }
        });
        int index = getArguments().getInt(KEY_INDEX);
        // Set by hand because setCurrentItem to the page the pager is already on, such as index 0,
        // may not fire onPageSelected.
        indicator.setText((index + 1) + "/" + paths.size());
        pager.setCurrentItem(index);
        return view;
    }

    private void close() {
        // getShowsDialog is false when the fragment was added to a container, as GalleryFragment
        // is, so it pops the back stack instead of dismissing.
        if (getShowsDialog()) {
            dismiss();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * index defaults to 0; path must be called before build, since withPhotos copies the list.
     */
    public static class Builder {
        private int index;
        private List<String> paths;

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder path(List<String> paths) {
            this.paths = paths;
            return this;
        }

        public PhotoPreviewDialog build() {
            return withPhotos(new PhotoPreviewDialog(), index, paths);
        }
    }
}
