package com.jalnorex.live.views;

/**
 * The anchor's camera view as the function panel reads it: whether the flash and the mirror are on.
 */
public interface LiveRoomHolder {

    boolean isFlashOpen();

    boolean isMirror();
}
