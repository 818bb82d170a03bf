/*
 * Serves the given fragments as pages, with position n giving the n-th array element and the page
 * count equal to the array length. The array must be non-null and hold no nulls.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrorex.slsw.ui.BaseFragment;

/**
 * The tabs of MainActivity, one page per fragment in the order given.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private BaseFragment[] fragments;

    public MainPagerAdapter(FragmentManager fm, BaseFragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
        // position yet.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
