/*
 * Forces a single line and marquee ellipsizing with an unlimited repeat count (-1), so text that
 * overflows keeps scrolling indefinitely.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls (marquee) while selected.
 */
public class MTView extends AppCompatTextView {
    public MTView(Context context) {
        this(context, null);
    }

    public MTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }
}
