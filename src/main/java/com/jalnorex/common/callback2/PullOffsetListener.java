package com.jalnorex.common.callback2;

/**
 * Vertical offset of a pulled panel (soft keyboard) changed from oldKeyOff to keyOff.
 */
public interface PullOffsetListener {
    void onPullOffset(int oldKeyOff, int keyOff);
}
