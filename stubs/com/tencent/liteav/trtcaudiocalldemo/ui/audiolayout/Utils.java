// Stand-in for the TRTC audio-call demo module's Utils (not a published artifact): unit conversion.
package com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout;

import android.content.Context;

public class Utils {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
