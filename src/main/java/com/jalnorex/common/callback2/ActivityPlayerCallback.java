package com.jalnorex.common.callback2;

/**
 * Face (emoji) panel events of a chat or comment input.
 */
public interface ActivityPlayerCallback {
    void onFaceClick(String key, int resId);

    void onFaceDeleteClick();
}
