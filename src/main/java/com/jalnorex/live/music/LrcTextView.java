/*
 * Draws its text twice: first normally through TextView, then again in progressColor, clipped to
 * the left fraction of the view width given by progress. The result is a line that fills from left
 * to right. setProgress clamps that fraction and redraws, setText caches the string that onDraw
 * paints, and onSizeChanged keeps the size used for the clip.
 */
package com.jalnorex.live.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.live.R;

public class LrcTextView extends AppCompatTextView {

    private Paint fontMetrics;
    private String text ;
    private Paint.FontMetricsInt fontMetricsInt;
    private int viewWidth;
    private int viewHeight;

    private float progress;
    private int progressColor;

    public LrcTextView(Context context) {
        this(context,null);
    }

    public LrcTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LrcTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.LrcTextView);
        progress = t.getFloat(R.styleable.LrcTextView_ltv_progress,0);
        progressColor = t.getColor(R.styleable.LrcTextView_ltv_progressColor,0x0);
        t.recycle();
        fontMetrics = new Paint();
        fontMetrics.setAntiAlias(true);
        fontMetrics.setDither(true);
        fontMetrics.setColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fontMetrics.setTextSize(getTextSize());
        // Metrics are read once, on the first draw, from the TextView's own paint.
        if (fontMetricsInt==null) fontMetricsInt = getPaint().getFontMetricsInt();
        // Centers the text vertically. With top -30, bottom 8, a height of 100 and no padding, the
        // baseline is 38/2 - 8 + 50 = 61.
        int baseline = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 -
                fontMetricsInt.bottom + getHeight() / 2 + getPaddingTop()/2 - getPaddingBottom()/2;
        canvas.save();
        // A progress of 0.25 on a view 400 px wide clips to the first 100 px.
        canvas.clipRect(0,0,(int)(progress * viewWidth),viewHeight);
        canvas.drawText(text, 0, baseline, fontMetrics);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setProgress(float progress) {
        // Clamps to the range 0 to 1, e.g. 1.3 becomes 1.0 and -0.2 becomes 0.
        progress = progress < 0 ? 0 : progress ;
        this.progress = progress > 1.0 ? 1.0f : progress ;
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        this.text = text == null ? "" : text.toString();
    }
}
