package com.jalnorex.live.views.sticker;

/**
 * Told what the user did to a sticker of a StickerView.
 */
public interface StickerOperationListener {

    void onStickerZoomFinished(Sticker sticker);

    void onStickerDragFinished(Sticker sticker);

    void onStickerDeleted(Sticker sticker);

    void onStickerClicked(Sticker sticker, boolean isEmpty);
}
