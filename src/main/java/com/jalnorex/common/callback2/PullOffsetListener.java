package com.jalnorex.common.callback2;

/**
 * Vertical offset of a pulled panel (soft keyboard) changed from oldKeyOff to keyOff: a
 * KeyboardHeightCallback whose change arrives as onPullOffset.
 */
public interface PullOffsetListener extends KeyboardHeightCallback {
    void onPullOffset(int oldKeyOff, int keyOff);

    @Override
    default void onKeyboardHeightChanged(int visibleHeight, int topDiffHeight) {
        onPullOffset(visibleHeight, topDiffHeight);
    }
}
