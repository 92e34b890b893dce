/*
 * A ViewPager with two switches: one turns swipe paging on or off, and the other sets whether
 * children are treated as horizontally scrollable. When paging is off, both touch methods return
 * false without reaching the pager's own handling.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InterceptViewPager extends ViewPager {
    private boolean scrollEnabled = true;


    public InterceptViewPager(Context context) {
        this(context, null);
    }

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        try {
            // With scrollEnabled false, the && skips super entirely. An IllegalArgumentException
            // from the pager's touch handling is logged and treated as not handled.
            result = scrollEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        try {
            result = scrollEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 是否可以滑动
     *
     * @param canScroll 是否可以滑动
     */
    public void setCanScroll(boolean canScroll) {
        // Only touch handling checks this flag, so setCurrentItem still changes pages.
        scrollEnabled = canScroll;
    }


    private boolean childCanScroll = false;


    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Gives the same answer for every child and direction. True makes the pager leave the
        // drags it checks to the child; false lets it page over any child.
        return childCanScroll;
    }

    public void setChildCanScroll(boolean childCanScroll) {
        this.childCanScroll = childCanScroll;
    }
}
