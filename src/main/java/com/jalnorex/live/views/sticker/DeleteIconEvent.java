package com.jalnorex.live.views.sticker;

import android.view.MotionEvent;

/**
 * Icon action that removes the current sticker when the icon is tapped.
 */
public class DeleteIconEvent implements StickerListener {

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onStickerTouch(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onStickerClick(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.removeCurrentSticker();
    }
}
