/*
 * Draws a translucent white bar behind the label's text whose width follows a progress value held
 * between 0 and 100. setProgress clamps and stores the value and asks for a redraw, and onDraw
 * paints the bar before the text.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text label whose background fills from the left with the progress (0-100) it is given.
 */
public class ProgressTextView extends AppCompatTextView {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0x66FFFFFF);
    }

    public void setProgress(int progress) {
        // Clamping keeps the bar inside the view: 150 is stored as 100 and -5 as 0, so onDraw
        // never draws past the right edge.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            // The width is scaled as a float, so a 200 px wide view at progress 40 covers 0 to 80
            // px.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        }
        // The superclass draws the text after the bar, so the text stays on top of the fill.
        super.onDraw(canvas);
    }
}
