// Stand-in for the TUIKit popup helper (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    /** Shows content at (x, y) in anchor's window; a touch outside closes it. */
    public static PopupWindow popupWindow(View content, View anchor, int x, int y) {
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return window;
    }
}
