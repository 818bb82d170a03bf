package com.fenrorex.slsw.ui.widget;

import java.util.List;

/**
 * The photo pager of PhotoPreviewDialog as a plain fragment, for adding to a container with the
 * back stack: it opens at the first photo, and a tap or Back returns.
 */
public class GalleryFragment extends PhotoPreviewDialog {

    public static GalleryFragment newInstance(List<String> photos) {
        return withPhotos(new GalleryFragment(), 0, photos);
    }
}
