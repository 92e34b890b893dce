/*
 * Draws an inline drawable vertically centred in its text line. getSize reports the width from the
 * drawable's bounds and sets ascent and descent around the drawable's midpoint. draw then shifts
 * the canvas so the bounds' height sits centred between the line's top and bottom.
 */
package com.jalnorex.common.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Kept so that getSize still has bounds to measure when getDrawable returns null.
     */
    private Drawable drawable;

    public CenteredImageSpan(Drawable b) {
        super(b);
        this.drawable = b;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // Line top 0 and bottom 60 with a bounds bottom of 40 gives (60 - 40) / 2 + 0 = 10.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2
                + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d == null) {
            d = drawable;
        }
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int fontY = (int) (fontHeight / 4);
            // A font height of 40 and a drawable height of 30 give centerY 15 and fontY 10, so
            // ascent is -25 and descent is 5.
            fm.ascent = -fontY - centerY;

            fm.top = fm.ascent;

            fm.descent = centerY - fontY;
            fm.bottom = fm.descent;
        }

        return rect.right;
    }
}
