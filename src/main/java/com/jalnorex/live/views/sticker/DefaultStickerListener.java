/*
 * Default sticker listener: touches go to the view's own touch handling, down events are ignored,
 * and clicks reach the view's operation listener if one is registered.
 */
package com.jalnorex.live.views.sticker;

import android.view.MotionEvent;

public  class DefaultStickerListener implements StickerListener {
        @Override
        public void onStickerTouch(StickerView stickerView, MotionEvent motionEvent) {
            stickerView.handleStickerTouch(motionEvent);
        }

        @Override
        public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
        }

        @Override
        public void onStickerClick(StickerView stickerView, MotionEvent motionEvent) {
            if (stickerView.getOnStickerOperationListener()!=null){
                // The flag passed is true only when the view holds no stickers.
                stickerView.getOnStickerOperationListener().onStickerClicked(stickerView.getCurrentSticker(), stickerView.getStickerCount() == 0);
            }
        }
    }
