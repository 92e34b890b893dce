/*
 * Draws a circular progress ring: a full background circle, plus an arc starting at 12 o'clock
 * whose sweep is curProgress divided by maxProgress, with both strokes the same width. onMeasure
 * forces a square view, onSizeChanged derives the center, radius and arc bounds from the width,
 * and onDraw reads them. Because of that, the geometry exists only after a size pass.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;

public class CircleProgress extends View {

    private int bgColor;
    private int progressColor;
    private float strokeWidth;
    private float maxProgress;
    private float curProgress;

    private Paint bgPaint;
    private Paint progressPaint;
    private RectF arcBounds;
    private float circleRadius;
    /**
     * Used as both the x and the y of the center, which works because onMeasure makes the view
     * square.
     */
    private float center;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        bgColor = ta.getColor(R.styleable.CircleProgress_cp_bg_color, 0x00000000);
        progressColor = ta.getColor(R.styleable.CircleProgress_cp_fg_color, 0x00000000);
        strokeWidth = ta.getDimension(R.styleable.CircleProgress_cp_stroke_width, 0);
        maxProgress = ta.getFloat(R.styleable.CircleProgress_cp_max_progress, 0);
        curProgress = ta.getFloat(R.styleable.CircleProgress_cp_cur_progress, 0);
        ta.recycle();
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(center, center, circleRadius, bgPaint);
        // The guards skip the arc when the maximum is zero, which avoids dividing by zero, and
        // when progress is zero or below. For example, 25 of 100 gives a 90 degree sweep ending at
        // 3 o'clock. A progress above the maximum gives a sweep over 360, which drawArc renders as
        // a full ring.
        if (maxProgress > 0 && curProgress > 0) {
            // Progress arc starts at 12 o'clock
            canvas.drawArc(arcBounds, -90, curProgress / maxProgress * 360f, false, progressPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Force a square view: height follows width
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 200 in any measure mode yields a 200 by 200 view; the incoming height spec is
        // ignored.
        int heightSpecCorrected = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpecCorrected);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Strokes are centered on their path, so insetting by half the stroke keeps the ring
        // inside the view. center is the exact midpoint: w 101 gives 50.5.
        float inset = strokeWidth / 2;
        center = w / 2f;
        // The radius equals half the width of the arc bounds, so the ring and the arc share one
        // circle. Width 100 with stroke 10 gives inset 5, bounds from 5 to 95 and radius 45.
        circleRadius = center - inset;

        arcBounds = new RectF();
        arcBounds.left = inset;
        arcBounds.top = inset;
        // Only w is used here, since height equals width after onMeasure.
        arcBounds.right = arcBounds.bottom = w - inset;
    }

    public void setCurProgress(float curProgress) {
        this.curProgress = curProgress;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        // No invalidate here, so a new maximum appears at the next redraw, such as one triggered
        // by setCurProgress.
        this.maxProgress = maxProgress;
    }
}
