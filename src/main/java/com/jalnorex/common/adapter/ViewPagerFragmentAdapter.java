/*
 * Backs a ViewPager with fragments and a parallel array of tab titles that share the same page
 * index.
 */
package com.jalnorex.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Indexed by page position; it needs at least as many entries as fragments, or getPageTitle
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments,String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from the titles.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
