package com.jalnorex.common.utils;

import android.content.Context;

public class DensityUtil extends DensityUtils {

    /**
     * dp -> px
     * @param context 上下文
     * @param value 需要转换的dp值
     * @return 转换后的px值
     */
    public static int dpToPx(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }
}
