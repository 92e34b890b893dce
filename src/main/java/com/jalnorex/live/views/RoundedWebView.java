/*
 * Draws a WebView with rounded corners: after the normal drawing, when a nonzero radius is set, it
 * erases every pixel outside a rounded rectangle covering the visible area. onSizeChanged records
 * the size that onDraw uses, and with radius 0 the view draws like a plain WebView.
 */
package com.jalnorex.live.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RoundedWebView extends WebView {

    // 设置webView圆角的半径
    private int cornerRadius = 0;

    // 当前控件的宽高
    private int viewWidth;
    private int viewHeight;

    /**
     * 创建相应的画笔
     */
    private Paint createClearPaint() {
        Paint clearPaint = new Paint();
        // 填充颜色
        clearPaint.setStyle(Paint.Style.FILL);
        // 设置抗锯齿
        clearPaint.setAntiAlias(true);
        // 设置混合模式
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return clearPaint;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius 0, the default, skips the clearing pass.
        if (0 == cornerRadius) {
            return;
        }

        Path path = new Path();
        // INVERSE_WINDING fills everything outside the rounded rectangle, so the CLEAR paint
        // erases only the corner areas.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        // The rectangle is offset by the scroll position because the canvas is in content
        // coordinates; for example with scrollY 500 and height 300 it spans 500 to 800, the part
        // on screen.
        RectF rectF = new RectF(getScrollX(), getScrollY(), getScrollX() + viewWidth, getScrollY() + viewHeight);
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);

        canvas.drawPath(path, createClearPaint());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public RoundedWebView(Context context) {
        super(context);
    }

    public RoundedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The radius is used in pixels as given; it takes effect on the next draw, since nothing here
     * invalidates the view.
     */
    public void setRadius(int radius) {
        cornerRadius = radius;
    }
}
