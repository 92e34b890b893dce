/*
 * Vertical or horizontal LinearLayoutManager that reports it cannot scroll in either direction. A
 * RecyclerView using it still lays out items but does not move under drag or fling. It can only be
 * built with the XML-style four-argument constructor.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
