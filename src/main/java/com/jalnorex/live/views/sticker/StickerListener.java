package com.jalnorex.live.views.sticker;

import android.view.MotionEvent;

/**
 * What a StickerIcon does when it is pressed, dragged and released.
 */
public interface StickerListener {

    void onStickerDown(StickerView stickerView, MotionEvent motionEvent);

    void onStickerTouch(StickerView stickerView, MotionEvent motionEvent);

    void onStickerClick(StickerView stickerView, MotionEvent motionEvent);
}
