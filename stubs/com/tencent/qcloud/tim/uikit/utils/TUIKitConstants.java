// Stand-in for the TUIKit constants/helpers (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

public class TUIKitConstants {
    /** name as HTML text, escaped and set in the kit's name colour. */
    public static String covert2HTMLString(String name) {
        return "<font color=\"#5B6B92\">" + TextUtils.htmlEncode(name == null ? "" : name) + "</font>";
    }
}
