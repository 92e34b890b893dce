package com.jalnorex.tx_im.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalnorex.common.utils.DebugLog;

/**
 * Huawei push side of the app: the unread count shown on the launcher icon of Huawei launchers.
 */
public class HUAWEIHmsMessageService {

    /**
     * Other launchers have no such provider; there the call fails and only a log line is left.
     */
    public static void setBadgeCount(Context context, int count) {
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null || launch.getComponent() == null) {
                return;
            }
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launch.getComponent().getClassName());
            extra.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            DebugLog.logError("setBadgeCount", e.toString());
        }
    }
}
