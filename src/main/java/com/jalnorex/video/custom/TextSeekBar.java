/*
 * A 0..100 seek bar that draws its current value as text above the thumb position. The constructor
 * fixes the maximum, enlarges the top padding to make room for the text and installs its own
 * SeekBar listener, which redraws and forwards every change to the SeekChangeListener.
 */
package com.jalnorex.video.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar (0..100) that writes its value above the thumb and tells a listener of each change.
 */
public class TextSeekBar extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekChangeListener seekChangeListener;

    public interface SeekChangeListener {
        void onSeekChanged(android.view.View view, int progress);
    }

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 100 here; the label and the position formula both use getMax, so a later change
        // still keeps them consistent.
        setMax(100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        int top = (int) (textPaint.getTextSize() + 4);
        // The top padding grows by the text height plus 4 px so the value drawn above the track is
        // not clipped.
        setPadding(getPaddingLeft(), getPaddingTop() + top, getPaddingRight(), getPaddingBottom());
        // This internal listener drives the redraw and forwarding; calling
        // setOnSeekBarChangeListener later would replace it and stop both.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                invalidate();
                if (seekChangeListener != null) {
                    // Called for user drags and for setProgress alike; fromUser is not passed on.
                    seekChangeListener.onSeekChanged(TextSeekBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnSeekChangeListener(SeekChangeListener listener) {
        this.seekChangeListener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: width 300 with 20 px padding on each side gives 260; progress 50 of 100 puts
        // the text centre at 20 + 130 = 150.
        float x = getPaddingLeft() + available * (getMax() > 0 ? getProgress() / (float) getMax() : 0);
        canvas.drawText(String.valueOf(getProgress()), x, textPaint.getTextSize(), textPaint);
    }
}
