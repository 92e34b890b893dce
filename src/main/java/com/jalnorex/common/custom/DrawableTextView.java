/*
 * Swaps the start or end compound icon of an AppCompatTextView while keeping the other three, each
 * drawn at its intrinsic size; because the relative getters and setters are used, "left" is the
 * start side and shows on the right in right-to-left layouts.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with an icon at its left or right, at the icon's own size.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftDrawable(Drawable drawable) {
        // Index 0 is start, 1 top, 2 end and 3 bottom; the three not replaced are passed back
        // unchanged.
        Drawable[] d = getCompoundDrawablesRelative();
        // Bounds come from the drawable's own width and height, and null removes the icon.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, d[1], d[2], d[3]);
    }

    public void setRightDrawable(Drawable drawable) {
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], drawable, d[3]);
    }
}
