/*
 * Parses a decimal int, giving 0 for null, non-numeric or out-of-range text.
 */
package com.jalnorex.live.utils;

public class SafeIntParser {

    public static int parseIntOrZero(String s) {
        int ret = 0;

        try {
            ret = Integer.parseInt(s);
        } catch (Throwable e) {
            ret = 0;
        }
        return ret;
    }
}
