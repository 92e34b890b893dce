/*
 * Paints one object at a position with alpha, scale and rotation, and reports its size.
 */
package com.jalnorex.live.game.base.library;

import android.graphics.Canvas;

public interface Drawer {
    void draw(Canvas canvas, float x, float y, int alpha,
              float scaleX, float scaleY, float rotateDegree);

    float getWidth();

    float getHeight();
}
