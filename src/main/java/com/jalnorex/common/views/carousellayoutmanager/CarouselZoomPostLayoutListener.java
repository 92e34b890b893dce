package com.jalnorex.common.views.carousellayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Shrinks the children of a carousel by scaleMultiplier per item of distance from the centre.
 */
public class CarouselZoomPostLayoutListener {

    private final float scaleMultiplier;

    public CarouselZoomPostLayoutListener(float scaleMultiplier) {
        this.scaleMultiplier = scaleMultiplier;
    }

    /**
     * @param itemPositionToCenterDiff distance of the child from the centre, in items
     */
    @NonNull
    public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int itemCount, int maxTranslatedOffset) {
        float scale = Math.max(0f, 1.0f - scaleMultiplier * Math.abs(itemPositionToCenterDiff));
        return new ItemTransformation(scale, scale, 0, 0);
    }
}
