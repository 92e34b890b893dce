/*
 * Annotation with source retention that groups eight int scale-mode constants, numbered 0 through
 * 7, for marking int parameters and fields.
 */
package com.jalnorex.common.frame_animation.frameview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FrameScaleType {
    int MATRIX = 0;

    int FIT_XY = 1;

    int FIT_START = 2;

    int FIT_CENTER = 3;

    int FIT_END = 4;

    int CENTER = 5;

    int CENTER_CROP = 6;

    int CENTER_INSIDE = 7;
}
