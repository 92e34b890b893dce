/*
 * Pager tab title that swaps its background between two drawable resource ids on deselection and
 * selection.
 */
package com.jalnorex.main.views;

import android.content.Context;

import androidx.annotation.DrawableRes;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BackResPageTitleView extends SimplePagerTitleView {
    /**
     * Both ids are 0 until set, and setBackgroundResource(0) removes the background for that
     * state.
     */
    private int normalRes;
    private int selectedRes;

    public BackResPageTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackgroundResource(normalRes);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setBackgroundResource(selectedRes);
    }

    public void setNormalRes(@DrawableRes int normalRes) {
        this.normalRes = normalRes;
    }

    public void setSelectedRes(@DrawableRes int selectedRes) {
        this.selectedRes = selectedRes;
    }
}
