/*
 * Turns a linear animation fraction into an eased one along a cubic Bezier curve fixed at (0,0)
 * and (1,1), with control points p1 and p2. It scans 4096 evenly spaced curve parameters for the
 * first one whose x reaches the input, then returns the y of that sample.
 */
package com.jalnorex.live.utils;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {
    private final PointF p1 = new PointF();
    private final PointF p2 = new PointF();
    private int lastIndex=0;

    public BezierInterpolator(float p1x, float p1y, float p2x, float p2y) {
        p1.x = p1x;
        p1.y = p1y;
        p2.x = p2x;
        p2.y = p2y;
    }

    @Override
    public float getInterpolation(float input) {
        double t = input;
        // The scan resumes from the sample found on the previous call, so steadily rising inputs
        // skip the samples already passed; if that sample already lies past the input, as when the
        // animation restarts, the scan starts again from 0.
        if (cubicBezier(lastIndex * 1.0f / 4096, 0.0, p1.x, p2.x, 1.0) > input) {
            lastIndex = 0;
        }
        for (int i = lastIndex; i < 4096; i++) {
            t = i * 1.0f / 4096;
            double x = cubicBezier(t, 0.0, p1.x, p2.x, 1.0);
            if (x >= input){
                lastIndex=i;
                break;
            }
        }
        double y = cubicBezier(t, 0.0, p1.y, p2.y, 1.0);
        // Outputs above 0.999 snap to exactly 1, and the cached start resets so the next run scans
        // from the beginning.
        if (y > 0.999) {
            y = 1.0;
            lastIndex=0;
        }
        return (float) y;
    }

    public static double cubicBezier(double t, double p0, double p1, double p2, double p3) {
        double u = 1 - t;

        return u * u * u * p0 + u * u * 3 * t * p1 + u * 3 * (t * t) * p2 + t * t * t * p3;
    }

}
