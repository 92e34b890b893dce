package com.jalnorex.live.custom.LoopView;

import android.view.MotionEvent;

/**
 * Sees every touch event the wheel receives, whether or not the wheel acts on it.
 */
public interface OnLoopViewTouchListener {
    void onTouch(MotionEvent event);
}
