/*
 * setNewBean turns an ImpressBean into a styled label. It reads the bean's colour strings through
 * parse, each with its own fallback, and builds a left-to-right gradient background with rounded
 * ends.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.common.bean.ImpressBean;

/**
 * An impression label: the impression's name in its text colour on a rounded background that
 * runs from color to color2.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The leading '#' is optional, so "ff0000" is read as "#ff0000". An empty or unparsable string
     * gives the fallback instead of throwing.
     */
    private static int parse(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public void setNewBean(ImpressBean bean) {
        setText(bean.getName());
        setTextColor(parse(bean.getTetx_colour(), Color.WHITE));
        int start = parse(bean.getColor(), Color.GRAY);
        // A missing second colour falls back to the first, which gives a solid background.
        int end = parse(bean.getColor2(), start);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
        // The radius is 100dp converted to pixels with the screen density.
        bg.setCornerRadius(getResources().getDisplayMetrics().density * 100);
        setBackground(bg);
    }
}
