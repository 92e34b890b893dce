package com.jalnorex.live.views.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A round handle drawn on a corner of the current sticker. Gravity: 0 top left, 1 top right,
 * 2 bottom left, 3 bottom right. Its event says what pressing it does.
 */
public class StickerIcon {

    private final Drawable drawable;
    private final int gravity;
    private StickerListener iconEvent;
    private float x;
    private float y;
    private final float radius;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        int size = drawable != null ? Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) : 0;
        this.radius = Math.max(size / 2f, 30f);
    }

    public void setIconEvent(StickerListener iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerListener getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }
}
