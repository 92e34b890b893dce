package com.jalnorex.common.utils;

import android.content.Context;

/**
 * Heights of the system bars, in pixels (0 when the system has none).
 */
public class StatusBarUtil {
    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }
}
