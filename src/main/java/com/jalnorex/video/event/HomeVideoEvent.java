package com.jalnorex.video.event;

/**
 * Posted when the home video tab becomes visible (true) or hidden (false), so its player can
 * resume or pause.
 */
public class HomeVideoEvent {
    private final boolean visible;

    public HomeVideoEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
