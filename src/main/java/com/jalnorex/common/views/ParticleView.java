/*
 * Animates falling bitmap particles in a self-driven frame loop. Particles are built in
 * createParticles when the size changes, using the drawables, oneshot flag and speed range already
 * set, so those setters must be called before layout. Each onDraw draws the active particles and
 * posts frameRunnable. That runnable fires start and batch logic and invalidates again, repeating
 * until every particle in a oneshot run has reached the bottom. The listener receives start,
 * per-frame, progress and end events along the way.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.jalnorex.common.utils.FallingParticle;
import com.jalnorex.common.utils.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 *粒子组件
 */
public class ParticleView extends View {

    private FallingParticle[] particles;

    private Bitmap[] particleBitmaps;

    /**
     * Speed range for new particles; if either end is 0, each particle gets a random speed
     * instead.
     */
    private float rangeMin;
    private float rangeMax;

    private AnimationListener animationListener;
    private boolean oneshot;
    /**
     * 粒子个数
     */
    private static int particleCount = 30;
    private int batchIndex = 0;
    /**
     * Static and equal to particleCount, so the first batch already holds all 30 particles. The
     * later batch check 30 + 30 <= 30 then fails.
     */
    private static int batchSize = 30;
    private int frameCount = 1;
    /**
     * Reused buffer for each batch copy; addAll copies its references out, so overwriting it later
     * leaves activeParticles unchanged.
     */
    private FallingParticle[] currentBatch = new FallingParticle[batchSize];

    /**
     * Cleared on every draw, so its size counts the finished particles seen in the current frame
     * only.
     */
    private List<Boolean> finishedFlags = new ArrayList<>();

    /**
     * Created with the constructing thread's looper, which runs frameRunnable.
     */
    private Handler handler = new Handler();

    public ParticleView(Context context) {
        this(context, null);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void createParticles(int w, int h) {
        Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        particlePaint.setColor(Color.WHITE);
        particlePaint.setStyle(Paint.Style.FILL);
        particles = new FallingParticle[particleCount];
        for (int i = 0; i < particleCount; i++) {

            if (particleBitmaps == null || particleBitmaps.length <= 0) {
                continue;
            }
            // Each particle gets a randomly chosen bitmap from those supplied.
            int particleBitmapIndex = new Random().nextInt(particleBitmaps.length);
            RandomUtil randomUtil = new RandomUtil();
            if (rangeMin == 0 || rangeMax == 0) {
                particles[i] = FallingParticle.createRandomSpeed(w, h, oneshot, particlePaint, particleBitmaps[particleBitmapIndex]);
            } else {
                float speed = randomUtil.randomFloatBetween(rangeMin, rangeMax);
                particles[i] = FallingParticle.createFixedSpeed(w, h, speed, oneshot, particlePaint, particleBitmaps[particleBitmapIndex]);
            }
        }
        // Copies the batch at batchIndex, which onSizeChanged resets to 0. The range
        // (batchIndex+1)*batchSize must fit inside particleCount, or arraycopy throws.
        System.arraycopy(particles,
                batchIndex * batchSize,
                currentBatch,
                0,
                batchSize);
        activeParticles.addAll(Arrays.asList(currentBatch));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame loop once the view leaves the window.
        handler.removeCallbacks(frameRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        finishedFlags.clear();
        if (animationListener != null) {
            animationListener.onFrame();
        }
        for (FallingParticle particle : activeParticles) {
            // Only in oneshot mode does a particle that reached the bottom stop being drawn and
            // count as finished.
            if (particle.hasReachedBottom() && oneshot) {
                finishedFlags.add(true);
                if (animationListener != null) {
                    // Reports the running count each time a finished particle is found, so
                    // progress can fire several times per frame.
                    animationListener.onProgress(finishedFlags != null ? finishedFlags.size() : 0, particleCount);
                }
            } else {
                particle.draw(canvas);
            }
        }
        // When all particles have finished, nothing is posted again, which ends the loop.
        // Non-oneshot runs never reach this point.
        if (finishedFlags.size() == particleCount) {
            if (animationListener != null) animationListener.onAnimationEnd();
            return;
        }

        // Each draw before the end schedules frameRunnable, which invalidates again. This forms a
        // loop of roughly 5 ms per frame.
        handler.postDelayed(frameRunnable, 5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Particles are rebuilt only when the size really changes, which restarts the batches.
        if (w != oldw || h != oldh) {
            activeParticles.clear();
            batchIndex = 0;
            createParticles(w, h);
        }

    }

    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // frameCount starts at 1, so onAnimationStart fires on the first run only.
            if (frameCount == 1) {
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
            }
            frameCount++;
            // Every 20th frame (about 100 ms at 5 ms per frame), adds another batch if it still
            // fits within particleCount.
            if (frameCount % 20 == 0) {
                if (activeParticles.size() + batchSize <= particleCount) {
                    batchIndex++;
                    System.arraycopy(particles,
                            batchIndex * batchSize,
                            currentBatch,
                            0,
                            batchSize);
                    activeParticles.addAll(Arrays.asList(currentBatch));
                }
            }
            invalidate();//we use the onDraw method to draw the particles. without this line, the app wont draw
        }
    };

    public void setOnAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    private List<FallingParticle> activeParticles = new ArrayList<>();

    public void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    /**
     * Decodes each resource into a bitmap. Null or empty input keeps the previous bitmaps.
     */
    public void setParticleDrawable(@DrawableRes int... drawables) {
        if (drawables != null && drawables.length > 0) {
            particleBitmaps = new Bitmap[drawables.length];
            for (int index = 0; index < drawables.length; index++) {
                Bitmap drawable = BitmapFactory.decodeResource(getResources(), drawables[index]);
                particleBitmaps[index] = drawable;
            }
        }
    }

    public interface AnimationListener {

        void onAnimationStart();

        void onFrame();

        /**
         * 动画播放进度
         *
         * @param finishCount 播放了多少个
         * @param totalNumber 总个数
         */
        void onProgress(int finishCount, int totalNumber);

        void onAnimationEnd();
    }

}
