package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager whose swiping can be switched off (setCanScroll): InterceptViewPager under the name
 * the layouts and screens use.
 */
public class MyViewPager extends InterceptViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
