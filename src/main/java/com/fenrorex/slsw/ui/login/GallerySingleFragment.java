package com.fenrorex.slsw.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrorex.slsw.R;

/**
 * The avatar full size over the host screen, in UserPhotoActivity's layout. It is added to the
 * back stack, so back (the button or the key) removes it.
 */
public class GallerySingleFragment extends Fragment {
    private static final String ARG_PHOTO = "photo";

    /**
     * @param photo a picture url or a local file path
     */
    public static GallerySingleFragment newInstance(String photo) {
        GallerySingleFragment fragment = new GallerySingleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHOTO, photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_photo, container, false);
        // Keeps touches from reaching the screen underneath.
        view.setClickable(true);
        Glide.with(this).load(getArguments().getString(ARG_PHOTO)).into((ImageView) view.findViewById(R.id.user_photo));
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
