/*
 * Draws the tab indicator for a MagicIndicator navigator. onPositionDataProvide stores the title
 * cells. Each onPageScrolled blends the line's edges between the current and next cell and
 * rebuilds the gradient to span the new line, and onDraw paints the rounded rectangle held in
 * lineRect. Setters only store values, so their effect shows on the next scroll. Until the first
 * scroll lineRect is all zeros and nothing visible is drawn.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Rounded line under the selected title, filled with a horizontal gradient, following the pager
 * as it scrolls. Mode 0 spans the whole title cell, 1 the title text, 2 a fixed lineWidth
 * centred on the title; xOffset shrinks modes 0 and 1 on both sides, yOffset lifts the line.
 */
public class GradientPagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions;
    private int mode;
    private float xOffset;
    private float yOffset;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int startColor;
    private int endColor;

    public GradientPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Clamps the index into the list, so position + 1 on the last page yields the last cell again
     * and the line stays put. The list must not be empty.
     */
    private PositionData at(int index) {
        int i = Math.max(0, Math.min(index, positions.size() - 1));
        return positions.get(i);
    }

    private float left(PositionData d) {
        if (mode == MODE_MATCH_EDGE) return d.mLeft + xOffset;
        if (mode == MODE_WRAP_CONTENT) return d.mContentLeft + xOffset;
        // Any mode other than 0 or 1 centres lineWidth in the cell: mLeft 100, width 80 and
        // lineWidth 30 give left 125 and right 155.
        return d.mLeft + (d.width() - lineWidth) / 2;
    }

    private float right(PositionData d) {
        if (mode == MODE_MATCH_EDGE) return d.mRight - xOffset;
        if (mode == MODE_WRAP_CONTENT) return d.mContentRight - xOffset;
        return d.mLeft + (d.width() + lineWidth) / 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = at(position);
        PositionData next = at(position + 1);
        // Linear blend by the scroll fraction: a left of 125 now and 205 on the next cell, at
        // offset 0.5, gives 165.
        lineRect.left = left(current) + (left(next) - left(current)) * positionOffset;
        lineRect.right = right(current) + (right(next) - right(current)) * positionOffset;
        // The line sits yOffset above the view's bottom edge and is lineHeight tall.
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        // The gradient spans the line's own extent, so it is rebuilt on every scroll to keep the
        // start and end colours at the line's two ends.
        paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }
}
