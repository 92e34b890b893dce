package com.jalnorex.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the room's video on which effects and floating content are drawn.
 */
public class LiveOverlayView extends FrameLayout {

    public LiveOverlayView(Context context) {
        super(context);
    }

    public LiveOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
