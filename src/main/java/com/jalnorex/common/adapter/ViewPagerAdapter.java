/*
 * Pages through a fixed list of views that already exist. Each page's view is added to the
 * container when the pager instantiates it and removed when the pager destroys it. The view itself
 * is the page key, so isViewFromObject is an identity check.
 */
package com.jalnorex.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<? extends View> views;

    public ViewPagerAdapter(List<? extends View> list) {
        views = list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the list's view at this position, which is the same object instantiateItem
        // returned for it.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The view must not already have a parent, or addView throws IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
