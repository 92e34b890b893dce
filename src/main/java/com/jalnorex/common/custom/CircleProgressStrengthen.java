/*
 * Draws a circular ring with up to two progress arcs from 12 o'clock, one for secProgress and one
 * for thirProgress, each scaled by maxProgress. Both arcs are stroked wider than the background
 * ring. onSizeChanged builds one bounds rectangle that both arcs share. onDraw paints the second
 * arc first and the third over it, and setting either progress value triggers a redraw.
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

public class CircleProgressStrengthen extends View {

    private int bgColor;
    private int secColor;
    private int thirColor;
    private float strokeWidth;
    private float maxProgress;
    private float secProgress;
    private float thirProgress;

    /**
     * Raw pixels, not scaled by density, added to the stroke width of both arcs; each arc edge
     * extends 1.5 pixels past the background ring on either side.
     */
    private float extraStrokeWidth = 3f;
    private Paint bgPaint;
    private Paint secPaint;
    private Paint thirPaint;
    private RectF secArcBounds;
    private RectF thirArcBounds;
    private float circleRadius;
    private float center;

    public CircleProgressStrengthen(Context context) {
        this(context, null);
    }

    public CircleProgressStrengthen(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressStrengthen(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressStrengthen);
        bgColor = ta.getColor(R.styleable.CircleProgressStrengthen_cps_bg_color, 0x00000000);
        secColor = ta.getColor(R.styleable.CircleProgressStrengthen_cps_sg_color, 0x00000000);
        thirColor = ta.getColor(R.styleable.CircleProgressStrengthen_cps_tg_color, 0x00000000);
        strokeWidth = ta.getDimension(R.styleable.CircleProgressStrengthen_cps_stroke_width, 0);
        maxProgress = ta.getFloat(R.styleable.CircleProgressStrengthen_cps_max_progress, 0);
        // The XML current-progress value feeds the third progress. secProgress stays zero until
        // setSecProgress is called, and until then onDraw shows only the background ring.
        thirProgress = ta.getFloat(R.styleable.CircleProgressStrengthen_cps_cur_progress, 0);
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

        secPaint = new Paint();
        secPaint.setAntiAlias(true);
        secPaint.setDither(true);
        secPaint.setColor(secColor);
        secPaint.setStyle(Paint.Style.STROKE);
        secPaint.setStrokeWidth(strokeWidth + extraStrokeWidth);
        secArcBounds = new RectF();

        thirPaint = new Paint();
        thirPaint.setAntiAlias(true);
        thirPaint.setDither(true);
        thirPaint.setColor(thirColor);
        thirPaint.setStyle(Paint.Style.STROKE);
        thirPaint.setStrokeWidth(strokeWidth + extraStrokeWidth);
        thirArcBounds = new RectF();
    }

    public float getSecProgress() {
        return secProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(center, center, circleRadius, bgPaint);
        // secPaint's color is chosen again on every draw, because it depends on whether
        // thirProgress is zero at that moment.
        if (maxProgress > 0 && secProgress > 0) {
            // Without a third progress the second arc takes the third color
            if (thirProgress == 0)
                secPaint.setColor(thirColor);
            else
                secPaint.setColor(secColor);

            canvas.drawArc(secArcBounds, -90, secProgress / maxProgress * 360f, false, secPaint);
        }
        // The third arc appears only while secProgress is also positive. Since it is drawn last,
        // it covers the shared start: with sec 60, third 20 and max 100, the third color spans 0
        // to 72 degrees and the second color shows from 72 to 216.
        if (maxProgress > 0 && thirProgress > 0) {
            if (secProgress > 0)  {
                canvas.drawArc(thirArcBounds, -90, thirProgress / maxProgress * 360f, false, thirPaint);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Force a square view: height follows width
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecCorrected = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpecCorrected);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float inset = strokeWidth / 2;
        center = w / 2;
        // The background ring's radius equals half the bounds width, so the ring runs along the
        // center line of the arcs' strokes.
        circleRadius = center - inset;

        thirArcBounds = new RectF();
        thirArcBounds.left = inset;
        thirArcBounds.top = inset;
        thirArcBounds.right = thirArcBounds.bottom = w - inset;

        // Both fields now point to one RectF, so the two arcs always follow the same circle.
        secArcBounds = thirArcBounds;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setSecProgress(float secProgress) {
        this.secProgress = secProgress;
        // invalidate schedules onDraw, so the new sweep appears on the next frame.
        invalidate();
    }

    public void setThirProgress(float thirProgress) {
        this.thirProgress = thirProgress;
        invalidate();
    }
}
