package com.jalnorex.common.utils;

/**
 * Debug log lines under a tag (tag "DebugLogUtil" when none is given).
 */
public class DebugLogUtil {
    public static void log(String msg) {
        DebugLog.logError("DebugLogUtil", msg);
    }

    public static void log(String tag, String msg) {
        DebugLog.logError(tag, msg);
    }
}
