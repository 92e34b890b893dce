package com.jalnorex.common.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Strings and the drawable ids of an array resource (frame lists of the animations).
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return StringResources.getString(resId);
    }

    public static int[] getResourceIds(Context context, int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }
}
