package com.jalnorex.common.anim;

import android.widget.ImageView;

/**
 * Makes frame animations: the frames (drawable ids) shown one after another in the image view,
 * intervalMs apart.
 */
public class AnimatorFactory {
    private static final AnimatorFactory INSTANCE = new AnimatorFactory();

    public static AnimatorFactory getInstance() {
        return INSTANCE;
    }

    public FrameAnimator create(ImageView view, int[] frameIds, int intervalMs) {
        return new FrameAnimator(view, frameIds, intervalMs);
    }

    public FrameAnimator createAnimator(ImageView view, int[] frameIds, int intervalMs) {
        return create(view, frameIds, intervalMs);
    }
}
