/*
 * Maps an integer sex code to a mipmap resource ID.
 */
package com.jalnorex.common.utils;

import android.util.SparseIntArray;

import com.jalnorex.common.R;

public class SexIconUtils {

    private static SparseIntArray iconCache = new SparseIntArray();

    /**
     * Returns 0 for any code that has no entry in iconCache.
     */
    public static int getMappedIcon(int sex) {
        return iconCache.get(sex);
    }

    /**
     * 1 gives the male icon and 2 the female icon. Every other value, including 0, gives the other
     * icon, so the result is never 0.
     */
    public static int getSexIcon(int sex) {
        int icon = 0;
        if (sex == 1) {
            icon = R.mipmap.icon_sex_male;
        } else if (sex == 2) {
            icon = R.mipmap.icon_sex_female;
        } else {
            icon = R.mipmap.icon_sex_other;
        }
        return icon;
    }
}
