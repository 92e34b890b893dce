package com.jalnorex.common.custom;

import android.content.Context;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Wraps a SimplePagerTitleView and forwards every call to it. setTitleView must run before any of
 * them, since each one dereferences titleView.
 */
public class HomeIndicatorTitle extends FrameLayout
        implements net.lucode.hackware.magicindicator.buildins.commonnavigator.a.b {

    private SimplePagerTitleView titleView;

    public HomeIndicatorTitle(Context context) {
        super(context);
    }

    /**
     * Passes the arguments through unchanged, as do the next three methods.
     */
    @Override
    public void a(int index, int totalCount) {
        titleView.a(index, totalCount);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        titleView.b(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void c(int index, int totalCount) {
        titleView.c(index, totalCount);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        titleView.d(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public int getContentBottom() {
        return titleView.getContentBottom();
    }

    @Override
    public int getContentLeft() {
        // Left and right are shifted by this view's left position; top and bottom pass through
        // unshifted.
        return titleView.getContentLeft() + getLeft();
    }

    @Override
    public int getContentRight() {
        return titleView.getContentRight() + getLeft();
    }

    @Override
    public int getContentTop() {
        return titleView.getContentTop();
    }

    public SimplePagerTitleView getTitleView() {
        return titleView;
    }

    public void setTitleView(SimplePagerTitleView titleView) {
        this.titleView = titleView;
    }
}
