package com.jalnorex.common.utils;

/**
 * Drops a second tap that comes within 500 ms of the last accepted one.
 */
public class ClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
