/*
 * Sticker that draws a background drawable with a text layout centered over it, both through the
 * sticker's matrix. The sticker's size is the background's intrinsic size, and the text box starts
 * as that full area. setText only stores the string. updateLayout then fits it by shrinking the
 * font, truncating with an ellipsis if needed, and builds the StaticLayout that draw renders, so
 * updateLayout must run after each text change and before the first draw.
 */
package com.jalnorex.live.views.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout.Utils;
import com.jalnorex.live.R;

/**
 * 带文字图片
 */
public class TextSticker extends Sticker {

    private float lineMultiplier = 1.0f;
    private float lineExtra = 0.0f;
    private Context context;
    /**
     * Font sizes are in pixels, converted from sp in the constructor; the fitting loop in
     * updateLayout steps between them.
     */
    private float minTextSize;
    private float maxTextSize;
    private TextPaint textPaint;
    private Layout.Alignment alignment;
    private Drawable background;
    /**
     * Area the text is fitted into; the constructor sets it to the full background size.
     */
    private Rect textBounds;
    private Rect drawableBounds;
    /**
     * Built by updateLayout and null until then; draw dereferences it.
     */
    private StaticLayout layout;
    private String text;

    public TextSticker(Context context, Drawable background) {
        this.context = context;
        this.background = background;
        // A null background falls back to a bundled drawable, since width and height are read from
        // the background's intrinsic size.
        if (background == null) {
            this.background = ContextCompat.getDrawable(context, R.drawable.ic_sticker_bg_1);
        }
        this.matrix = new Matrix();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // These call getWidth and getHeight, so the background must already be assigned.
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());
        minTextSize = spToPx(6);
        maxTextSize = spToPx(12);
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(maxTextSize);
    }

    private float spToPx(float sp){
        return sp*context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Sets the shared paint's size as a side effect, which is why updateLayout resets it after
     * fitting.
     */
    private int measureTextHeight(CharSequence text, int textWidth, float textSize) {
        textPaint.setTextSize(textSize);
        StaticLayout staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, lineMultiplier, lineExtra, true);
        return staticLayout.getHeight();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAlignment(Layout.Alignment align) {
        this.alignment = align;
    }

    public void setTextColor(@ColorInt int color) {
        textPaint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (background != null) {
            background.setBounds(drawableBounds);
            background.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        // Full-width text is centered in the whole sticker height; otherwise it is offset to the
        // text box and centered within it. With a height of 200 and a 60-pixel layout, the shift
        // is 100 - 30 = 70.
        if (textBounds.width() == getWidth()) {
            canvas.translate(0, getHeight() / 2 - layout.getHeight() / 2);
        } else {
            canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - layout.getHeight() / 2);
        }
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getBackground() {
        return background;
    }

    @Override
    public int getHeight() {
        return background.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return background.getIntrinsicWidth();
    }


    @Override
    public void release() {
        super.release();
        if (background != null) {
            background = null;
        }
    }

    public String getText() {
        return text;
    }

    public void updateLayout() {
        int targetHeight = textBounds.height();
        int targetWidth = textBounds.width();
        CharSequence text = getText();
        // Missing text or an empty box returns early and leaves any previous layout in place.
        if (text == null || targetHeight <= 0 || targetWidth <= 0) {
            return;
        }
        if (maxTextSize <= 0) {
            return;
        }
        // Steps down 2 pixels at a time, clamped at the minimum. With a scaled density of 3, sizes
        // 36, 34 and so on down to 18 are tried until the text height fits.
        float currentMaxTextSize = maxTextSize;
        int textHeight = measureTextHeight(text, targetWidth, currentMaxTextSize);
        while (textHeight > targetHeight && currentMaxTextSize > minTextSize) {
            textHeight = measureTextHeight(text, targetWidth,
                    currentMaxTextSize = Math.max(currentMaxTextSize - 2, minTextSize));
        }
        // Only when even the minimum size overflows is the text cut to the lines that fit and
        // ended with an ellipsis.
        if (currentMaxTextSize == minTextSize && textHeight > targetHeight) {
            TextPaint textPaintCopy = new TextPaint(textPaint); // copy for calculation
            textPaintCopy.setTextSize(currentMaxTextSize);
            StaticLayout staticLayout = new StaticLayout(text, textPaintCopy, targetWidth, Layout.Alignment.ALIGN_NORMAL, lineMultiplier, lineExtra, false);
            if (staticLayout.getLineCount() > 0) {
                // Index of the last line above the given vertical offset,
                // which is measured from the top of this Layout.
                int lastLine = staticLayout.getLineForVertical(targetHeight) - 1;
                if (lastLine >= 0) {
                    int start = staticLayout.getLineStart(lastLine);
                    int end = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    float ellipseWidth = textPaintCopy.measureText("\u2026");

                    // Trim characters off until we have enough room to draw the ellipsis
                    while (targetWidth < lineWidth + ellipseWidth) {
                        lineWidth = textPaintCopy.measureText(text.subSequence(start, --end + 1).toString());
                    }
                    // Writes the shortened string to the field, which the final layout below reads
                    // instead of the local copy.
                    setText(text.subSequence(0, end) + "\u2026");
                }
            }
        }
        textPaint.setTextSize(currentMaxTextSize);
        // On API 23 and later the layout also gets the alignment, a 65dp left and 20dp right
        // indent, at most two lines and end ellipsizing. Older versions get a plain wrapped
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(this.text, 0, this.text.length(), textPaint, this.textBounds.width());
            builder.setAlignment(this.alignment);
            builder.setIndents(new int[]{Utils.dip2px(context,55+10)},new int[]{Utils.dip2px(context,20)});
            builder.setMaxLines(2);
            builder.setEllipsize(TextUtils.TruncateAt.END);
            layout = builder.build();

        } else {
            layout = new StaticLayout(this.text, this.textPaint, this.textBounds.width(), this.alignment, this.lineMultiplier, this.lineExtra, true);
        }
    }
}
