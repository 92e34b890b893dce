/*
 * Draws a rounded rectangle behind the text: filled with the checked colour when checked, outlined
 * with a 1dp stroke in the normal colour otherwise. onSizeChanged fixes the rectangle, setColors
 * and setRadius supply the styling, and setChecked switches both the drawing mode and the text
 * colour.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.common.utils.DensityUtils;

public class BgTextView extends AppCompatTextView {
    private RectF bounds;
    private Paint strokePaint = new Paint();
    private Paint fillPaint;
    private int cornerRadius;
    private int strokeWidth;
    private int normalBgColor;
    private int checkedBgColor;
    private int normalTextColor;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public BgTextView(@NonNull Context context) {
        this(context, null);
    }

    public BgTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both paints are configured once here; afterwards only their colours change, in onDraw.
     */
    public BgTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokeWidth = DensityUtils.dp2px(1);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        bounds = new RectF();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setColors(int bgNormal, int bgChecked, int textNormal) {
        this.normalBgColor = bgNormal;
        this.checkedBgColor = bgChecked;
        this.normalTextColor = textNormal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A colour of 0 counts as unset and leaves the paint's current colour, which is black for
        // a fresh Paint.
        if (checked) {
            if (fillPaint != null) {
                if (checkedBgColor != 0)
                    fillPaint.setColor(checkedBgColor);

                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
            }
        } else {
            if (strokePaint != null) {
                if (normalBgColor != 0)
                    strokePaint.setColor(normalBgColor);

                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
            }
        }
        // The background is drawn before super.onDraw so the text paints on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Insetting by the stroke width keeps the outline inside the view: with a 3px stroke and a
        // 100x40 view the rectangle runs from (3,3) to (97,37).
        bounds.top = bounds.left = strokeWidth;
        bounds.right = w - strokeWidth;
        bounds.bottom = h - strokeWidth;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Checked text is always white; unchecked text takes normalTextColor only when it is
        // non-zero, otherwise the previous colour stays.
        if (checked) {
            setTextColor(Color.WHITE);
        } else {
            if (normalTextColor != 0) {
                setTextColor(normalTextColor);
            }
        }
    }

    public void setRadius(int radius) {
        this.cornerRadius = radius;
    }
}
