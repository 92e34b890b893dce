/*
 * Adds no behaviour. Its constructors only forward to RelativeLayout's, so layouts can inflate it
 * with or without attributes and a default style.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of several list items; a plain RelativeLayout.
 */
public class MyRelativeLayout5 extends RelativeLayout {
    public MyRelativeLayout5(Context context) {
        super(context);
    }

    public MyRelativeLayout5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
