/*
 * Plays a list of drawable resource ids in an ImageView, one frame per interval, by reposting one
 * Runnable on a Handler. start() posts the first step. Each step advances the index through
 * nextFrame(), posts the next step, then draws only while the view is shown. stop() only clears
 * running, and the next queued step then ends the chain. On API 11 and up, frames are decoded into
 * one reusable bitmap whose size is taken from the first frame.
 */
package com.jalnorex.common.anim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class FrameAnimator {

    /**
     * Held softly so the animator does not keep the view alive; once the reference is cleared, the
     * next step ends the chain.
     */
    private SoftReference<ImageView> viewRef;
    private BitmapFactory.Options decodeOptions;
    private int[] frameIds;
    private int frameIndex;
    private int intervalMs;
    private boolean running;
    private Boolean loop = true;
    private Bitmap reusableBitmap = null;
    /**
     * new Handler() binds to the Looper of the thread that builds the animator, so every step runs
     * on that thread.
     */
    private Handler handler = new Handler();
    /**
     * True while a step is queued, which stops start() from posting a second chain; start() called
     * after stop() but before the queued step runs only sets running back on.
     */
    private boolean scheduled;

    public FrameAnimator(ImageView view, int[] frameIds, int intervalMs) {
        this.frameIds = frameIds;
        // Starts at -1 so that the first nextFrame() returns index 0.
        this.frameIndex = -1;
        viewRef = new SoftReference<ImageView>(view);
        running = false;
        scheduled = false;
        this.intervalMs = intervalMs;
        // Needs at least one frame id; the first frame's bitmap also fixes the reusable bitmap's
        // width, height and config.
        view.setImageResource(this.frameIds[0]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The cast expects the first resource to load as a BitmapDrawable.
            Bitmap frame = ((BitmapDrawable) view.getDrawable()).getBitmap();
            reusableBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), frame.getConfig());
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inBitmap = reusableBitmap;
            decodeOptions.inMutable = true;
            decodeOptions.inSampleSize = 1;
        }
    }

    private int nextFrame() {
        frameIndex += 1;
        // With loop off, stepping past the last frame clears running and keeps the index on the
        // last frame; with three frames the steps draw 0, 1 and 2, and the fourth step returns
        // index 2 and exits without drawing.
        if (frameIndex >= frameIds.length) {
            if (loop) {
                frameIndex = 0;
            } else {
                running = false;
                frameIndex = frameIds.length - 1;
            }
        }
        return frameIds[frameIndex];
    }

    public void setLoop(Boolean loop) {
        this.loop = loop;
    }

    public synchronized void start() {
        running = true;
        if (scheduled) return;

        Runnable runOneStep = new Runnable() {
            public void run() {
                ImageView view = viewRef.get();
                int resId = nextFrame();
                // nextFrame() runs before this check so that a non-looping end can clear running
                // within the same step.
                if (!running || view == null) {
                    scheduled = false;
                    return;
                }
                scheduled = true;
                // Posted before drawing, so decode time is not added on top of the interval.
                handler.postDelayed(this, intervalMs);  // delay before next call to nextFrame
                if (view.isShown()) {  // only draw while visible
                    if (reusableBitmap != null) {
                        Bitmap scaledBitmap = null;
                        try {
                            scaledBitmap = BitmapFactory.decodeResource(view.getResources(), resId, decodeOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (scaledBitmap != null) {
                            view.setImageBitmap(scaledBitmap);
                        } else {  // no image returned if bitmap reuse failed
                            view.setImageResource(resId);
                            // Once the bitmap is dropped, reusableBitmap stays null, so every
                            // later frame takes the setImageResource path.
                            reusableBitmap.recycle();
                            reusableBitmap = null;
                        }
                    } else {
                        view.setImageResource(resId);  // standard approach
                    }
                }
            }
        };
        scheduled = true;
        handler.post(runOneStep);
    }

    public synchronized void stop() {
        running = false;
    }
}
