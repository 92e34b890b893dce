package com.jalnorex.live.game.base.library;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

/**
 * FPSTextureView that runs its own frames: while rendering, a timer advances every child's
 * animation to the time since rendering started and draws a frame, about 30 times a second.
 */
public class RouletteTextureView extends FPSTextureView {

    private static final long FRAME_MS = 1000 / 30;
    private Timer renderTimer;
    private long startTime;

    public RouletteTextureView(Context context) {
        super(context);
    }

    public RouletteTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouletteTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addChild(DisplayBase display) {
        synchronized (this) {
            getDisplayList().add(display);
        }
    }

    public void removeChild(DisplayBase display) {
        synchronized (this) {
            getDisplayList().remove(display);
        }
    }

    /** Takes every child off and shows an empty frame. */
    public void clear() {
        synchronized (this) {
            getDisplayList().clear();
        }
        drawFrame();
    }

    public void startRendering() {
        stopRendering();
        startTime = SystemClock.uptimeMillis();
        renderTimer = new Timer();
        renderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                renderFrame(SystemClock.uptimeMillis() - startTime);
            }
        }, 0, FRAME_MS);
    }

    public void stopRendering() {
        if (renderTimer != null) {
            renderTimer.cancel();
            renderTimer = null;
        }
    }

    /** Advances every child that has an animation to animTime, then draws them. */
    void renderFrame(long animTime) {
        synchronized (this) {
            for (DisplayBase display : getDisplayList()) {
                if (display != null && display.animator != null) {
                    display.update(animTime);
                }
            }
        }
        drawFrame();
    }
}
