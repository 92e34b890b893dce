/*
 * Draws a grey bar with a coloured span and two white round handles, and maps touches to whole
 * percentages. Pixel positions and percentages are converted through barStart and barWidth, which
 * inset the bar by one handle radius so the end circles fit. A touch-down picks one handle and
 * keeps it in dragging until the touch ends; each move or release then moves that handle, clamps
 * it against the other, redraws and reports to the listener.
 */
package com.jalnorex.video.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two handles that choose a part of a whole, as percentages 0..100 (left never past
 * right). Dragging a handle reports the range; touching one reports which.
 */
public class RangeSlider extends View {
    public static final int TYPE_LEFT = 1;
    public static final int TYPE_RIGHT = 2;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Eight density-independent pixels in px; the bar stroke is half of it and the view height
     * four times it.
     */
    private final float handleRadius;
    private int leftProgress = 0;
    private int rightProgress = 100;
    /**
     * 0 while no handle is held, otherwise TYPE_LEFT or TYPE_RIGHT.
     */
    private int dragging;
    private RangeChangeListener rangeChangeListener;

    public interface RangeChangeListener {
        void onKeyDown(int type);

        void onRangeChanged(int type, int leftProgress, int rightProgress);
    }

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 8 * getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.GRAY);
        rangePaint.setColor(Color.rgb(255, 80, 130));
        handlePaint.setColor(Color.WHITE);
        barPaint.setStrokeWidth(handleRadius / 2);
        rangePaint.setStrokeWidth(handleRadius / 2);
    }

    public void setRangeChangeListener(RangeChangeListener listener) {
        this.rangeChangeListener = listener;
    }

    /**
     * Back to the whole: 0 to 100.
     */
    public void resetRange() {
        leftProgress = 0;
        rightProgress = 100;
        // Only redraws; the listener is not told of the reset.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (handleRadius * 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The bar is inset by one radius so a handle at 0 or 100 is drawn fully inside the padding.
     */
    private float barStart() {
        return getPaddingLeft() + handleRadius;
    }

    private float barWidth() {
        // At least 1, so progressAt never divides by zero before the view has a width.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * handleRadius);
    }

    private float xOf(int progress) {
        return barStart() + barWidth() * progress / 100f;
    }

    /**
     * Example: paddingLeft 0, radius 16 px, width 232 gives barWidth 200; a touch at x 116 gives
     * (116 - 16) * 100 / 200 = 50. Touches beyond either end clamp to 0 or 100.
     */
    private int progressAt(float x) {
        int p = Math.round((x - barStart()) * 100 / barWidth());
        return Math.max(0, Math.min(100, p));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(barStart(), cy, barStart() + barWidth(), cy, barPaint);
        canvas.drawLine(xOf(leftProgress), cy, xOf(rightProgress), cy, rangePaint);
        canvas.drawCircle(xOf(leftProgress), cy, handleRadius, handlePaint);
        canvas.drawCircle(xOf(rightProgress), cy, handleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider returns false, so the touch is left for views behind it.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (leftProgress == rightProgress) {
                    // Handles together: take the one that can still move toward the touch.
                    dragging = rightProgress == 100 || (leftProgress > 0 && x < xOf(leftProgress)) ? TYPE_LEFT : TYPE_RIGHT;
                } else {
                    // Picks the nearer handle; an equal distance goes to the left one.
                    dragging = Math.abs(x - xOf(leftProgress)) <= Math.abs(x - xOf(rightProgress)) ? TYPE_LEFT : TYPE_RIGHT;
                }
                if (rangeChangeListener != null) {
                    rangeChangeListener.onKeyDown(dragging);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging == 0) {
                    return false;
                }
                // The held handle is clamped against the other so left never exceeds right; with
                // left at 60, dragging right to 40 stops it at 60.
                int p = progressAt(x);
                if (dragging == TYPE_LEFT) {
                    leftProgress = Math.min(p, rightProgress);
                } else {
                    rightProgress = Math.max(p, leftProgress);
                }
                invalidate();
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(dragging, leftProgress, rightProgress);
                }
                // A release reports the final position first, then clears the hold.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dragging = 0;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the hold without reporting a change.
                dragging = 0;
                return true;
            default:
                return false;
        }
    }
}
