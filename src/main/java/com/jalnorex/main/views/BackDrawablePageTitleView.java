/*
 * Pager tab title that swaps its background between a normal and a selected Drawable as the
 * indicator reports deselection and selection.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 切换背景的指示器(在设置了一个背景没有选中时的和一个被选中的背景)
 */
public class BackDrawablePageTitleView extends SimplePagerTitleView {

    /**
     * Both drawables are null until set, and setBackground(null) then clears the background on
     * that state change.
     */
    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    public BackDrawablePageTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackground(normalDrawable);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setBackground(selectedDrawable);
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }
}
