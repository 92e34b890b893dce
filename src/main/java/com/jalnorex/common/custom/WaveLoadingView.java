/*
 * Animated circular progress view in which a wave shape fills the circle up to the percent level.
 * The constructor prepares the paints and an offscreen bitmap sized by R.dimen.circle, and
 * onMeasure fixes viewWidth and viewHeight. Each onDraw moves wavePhase, rebuilds the wave path,
 * draws the circle and then the wave into the bitmap, and copies the bitmap to the screen. It then
 * schedules the next frame. setPercent only stores the value, and the next frame picks it up.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.jalnorex.common.R;

public class WaveLoadingView extends View {
    /**
     * SRC_IN keeps wave pixels only where the circle has already been drawn in the bitmap, which
     * clips the wave to the circle.
     */
    private PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private Paint wavePaint = new Paint();
    private Path wavePath;
    private int percent;
    private int viewWidth, viewHeight;
    private int waveTop;
    private int wavePhase;
    private boolean rising;
    private final Paint circlePaint;
    private Paint textPaint;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStrokeWidth(10);
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(Color.parseColor("#00ECF0"));
        wavePath = new Path();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#9676FF"));
        bitmap = Bitmap.createBitmap(getResources().getDimensionPixelSize(R.dimen.circle),
                getResources().getDimensionPixelSize(R.dimen.circle), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // wavePhase bounces between the bounds: it rises by 2 per frame until it passes 100, then
        // falls by 2 until it drops below 0.
        if (wavePhase > 100) {
            rising = true;
        } else if (wavePhase < 0) {
            rising = false;
        }
        if (rising) {
            wavePhase -= 2;
        } else {
            wavePhase += 2;
        }
        wavePath.reset();
        // A percent of 0 leaves the path empty after the reset, so only the circle is drawn.
        if (percent != 0) {
            // percent 25 with viewHeight 200 gives (1 - 0.25) * 200 = 150, so the wave's edge sits
            // at y 150 and the path fills down to the bottom.
            waveTop = (int) ((1 - percent / 100f) * viewHeight);
            wavePath.moveTo(0, waveTop);
            // Both control points share an x that moves with the phase, for example 200 when the
            // phase is 50. They sit 50 px below and above waveTop, which makes the S-shaped crest.
            wavePath.cubicTo(100 + wavePhase * 2, waveTop + 50, 100 + wavePhase * 2, waveTop - 50, viewWidth, waveTop);
            wavePath.lineTo(viewWidth, viewHeight);
            wavePath.lineTo(0, viewHeight);
            wavePath.close();
        }
        // Clears the bitmap to transparent every frame, so the previous wave does not remain under
        // the new one.
        bitmap.eraseColor(Color.parseColor("#00000000"));
        bitmapCanvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, circlePaint);
        wavePaint.setXfermode(srcInMode);
        bitmapCanvas.drawPath(wavePath, wavePaint);
        wavePaint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        textPaint.setTextSize(80);
        textPaint.measureText(percent + "");
        textPaint.setTextSize(40);
        // Requests another draw after about 10 ms, which keeps the animation running frame after
        // frame.
        postInvalidateDelayed(10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content (AT_MOST) takes the offscreen bitmap's size, within the space offered.
        if (wMode == MeasureSpec.EXACTLY) {
            viewWidth = w;
        } else if (wMode == MeasureSpec.AT_MOST) {
            viewWidth = Math.min(bitmap.getWidth(), w);
        }

        // In UNSPECIFIED mode neither branch runs, so the previously stored size, 0 at first, is
        // kept.
        if (hMode == MeasureSpec.EXACTLY) {
            viewHeight = h;
        } else if (hMode == MeasureSpec.AT_MOST) {
            viewHeight = Math.min(bitmap.getHeight(), h);
        }
        // Resets waveTop to the bottom edge until onDraw recomputes it from percent.
        waveTop = viewHeight;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
