/*
 * Acts as a pager title for the MagicIndicator navigator by wrapping a SimplePagerTitleView set
 * through setTitleView. It forwards every selection and scroll callback and every content-bound
 * query to that view. setTitleView only stores the reference and does not add the view as a child,
 * and each forwarding method needs it to be set first.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeIndicatorTitle extends FrameLayout
        implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView {

    private SimplePagerTitleView titleView;

    public HomeIndicatorTitle(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.onDeselected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.onSelected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public int getContentBottom() {
        return titleView.getContentBottom();
    }

    @Override
    public int getContentLeft() {
        // The horizontal bounds are shifted by this container's left position in its parent; the
        // vertical bounds are passed through unchanged.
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
