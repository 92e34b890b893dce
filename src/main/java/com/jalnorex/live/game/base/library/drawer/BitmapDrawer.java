/*
 * Draws a bitmap through BaseDrawer's transforms. Filtering keeps scaled and rotated bitmaps
 * smooth, and the drawer's size is the bitmap's size in pixels.
 */
package com.jalnorex.live.game.base.library.drawer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a bitmap.
 */
public class BitmapDrawer extends BaseDrawer {

    private final Bitmap bitmap;

    public BitmapDrawer(Bitmap bitmap) {
        super(new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.bitmap = bitmap;
    }

    @Override
    protected void drawObject(Canvas canvas, float x, float y, int transparency) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    @Override
    public float getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public float getHeight() {
        return bitmap.getHeight();
    }
}
