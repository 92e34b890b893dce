/*
 * Transparent SurfaceView that renders a list of display objects frame by frame. drawFrame, run by
 * FPSSurfaceViewDrawTask, clears the surface, draws every non-null object in zOrder and posts the
 * canvas. Callers fill the list through getDisplayList, and surfaceDestroyed stops the timer that
 * would drive further frames.
 */
package com.jalnorex.live.game.base.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalnorex.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class FPSSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private List<DisplayBase> displayList = new ArrayList<>();
    private final List<DisplayBase> drawList = new ArrayList<>();
    private SurfaceHolder holder;

    public FPSSurfaceView(Context context) {
        this(context, null);
    }

    public FPSSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FPSSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);
        // The transparent format plus on-top z-order let cleared pixels show the window beneath.
        setZOrderOnTop(true);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FPSAnimator);
        typedArray.getInteger(R.styleable.FPSAnimator_FPSAnimator_fps, 30);
        typedArray.recycle();
    }


    final void drawFrame() {
        // Synchronized on the view, so two frames never draw at once.
        synchronized (this) {
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                // A null canvas means the surface is not ready, so the frame is skipped.
                return;
            }

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Works on a copy so that sorting never reorders the caller's list.
            drawList.addAll(displayList);
            drawList.removeAll(Collections.singleton(null));
            // Ascending zOrder, so later entries paint over earlier ones.
            Collections.sort(drawList);

            for (DisplayBase displayBase : drawList) {
                if (displayBase != null) {
                    displayBase.draw(canvas);
                }

            }
            drawList.clear();
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private Timer timer;

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    public List<DisplayBase> getDisplayList() {
        // Returns the live list, not a copy; changes appear on the next frame.
        return displayList;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops frame scheduling once the surface is gone.
        stopTimer();
    }
}
