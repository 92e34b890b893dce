/*
 * A pager title that adds to its base class's colour blending. It scales with the enter and leave
 * fractions, switches to a bold face when selected and restores the normal face when deselected.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Pager title that grows to full size as it becomes selected (from minScale) and turns bold;
 * the optional int is the horizontal padding in dp.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float minScale = 0.8f;
    private Typeface normalTypeface = Typeface.DEFAULT;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ScaleTransitionPagerTitleView(Context context, int paddingDp) {
        super(context);
        // Converts dp to pixels and rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28 px.
        int padding = (int) (paddingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
    }

    public void setTypefaceNormal(Typeface typeface) {
        // Kept so onDeselected can restore it after the bold face.
        normalTypeface = typeface;
        setTypeface(typeface);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(normalTypeface);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale grows from minScale to 1 as the title enters: minScale 0.8 at 50% gives 0.9.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: shrinks from 1 toward minScale as the title leaves, so 0.8 at 50%
        // again gives 0.9.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }
}
