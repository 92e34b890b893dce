/*
 * One static 500 ms gate shared by all callers; rejected calls do not restart the window.
 */
package com.jalnorex.common.utils;

public class ClickThrottle {

    private static long lastClickTime;


    /**
     * 是否允许执行某个行为
     */
    public static boolean allowClick() {
        long nowTime = System.currentTimeMillis();

        if (nowTime - lastClickTime < 500) {
            return false;
        }

        lastClickTime = nowTime;
        return true;
    }
}
