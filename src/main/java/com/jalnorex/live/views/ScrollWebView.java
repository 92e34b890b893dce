/*
 * Lets a WebView report a height that follows its content: every measure pass replaces the
 * parent's height limit with a very large AT_MOST bound.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {


    public ScrollWebView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 使用最大高度,使WebView可以充满内容
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is a large size that still fits in a MeasureSpec's size bits,
        // where MAX_VALUE itself would spill into the mode bits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
