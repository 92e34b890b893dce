// Stand-in for the TUIKit screen helper (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getPxByDp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
