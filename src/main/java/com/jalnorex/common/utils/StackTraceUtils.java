/*
 * Turns a throwable's stack trace into one string through Android's Log.
 */
package com.jalnorex.common.utils;

import android.util.Log;

public class StackTraceUtils {
    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
