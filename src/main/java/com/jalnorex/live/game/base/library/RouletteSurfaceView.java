/*
 * SurfaceView renderer like FPSSurfaceView, built to tolerate concurrent changes and failures, and
 * driven by RouletteSurfaceViewDrawTask. Both lists are CopyOnWriteArrayLists, so other threads
 * can edit the display list while a frame copies it. Any exception while drawing is swallowed, and
 * the frame is still posted.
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

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public class RouletteSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Copy-on-write, so adds and removes from other threads never disturb a frame iterating its
     * snapshot.
     */
    private CopyOnWriteArrayList<DisplayBase> displayList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<DisplayBase> drawList = new CopyOnWriteArrayList<>();
    private SurfaceHolder holder;

    public RouletteSurfaceView(Context context) {
        this(context, null);
    }

    public RouletteSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouletteSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FPSAnimator);
        typedArray.getInteger(R.styleable.FPSAnimator_FPSAnimator_fps, 30);
        typedArray.recycle();
    }

    final void drawFrame() {
        synchronized (this) {
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                // No canvas yet, so the frame is skipped before the try, and nothing needs
                // posting.
                return;
            }
            // Any exception while clearing or drawing is swallowed rather than reaching the timer
            // thread, leaving a partly drawn frame.
            try {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawList.addAll(displayList);
                drawList.removeAll(Collections.singleton(null));
                try {
                    // If the list cannot be sorted in place, the frame is drawn in list order
                    // instead of by zOrder.
                    Collections.sort(drawList);
                } catch (UnsupportedOperationException e) {
                }

                for (DisplayBase displayBase : drawList) {
                    if (displayBase != null) {
                        displayBase.draw(canvas);
                    }
                }
            } catch (Exception e) {
            } finally {
                // Always empties the scratch list and posts the locked canvas, even when drawing
                // throws, so the next frame starts afresh and the surface is never left locked.
                drawList.clear();
                holder.unlockCanvasAndPost(canvas);
            }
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
        // Live list; edits from any thread show on the next frame.
        return displayList;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops frame scheduling once the surface is gone.
        stopTimer();
    }
}
