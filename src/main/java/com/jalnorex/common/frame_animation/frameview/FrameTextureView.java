/*
 * Draws the frames of an AnimationDrawable on a background HandlerThread. playFrames creates that
 * thread the first time it is needed, picks the list and start index, and posts drawNext. drawNext
 * paints one frame into the locked canvas and reposts itself after that frame's duration for as
 * long as status stays START. status and handler are volatile because the caller's thread writes
 * them while the drawing thread reads them. pauseFrames and stopFrames clear pending posts, and
 * releaseFrames quits the thread, so a later playFrames starts a new one.
 */
package com.jalnorex.common.frame_animation.frameview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

/**
 * Plays the frames of an animation-list drawable on a TextureView, off the main thread: each
 * frame is drawn scaled by the scale type for its duration, looping unless the list is one-shot.
 * pause keeps the position, stop returns to the first frame, release ends the drawing thread.
 */
public class FrameTextureView extends FreeTextureView {

    private HandlerThread thread;
    /**
     * Read by drawNext on the drawing thread and set to null by releaseFrames on the caller's
     * thread.
     */
    private volatile Handler handler;
    private AnimationDrawable frames;
    /**
     * Resource id of the loaded list. If the same id is played again before the list has ended,
     * playback resumes from index instead of restarting.
     */
    private int framesRes;
    /**
     * Position of the next frame to draw; drawNext advances it and stopFrames resets it to 0.
     */
    private int index;
    /**
     * Checked by drawNext before each frame, so a pause or stop set on another thread stops the
     * loop at the next step.
     */
    @FrameViewStatus
    private volatile int status = FrameViewStatus.IDLE;
    @FrameScaleType
    private int scaleType = FrameScaleType.FIT_CENTER;

    public FrameTextureView(Context context) {
        super(context);
        // Without this the surface would be opaque, and transparent pixels of the frames would not
        // show what lies behind the view.
        setOpaque(false);
    }

    public FrameTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
    }

    public void setScaleType(@FrameScaleType int scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Returns without effect for resources that are not animation lists. Example: paused at index
     * 5 of 10, playFrames with the same id continues at 5; after stopFrames, status is END, so it
     * starts again at 0.
     */
    public void playFrames(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        if (thread == null) {
            thread = new HandlerThread("FrameTextureView");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        // Drops any queued drawNext, so calling playFrames while already playing never runs two
        // loops at once.
        handler.removeCallbacksAndMessages(null);
        if (frames == null || framesRes != drawableRes || status == FrameViewStatus.END) {
            frames = (AnimationDrawable) drawable;
            framesRes = drawableRes;
            index = 0;
        }
        status = FrameViewStatus.START;
        handler.post(this::drawNext);
    }

    private void drawNext() {
        AnimationDrawable list = frames;
        // The list is read into a local once, so a releaseFrames that clears frames partway
        // through cannot switch lists within one step.
        if (status != FrameViewStatus.START || list == null || list.getNumberOfFrames() == 0) {
            return;
        }
        if (index >= list.getNumberOfFrames()) {
            // A one-shot list ends with its last frame still on screen; a looping list wraps to 0.
            if (list.isOneShot()) {
                status = FrameViewStatus.END;
                return;
            }
            index = 0;
        }
        Drawable frame = list.getFrame(index);
        int duration = list.getDuration(index);
        index++;
        // If the surface is not available yet, the frame is skipped but the timer keeps running,
        // so playback time still advances.
        if (isAvailable()) {
            Canvas canvas = lockCanvas();
            if (canvas != null) {
                // Clears the previous frame first; otherwise transparent areas of this frame would
                // show the old pixels.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                frame.setBounds(bounds(frame, canvas.getWidth(), canvas.getHeight()));
                frame.draw(canvas);
                unlockCanvasAndPost(canvas);
            }
        }
        Handler h = handler;
        if (h != null && status == FrameViewStatus.START) {
            // The delay has a floor of 16 ms. Example: a frame with duration 0 is held for 16 ms
            // instead of reposting immediately.
            h.postDelayed(this::drawNext, Math.max(duration, 16));
        }
    }

    /**
     * A non-positive intrinsic size falls back to the canvas size. Example: a 200x100 frame on a
     * 400x400 canvas gets FIT_CENTER scale min(2,4)=2, giving 400x200 at top 100; CENTER_CROP uses
     * max(2,4)=4, giving 800x400 at left -200; CENTER_INSIDE uses min(1,2)=1, giving 200x100 at
     * (100,150).
     */
    private Rect bounds(Drawable d, int w, int h) {
        int dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : w;
        int dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : h;
        if (scaleType == FrameScaleType.FIT_XY) {
            return new Rect(0, 0, w, h);
        }
        float scale;
        if (scaleType == FrameScaleType.CENTER_CROP) {
            scale = Math.max(w / (float) dw, h / (float) dh);
        } else if (scaleType == FrameScaleType.CENTER) {
            scale = 1f;
        } else if (scaleType == FrameScaleType.CENTER_INSIDE) {
            scale = Math.min(1f, Math.min(w / (float) dw, h / (float) dh));
        } else {
            scale = Math.min(w / (float) dw, h / (float) dh);
        }
        int sw = Math.round(dw * scale), sh = Math.round(dh * scale);
        // FIT_START pins the frame to the top-left and FIT_END to the bottom-right; every other
        // type centers it. When cropping, the offsets are negative.
        int left = scaleType == FrameScaleType.FIT_START ? 0 : scaleType == FrameScaleType.FIT_END ? w - sw : (w - sw) / 2;
        int top = scaleType == FrameScaleType.FIT_START ? 0 : scaleType == FrameScaleType.FIT_END ? h - sh : (h - sh) / 2;
        return new Rect(left, top, left + sw, top + sh);
    }

    /**
     * index is kept, so playFrames with the same id resumes from here.
     */
    public void pauseFrames() {
        status = FrameViewStatus.PAUSE;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void stopFrames() {
        pauseFrames();
        // END makes the next playFrames reload the drawable and start from frame 0.
        status = FrameViewStatus.END;
        index = 0;
    }

    public void releaseFrames() {
        stopFrames();
        status = FrameViewStatus.DESTROY;
        frames = null;
        if (thread != null) {
            // Messages still queued may run, but status is already DESTROY, so drawNext returns at
            // once.
            thread.quitSafely();
        }
        thread = null;
        handler = null;
    }
}
