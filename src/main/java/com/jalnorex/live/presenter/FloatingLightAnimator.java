/*
 * Draws floating light views along curved paths that rise from a fixed start point near the lower
 * right of the screen. The constructor builds six cubic paths, wrapped in PathMeasure for
 * subclasses to sample. obtainLight lends out pooled LiveLightView children of the container.
 * start hands control to the subclass's animate until release is called, and release removes every
 * view in the container and drops the pool, context, container and paths.
 */
package com.jalnorex.live.presenter;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalnorex.common.utils.ScreenMetrics;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.custom.LiveLightView;

import java.util.ArrayList;
import java.util.List;

public abstract class FloatingLightAnimator {

    protected PathMeasure[] paths;
    private final List<LiveLightView> lights;
    private Context context;
    private ViewGroup container;
    private boolean released;
    private final TimeInterpolator interpolator;

    public FloatingLightAnimator(Context context, ViewGroup container, LiveRoomType roomType) {
        // offset is static, so every new animator resets the value shared by all LiveLightView
        // instances.
        LiveLightView.offset = 0;
        this.context = context;
        this.container = container;
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        // Starts at four fifths of the screen width, for example 864 px on a 1080 px wide screen.
        int startX = metrics.getScreenWidth() * 4 / 5;
        int startY;
        // Game rooms start at 357/667 of the screen height, so lights rise from mid-screen. Other
        // rooms start near the bottom edge. Both start 31 dp above that line.
        if (roomType == LiveRoomType.GAME) {
            startY = metrics.getScreenHeight() * 357 / 667 - DensityUtils.dp2px(31);
        } else {
            startY = metrics.getScreenHeight() - DensityUtils.dp2px(31);
        }


        // Every path begins at the same start point and rises 300 dp. The paths differ only in
        // their end offset and curve: they end 100 dp left, 50 dp left, 50 dp left, straight
        // above, 50 dp right and 50 dp right.
        paths = new PathMeasure[6];
        int p50 = DensityUtils.dp2px(50);
        int p100 = DensityUtils.dp2px(100);
        int p200 = DensityUtils.dp2px(200);
        int p300 = DensityUtils.dp2px(300);

        Path path = new Path();
        path.lineTo(0, 0);
        path.moveTo(startX, startY);


        path.rCubicTo(0, -p100, -p100, -p200, -p100, -p300);
        paths[0] = new PathMeasure(path, false);

        path = new Path();
        path.lineTo(0, 0);
        path.moveTo(startX, startY);
        path.rCubicTo(0, -p200, -p50, -p200, -p50, -p300);
        paths[1] = new PathMeasure(path, false);

        path = new Path();
        path.lineTo(0, 0);
        path.moveTo(startX, startY);
        path.rCubicTo(+p100, -p100, 0, -p300, -p50, -p300);
        paths[2] = new PathMeasure(path, false);

        path = new Path();
        path.lineTo(0, 0);
        path.moveTo(startX, startY);
        path.rCubicTo(0, -p100, +p100, -p200, 0, -p300);
        paths[3] = new PathMeasure(path, false);

        path = new Path();
        path.lineTo(0, 0);
        path.moveTo(startX, startY);
        path.rCubicTo(0, -p200, +p50, -p200, +p50, -p300);
        paths[4] = new PathMeasure(path, false);

        path = new Path();
        path.lineTo(0, 0);
        path.moveTo(startX, startY);
        path.rCubicTo(-p100, -p100, 0, -p300, +p50, -p300);
        paths[5] = new PathMeasure(path, false);

        lights = new ArrayList<>();
        interpolator = new AccelerateDecelerateInterpolator();
    }


    /**
     * Returns the first idle pooled view, marked busy. If none is idle and the pool holds fewer
     * than 10 views, it creates a 26 dp square view and adds it to the container. Otherwise it
     * returns null, as it does after release, so callers must handle null.
     */
    protected LiveLightView obtainLight() {
        if (released) {
            return null;
        }
        for (LiveLightView light : lights) {
            if (light.isIdle()) {
                light.setIdle(false);
                return light;
            }
        }
        if (lights.size() < 10) {
            LiveLightView lightView = new LiveLightView(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtils.dp2px(26),
                    DensityUtils.dp2px(26));
            lightView.setLayoutParams(lp);
            lightView.setIdle(false);
            lightView.setInterpolator(interpolator);
            lights.add(lightView);
            container.addView(lightView);
            return lightView;
        }
        return null;
    }

    protected abstract void animate();

    public void start() {
        if (released) {
            return;
        }
        animate();
    }

    /**
     * Clears the whole container, not only the light views. Once released is set, start and
     * obtainLight do nothing for the rest of this object's life.
     */
    public void release() {
        if (container != null) {
            container.removeAllViews();
        }
        released = true;
        if (lights != null) {
            for (LiveLightView light : lights) {
                light.release();
            }
            lights.clear();
        }
        context = null;
        container = null;
        // Subclasses must not read paths after release, because the array is gone.
        paths = null;
    }
}
