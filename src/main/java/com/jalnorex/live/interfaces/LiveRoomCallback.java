package com.jalnorex.live.interfaces;

/**
 * A preview player's stream showed its first frame.
 */
public interface LiveRoomCallback {
    void onPlayerReady();
}
