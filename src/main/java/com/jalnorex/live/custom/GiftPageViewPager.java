/*
 * A ViewPager whose height is always forced to half its measured width plus 100 pixels, whatever
 * the page content or the parent's height request.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class GiftPageViewPager extends ViewPager {

    public GiftPageViewPager(@NonNull Context context) {
        this(context, null);
    }

    public GiftPageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 将高度设置为宽度的一半再加 100
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 px gives 540 + 100 = 640 px; the 100 is in raw pixels, not
        // dp, so it does not scale with density.
        int height = width / 2 + 100;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
