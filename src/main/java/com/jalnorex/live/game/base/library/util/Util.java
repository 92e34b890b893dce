/*
 * Static helpers that turn polar coordinates into a point and convert alpha between a 0–1 float
 * and a 0–255 int.
 */
package com.jalnorex.live.game.base.library.util;

import android.graphics.PointF;

public class Util {
    /**
     * For example, r 10 and degrees 90 give roughly (0, 10).
     */
    public static PointF polarToPoint(double r, double degrees) {
        double radians = degrees * (Math.PI / 180);
        float x = (float) ((float) Math.cos(radians) * r);
        float y = (float) ((float) Math.sin(radians) * r);
        return new PointF(x, y);
    }

    /**
     * Values above 1 clamp to 255 and values below 0 to 0; others truncate, so 0.5 gives 127.
     */
    public static int alphaToInt(float alpha) {
        if (alpha > 1)
            return 255;
        if (alpha < 0)
            return 0;
        return (int) (alpha * 255);
    }


    /**
     * The reverse mapping clamps at both ends, so 128 gives about 0.502.
     */
    public static float intToAlpha(int alpha) {
        if (alpha >= 255)
            return 1;
        if (alpha <= 0)
            return 0;
        return (float) alpha / (float) 255;
    }
}
