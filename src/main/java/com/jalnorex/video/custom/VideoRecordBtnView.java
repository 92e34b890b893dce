/*
 * Draws a ring whose thickness follows a percentage. setRate clamps the value to 0–100, maps it
 * linearly between the minimum and maximum widths from attributes, and redraws only when the
 * thickness changes; reset restores the start width. The view is made square by forcing its height
 * to the width, and the ring's outer radius is half that width.
 */
package com.jalnorex.video.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnorex.video.R;

public class VideoRecordBtnView extends View {
    private Paint paint;
    private Path outerPath;
    private Path innerPath;

    private int maxWidth;
    private int minWidth;
    private int radius;
    private int currentWidth;
    private int startWidth;
    // 百分比
    private int rate;

    public VideoRecordBtnView(Context context) {
        this(context, null);
    }

    public VideoRecordBtnView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecordBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoRecordBtnView);
        maxWidth = (int) typedArray.getDimension(R.styleable.VideoRecordBtnView_vrb_max_width, 0);
        minWidth = (int) typedArray.getDimension(R.styleable.VideoRecordBtnView_vrb_min_width, 0);
        startWidth = (int) typedArray.getDimension(R.styleable.VideoRecordBtnView_vrb_start_width, 0);
        int color = typedArray.getColor(R.styleable.VideoRecordBtnView_vrb_color, 0);
        typedArray.recycle();
        // rate starts at 100 while the thickness starts at startWidth, so setRate(100) returns
        // early and startWidth stays until another rate is set.
        rate = 100;
        currentWidth = startWidth;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        outerPath = new Path();
        innerPath = new Path();
    }

    private int computeWidth() {
        float delta = maxWidth - minWidth;
        // Example: min 4, max 20, rate 50 gives 4 + 16 × 50 / 100 = 12.
        return (int) (minWidth + delta * rate / 100);
    }

    public void setRate(int rate) {
        if (rate < 0) {
            rate = 0;
        }
        if (rate > 100) {
            rate = 100;
        }
        if (this.rate == rate) {
            return;
        }

        this.rate = rate;
        int computeRadius = computeWidth();

        // Integer truncation can map neighbouring rates to the same width; then nothing is
        // redrawn.
        if (currentWidth == computeRadius) {
            return;
        }
        currentWidth = computeRadius;
        invalidate();
    }

    public void reset() {
        currentWidth = startWidth;
        rate = 100;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outerPath.reset();
        outerPath.addCircle(radius, radius, radius, Path.Direction.CW);
        innerPath.reset();
        // The inner circle's radius is reduced by currentWidth, so the DIFFERENCE leaves a ring
        // currentWidth thick.
        innerPath.addCircle(radius, radius, radius - currentWidth, Path.Direction.CW);
        outerPath.op(innerPath, Path.Op.DIFFERENCE);
        canvas.drawPath(outerPath, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec becomes EXACTLY the width's size, making the view square.
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Outer radius and centre both come from half the width.
        radius = w / 2;
    }
}
