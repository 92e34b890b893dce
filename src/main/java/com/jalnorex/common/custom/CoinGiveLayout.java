/*
 * Paints a filled bubble behind this FrameLayout's children: a rounded rectangle covering the view
 * except a bottom strip arrowHeight tall, plus a triangle hanging into that strip. Colors and
 * sizes come from XML attributes read once in the constructor. onSizeChanged records the size and
 * sets the rectangle, and dispatchDraw paints both shapes before the children.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalnorex.common.R;

public class CoinGiveLayout extends FrameLayout {

    private int bgColor;
    private float radius;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowOffsetX;
    private float cornerDiameter;

    private RectF bounds;
    private Paint fillPaint;
    private int viewWidth;
    private int viewHeight;

    public CoinGiveLayout(Context context) {
        this(context, null);
    }

    public CoinGiveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinGiveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoinGiveLayout);
        bgColor = ta.getColor(R.styleable.CoinGiveLayout_cgl_bg_color, 0x00000000);
        radius = ta.getDimension(R.styleable.CoinGiveLayout_cgl_radius, 0);
        arrowWidth = ta.getDimension(R.styleable.CoinGiveLayout_cgl_arrow_width, 0);
        arrowHeight = ta.getDimension(R.styleable.CoinGiveLayout_cgl_arrow_height, 0);
        arrowOffsetX = ta.getDimension(R.styleable.CoinGiveLayout_cgl_arrow_offset_x, 0);
        ta.recycle();

        initPaint();
        cornerDiameter = radius * 2;
        bounds = new RectF();
    }

    private void initPaint() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(bgColor);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The same radius is used for both the x and y corner rounding.
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);

        // Triangular arrow below the rounded rectangle, near the right edge
        if (arrowHeight > 0 && arrowWidth > 0) {
            Path arrowPath = new Path();
            // With width 200, height 60, arrowWidth 20, arrowHeight 8 and offset 10, the vertices
            // are (170, 52), (170, 60) and (190, 52). Its left side is vertical, its point is at
            // the bottom, and arrowOffsetX is the gap from its right corner to the view's right
            // edge.
            arrowPath.moveTo(viewWidth - arrowWidth - arrowOffsetX, viewHeight - arrowHeight);
            arrowPath.rLineTo(0, arrowHeight);
            arrowPath.rLineTo(arrowWidth, -arrowHeight);
            arrowPath.close();
            canvas.drawPath(arrowPath, fillPaint);
        }
        // The shapes are painted first, so the children draw over them.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        // Leaves room for the arrow: height 60 with arrowHeight 8 gives bottom 52. A height not
        // larger than arrowHeight gives bottom 0, an empty rectangle.
        bounds.bottom = h - arrowHeight > 0 ? h - arrowHeight : 0;
    }
}
