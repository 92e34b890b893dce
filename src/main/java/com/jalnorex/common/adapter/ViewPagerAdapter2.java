/*
 * Backs a ViewPager with a list of fragments given at construction, one page per fragment, through
 * the given FragmentManager.
 */
package com.jalnorex.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter2 extends FragmentPagerAdapter {
    /**
     * The constructor replaces this empty list with its argument, so passing null makes getCount
     * throw.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for this
        // position yet, so the returned instance can be reused for the pager's life.
        return fragments.get(position);
    }

    /**
     * Protected, so only subclasses or code in this package can create it.
     */
    protected ViewPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
