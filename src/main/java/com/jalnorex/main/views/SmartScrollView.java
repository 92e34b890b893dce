/*
 * Extends NestedScrollView so a listener hears when scrolling reaches the top or the bottom. Two
 * flags record the edge state. Overscroll callbacks update the flags, and on API levels below 9
 * scroll changes update them instead. After each update, notifyScrollState reports the top first,
 * otherwise the bottom, to the listener if one is set.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 扩展ScrollView，增加滚动到顶部和底部的监听
 */
public class SmartScrollView extends NestedScrollView {

    /**
     * Starts at true, but nothing is reported until a scroll callback runs.
     */
    private boolean atTop = true;
    private boolean atBottom = false;
    private ScrollListener listener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyScrollState() {
        // Top wins over bottom; the listener hears again on every callback while a flag stays
        // true, so repeated overscroll at one edge notifies repeatedly.
        if (atTop) {
            if (listener != null) {
                listener.onScrollTop();
            }
        } else if (atBottom) {
            if (listener != null) {
                listener.onScrollBottom();
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedY means the scroll hit its limit; at scrollY 0 that limit is the top, anywhere
        // else it is the bottom.
        if (scrollY == 0) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }
        notifyScrollState();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs only below API 9 and measures the edges from the scroll offset itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {//版本小于9时
            if (getScrollY() == 0) {//顶部
                atTop = true;
                atBottom = false;
            } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {//底部
                atBottom = true;
                atTop = false;
            } else {
                atTop = false;
                atBottom = false;
            }
            notifyScrollState();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setScanScrollChangedListener(ScrollListener scanScrollChangedListener) {
        listener = scanScrollChangedListener;
    }

    public interface ScrollListener {
        void onScrollTop(); //滚动到顶部

        void onScrollBottom();//滚动到底部
    }
}
