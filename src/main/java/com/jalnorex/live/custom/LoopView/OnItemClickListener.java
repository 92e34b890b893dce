package com.jalnorex.live.custom.LoopView;

import android.view.View;

/**
 * The item at position was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position, View item);
}
