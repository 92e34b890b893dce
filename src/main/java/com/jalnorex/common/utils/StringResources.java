/*
 * Looks up string resources through the application's Resources, which the static initializer
 * captures once. getString and getFormattedString return "" for id 0 instead of looking it up.
 */
package com.jalnorex.common.utils;

import android.content.res.Resources;

import com.jalnorex.common.CommonAppContext;

public class StringResources {
    private static Resources resources;


    static {
        resources = CommonAppContext.instance.getResources();
    }


    public static String[] getStringArray(int resId) {

        return resources.getStringArray(resId);
    }

    public static String getString(int resId) {

        if (resId == 0) return "";

        return resources.getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {

        if (resId == 0) return "";

        return resources.getString(resId, formatArgs);
    }


}
