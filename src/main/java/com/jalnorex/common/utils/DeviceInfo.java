/*
 * Thin wrappers returning the device model, the Android release string and the current wall-clock
 * time in milliseconds.
 */
package com.jalnorex.common.utils;

import android.os.Build;

public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return String.valueOf(android.os.Build.VERSION.RELEASE);
    }

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }
}
