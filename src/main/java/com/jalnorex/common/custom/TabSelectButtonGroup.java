package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the ranking screens: a TabButtonGroup of plain selectable tabs.
 */
public class TabSelectButtonGroup extends TabButtonGroup {
    public TabSelectButtonGroup(Context context) {
        super(context);
    }

    public TabSelectButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
