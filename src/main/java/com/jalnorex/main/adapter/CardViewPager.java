/*
 * Shows cards side by side in a ViewPager, with the next cards partly visible. Three offscreen
 * pages are kept, with a 6dp gap between pages, 6dp of left padding and 205dp of right padding,
 * and clipToPadding is off so the padded area still draws pages. Both constructors build the same
 * internal listener and call initPager(), which registers it with the superclass. Any listener set
 * from outside only receives onPageSelected and onPageScrollStateChanged through it, never
 * onPageScrolled.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.utils.DensityUtils;

public class CardViewPager extends ViewPager {
    /**
     * Outside listener, stored by setOnPageChangeListener and called only through
     * internalListener; it may be null.
     */
    private ViewPager.OnPageChangeListener pageListener;
    ViewPager.OnPageChangeListener internalListener;
    private final String TAG = this.getClass().getSimpleName();
    public CardViewPager(Context context) {
        super(context);
        internalListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        };
        initPager();
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        internalListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }

            }
        };
        initPager();
    }

    private void initPager() {
        setOffscreenPageLimit(3);
        setPageMargin(DensityUtils.dp2px(6));
        setClipToPadding(false);
        // The large right padding makes each page narrower than the pager, which lets the
        // following pages show beside it.
        setPadding(DensityUtils.dp2px(6),0, DensityUtils.dp2px(205),0);
        // Calls super directly, because this class's own override would only store the listener in
        // pageListener.
        super.setOnPageChangeListener(internalListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // Outside listeners are forwarded through internalListener instead of being set directly
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageListener = listener;
    }
}
