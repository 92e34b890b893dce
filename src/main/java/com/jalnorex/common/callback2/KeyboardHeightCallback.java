/*
 * Single-method callback taking two int measures, visibleHeight and topDiffHeight.
 */
package com.jalnorex.common.callback2;

public interface KeyboardHeightCallback {
    void onKeyboardHeightChanged(int visibleHeight, int topDiffHeight);
}
