package com.jalnorex.live.views.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A picture placed on a StickerView. The matrix holds where it stands, how big it is and how it
 * is turned; width and height are its unscaled size.
 */
public abstract class Sticker {

    protected Matrix matrix = new Matrix();

    public abstract void draw(@NonNull Canvas canvas);

    public abstract Drawable getBackground();

    public abstract int getWidth();

    public abstract int getHeight();

    public void release() {
    }

    /** Corners after the matrix, as x0,y0 (top left), x1,y1 (top right), x2,y2, x3,y3. */
    float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    float getScale() {
        return matrix.mapRadius(1f);
    }

    public float getCurrentWidth() {
        return getWidth() * getScale();
    }

    public float getCurrentHeight() {
        return getHeight() * getScale();
    }

    /** Whether the point, in view coordinates, falls on the sticker. */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
