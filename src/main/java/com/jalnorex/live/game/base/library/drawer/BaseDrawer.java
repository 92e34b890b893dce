package com.jalnorex.live.game.base.library.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnorex.live.game.base.library.Drawer;

/**
 * Applies position, rotation (about the pivot), scale and opacity to the canvas, then lets the
 * subclass draw its content at the origin.
 */
public abstract class BaseDrawer implements Drawer {

    protected final Paint paint;
    protected float pivotX;
    protected float pivotY;

    protected BaseDrawer(Paint paint) {
        this.paint = paint;
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void draw(Canvas canvas, float x, float y, int alpha, float scaleX, float scaleY, float rotateDegree) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotateDegree, pivotX, pivotY);
        canvas.scale(scaleX, scaleY, pivotX, pivotY);
        paint.setAlpha(alpha);
        drawObject(canvas, 0, 0, alpha);
        canvas.restore();
    }

    protected abstract void drawObject(Canvas canvas, float x, float y, int transparency);
}
