package com.jalnorex.live.custom.LoopView;

import android.view.View;

/**
 * The wheel came to rest with the item at position in front.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int position, View item);
}
