package com.jalnorex.live.views;

import com.jalnorex.live.utils.RoundRectOutlineProvider;

/**
 * The rounded-corner outline the play views use; the same outline as RoundRectOutlineProvider.
 */
public class RoundOutlineProvider extends RoundRectOutlineProvider {

    public RoundOutlineProvider(float radius) {
        super(radius);
    }
}
