package com.jalnorex.common.module.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.network.core.NetType;

/**
 * Build and network facts the app branches on: whether this is a debuggable build, and the kind
 * of the active network connection.
 */
public class DebugConfig {

    public static boolean isDebug() {
        return CommonAppContext.sInstance != null
                && (CommonAppContext.sInstance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static NetType getNetType() {
        NetworkInfo info = activeNetwork(CommonAppContext.sInstance);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        return "cmnet".equalsIgnoreCase(info.getExtraInfo()) ? NetType.CMNET : NetType.CMWAP;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "wifi", "mobile" or "none", as sent with the buried points.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * Feed videos start by themselves only on Wi-Fi.
     */
    public static boolean isAutoPlayEnabled(Context context) {
        return isWifiConnected(context);
    }
}
