/*
 * Scales ViewPager pages by their offset from the centre, so the centred page is full size and its
 * neighbours shrink toward fixed edge factors.
 */
package com.jalnorex.main.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.utils.DebugLog;

public class TransFormer implements ViewPager.PageTransformer {
    /**
     * Used only for pages outside [-1, 1]; pages inside that range use the literals 0.128 and
     * 0.115, which equal 1 minus these defaults.
     */
    public static float edgeScaleX = 0.872F;
    public static float edgeScaleY = 0.885F;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleX(edgeScaleX);
            page.setScaleY(edgeScaleY);
            DebugLog.logError("info", "缩放：position < -1 || position > 1");
        } else if (position <= 1) { // [-1,1]
            float zoomRate = 1.0f - Math.abs(position);
            float amplification = Math.max(edgeScaleX, zoomRate);
            if (position < 0) {
                DebugLog.logError("info", "缩放：position < 0");
                // Scale falls linearly from 1 at the centre to the edge values at ±1; at position
                // -0.5 scaleX is 1 - 0.064 = 0.936 and scaleY is 1 - 0.0575 = 0.9425.
                page.setScaleX(1 + 0.128F * position);
                page.setScaleY(1 + 0.115F * position);
            } else {
                // Mirror of the negative side; at position 1 this gives 0.872 and 0.885, matching
                // the outer branch so the scale has no jump at the edge.
                page.setScaleX(1 - 0.128F * position);
                page.setScaleY(1 - 0.115F * position);
                DebugLog.logError("info", "缩放：position <= 1 >=0");
            }
        }
    }
}
