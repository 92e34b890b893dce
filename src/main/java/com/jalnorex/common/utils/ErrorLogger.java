package com.jalnorex.common.utils;

/**
 * Logs a parse or processing failure with its source tag.
 */
public class ErrorLogger {
    public static void log(String tag, Exception e) {
        DebugLog.logError(tag, String.valueOf(e));
    }

    public static void error(String tag, Exception e) {
        log(tag, e);
    }
}
