/*
 * TextureView counterpart of FPSSurfaceView, driven by FPSTextureViewDrawTask. Each drawFrame
 * clears the canvas, draws the non-null display objects sorted by zOrder and posts the result. The
 * view is non-opaque so cleared pixels stay see-through, and the surface is wiped once when it
 * becomes available.
 */
package com.jalnorex.live.game.base.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.jalnorex.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class FPSTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private List<DisplayBase> displayList = new ArrayList<>();
    private final List<DisplayBase> drawList = new ArrayList<>();

    public FPSTextureView(Context context) {
        this(context, null);
    }

    public FPSTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FPSTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Non-opaque, so areas left clear show the content behind the view.
        setOpaque(false);
        setSurfaceTextureListener(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FPSAnimator);
        typedArray.getInteger(R.styleable.FPSAnimator_FPSAnimator_fps, 30);
        typedArray.recycle();
    }

    final void drawFrame() {
        // Shares the view lock with the surface callbacks below.
        synchronized (this) {
            Canvas canvas = lockCanvas();
            // No canvas is available yet, so this frame is skipped.
            if (canvas == null) {
                return;
            }

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Copies the list so that sorting leaves the caller's order untouched.
            drawList.addAll(displayList);
            drawList.removeAll(Collections.singleton(null));
            // Ascending zOrder, so higher values paint last and on top.
            Collections.sort(drawList);

            for (DisplayBase displayBase : drawList) {
                if (displayBase != null) {
                    displayBase.draw(canvas);
                }
            }
            drawList.clear();
            unlockCanvasAndPost(canvas);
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
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Holds the view lock, so this first clear cannot interleave with a frame.
        synchronized (this) {
            // Any exception from this first clear is swallowed.
            try {
                Canvas canvas = lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
                unlockCanvasAndPost(canvas);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    public List<DisplayBase> getDisplayList() {
        // Returns the live list; edits take effect on the next frame.
        return displayList;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Because of the lock, stopping the timer waits for any frame in progress to finish.
        synchronized (this) {
            stopTimer();
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
