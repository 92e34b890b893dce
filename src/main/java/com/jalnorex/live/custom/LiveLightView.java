/*
 * Animates an image along a caller-supplied path for 3 seconds, growing quickly, then slowly, and
 * fading out over the second half. start creates a ValueAnimator from 0 to the path length, and
 * each update maps that distance to a scale, an alpha and a position taken from the PathMeasure.
 * When the animation ends the view is marked idle, which isIdle then reports. release cancels any
 * running animation and drops both listeners, after which start does nothing.
 */
package com.jalnorex.live.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PathMeasure;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LiveLightView extends AppCompatImageView {

    /**
     * Static, so one value is shared by every instance; it is subtracted from the path's y so all
     * lights sit the same distance above their path points.
     */
    public static int offset;
    private ValueAnimator animator;
    private float[] pos;
    private float pathLen;
    private PathMeasure pathMeasure;
    private boolean isIdle;
    private TimeInterpolator interpolator;
    private boolean released;
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            setIdle(true);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Restores full opacity, because a previous run ends faded to zero.
            setAlpha(1f);
        }
    };

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            float percent = (value / pathLen);
            // Over the first 8% of the path the scale rises from 0 to 1 (0.08 × 12.5 = 1). After
            // that it grows linearly toward 1.5 at the end; e.g. at 50% it is 1.25.
            if (percent < 0.08f) {
                setScaleX(percent * 12.5f);
                setScaleY(percent * 12.5f);
            } else {
                setScaleX(percent * 0.5f + 1);
                setScaleY(percent * 0.5f + 1);
            }
            // The second half fades out linearly: 50% gives alpha 1, 75% gives 0.5 and 100% gives
            // 0.
            if (percent > 0.5f) {
                setAlpha((1 - percent) * 2f);
            }

            // pos receives the path point at this distance, and the view's top-left corner is
            // placed there, shifted up by offset.
            pathMeasure.getPosTan(value, pos, null);
            setX(pos[0]);
            setY(pos[1] - offset);
        }
    };
    public LiveLightView(Context context) {
        this(context, null);
    }

    public LiveLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void release() {
        released = true;
        if (animator != null) {
            if (animator.isStarted() || animator.isRunning()) {
                animator.cancel();
            }
        }
        updateListener = null;
        animatorListener = null;
    }

    public boolean isIdle() {
        return isIdle;
    }

    public void start(PathMeasure pathMeasure) {

        // Once release has run, the listeners are null, so start refuses to build a new animator.
        if (released) return;

        this.pathMeasure = pathMeasure;

        pos = new float[2];
        pathLen = pathMeasure.getLength();
        animator = ValueAnimator.ofFloat(0, pathLen);
        animator.setDuration(3000);
        // The interpolator must be set before start to apply; if none is set, ValueAnimator falls
        // back to linear timing.
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(updateListener);
        animator.addListener(animatorListener);
        animator.start();
    }

    public void setIdle(boolean idle) {
        this.isIdle = idle;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
