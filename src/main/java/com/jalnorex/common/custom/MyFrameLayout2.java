/*
 * Adds no behaviour. Its constructors only forward to FrameLayout's, so layouts can inflate it
 * with or without attributes and a default style.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root layout of several list items; a plain FrameLayout.
 */
public class MyFrameLayout2 extends FrameLayout {
    public MyFrameLayout2(Context context) {
        super(context);
    }

    public MyFrameLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
