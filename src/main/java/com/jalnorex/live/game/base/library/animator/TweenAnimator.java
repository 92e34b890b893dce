/*
 * Plays a timeline of animation steps for one display object and writes the resulting frame state
 * into an AnimParameter. Composer collects the starting transform and an ordered list of steps,
 * and play() attaches the animator to the display. Each update only records the time. apply() then
 * rebuilds the state from the start values by running every step the elapsed time has reached, so
 * each frame is computed from scratch rather than added onto the previous one. When looping is on,
 * the time wraps at the total duration and every callback becomes ready to fire again.
 */
package com.jalnorex.live.game.base.library.animator;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.jalnorex.live.game.base.library.AnimParameter;
import com.jalnorex.live.game.base.library.Animator;
import com.jalnorex.live.game.base.library.DisplayBase;
import com.jalnorex.live.game.base.library.callback.AnimCallBack;
import com.jalnorex.live.game.base.library.easing.Ease;

import java.util.ArrayList;
import java.util.List;

/**
 * A timeline of steps played one after another from the first update: set a state, wait, tween
 * position and/or opacity to new values, or call back. Each frame, apply() writes the state at
 * the time reached into the display object's parameter; callbacks fire once when passed.
 */
public class TweenAnimator implements Animator {

    /**
     * A step may carry any mix of targets; a null field leaves that property untouched.
     * Callback-only steps have zero duration, so they take no time in the timeline.
     */
    private static class Step {
        long duration;
        Float x, y, alpha, rotation;
        /**
         * The default NONE falls through to plain linear progress, so alpha and wait steps
         * interpolate linearly.
         */
        Ease ease = Ease.NONE;
        AnimCallBack callback;
        /**
         * Marks a callback as fired so it runs once per pass through the timeline; a loop wrap
         * clears it.
         */
        boolean called;
    }

    /**
     * This is what getParameter returns; transform and rotation copy the start state into it, so
     * it holds the starting pose before any frame is applied.
     */
    private final AnimParameter parameter = new AnimParameter();
    private final AnimParameter start = new AnimParameter();
    private final List<Step> steps = new ArrayList<>();
    /**
     * -1 means no update has arrived yet, so apply treats elapsed time as 0.
     */
    private long startTime = -1;
    private long now;
    private boolean looping;

    public static Composer create(DisplayBase display) {
        return new Composer(display);
    }

    /** Builds the timeline, then play() attaches it to the display object. */
    public static class Composer {
        private final DisplayBase display;
        private final TweenAnimator animator = new TweenAnimator();

        Composer(DisplayBase display) {
            this.display = display;
        }

        /** The state the timeline starts from. */
        public Composer transform(float x, float y, float scaleX, float scaleY) {
            animator.start.x = x;
            animator.start.y = y;
            animator.start.scaleX = scaleX;
            animator.start.scaleY = scaleY;
            // Chaining transform after rotation keeps the rotation, because only the four fields
            // it sets are overwritten in start.
            animator.parameter.set(animator.start);
            return this;
        }

        public Composer waitTime(long duration) {
            Step step = new Step();
            step.duration = duration;
            animator.steps.add(step);
            return this;
        }

        public Composer easeTo(long duration, float x, float y, Ease ease) {
            Step step = new Step();
            step.duration = duration;
            step.x = x;
            step.y = y;
            step.ease = ease;
            animator.steps.add(step);
            return this;
        }

        /** The rotation (degrees) the timeline starts from. */
        public Composer rotation(float degree) {
            animator.start.rotation = degree;
            animator.parameter.set(animator.start);
            return this;
        }

        /** Tweens the position to (x, y) and the rotation to degree, about the drawer's pivot. */
        public Composer rotateTo(long duration, float x, float y, float degree, Ease ease) {
            easeTo(duration, x, y, ease);
            // This adds a rotation target to the step that easeTo just appended, so the position
            // and the rotation share one duration and one ease.
            animator.steps.get(animator.steps.size() - 1).rotation = degree;
            return this;
        }

        public Composer moveTo(long duration, float x, float y) {
            return easeTo(duration, x, y, Ease.LINEAR);
        }

        /** Tweens the opacity to alpha (0..1). */
        public Composer alpha(long duration, float alpha) {
            Step step = new Step();
            step.duration = duration;
            step.alpha = alpha;
            animator.steps.add(step);
            return this;
        }

        public Composer call(AnimCallBack callback) {
            Step step = new Step();
            step.callback = callback;
            animator.steps.add(step);
            return this;
        }

        public TweenAnimator play() {
            display.setAnimator(animator);
            return animator;
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void update(long animTime) {
        // The first update fixes the timeline's origin, so a child added mid-render starts at 0
        // rather than jumping ahead.
        if (startTime < 0) {
            startTime = animTime;
        }
        now = animTime;
    }

    @Override
    public void prepare(@NonNull Canvas canvas, float width, float height) {
    }

    /** Total length of the timeline in ms. */
    public long getDuration() {
        long total = 0;
        for (Step step : steps) {
            total += step.duration;
        }
        return total;
    }

    @Override
    public void apply(@NonNull AnimParameter out) {
        long elapsed = startTime < 0 ? 0 : now - startTime;
        long total = getDuration();
        // Example of the wrap: with a total of 1000 and an elapsed time of 2500, startTime moves
        // forward by 2000 and elapsed becomes 500. A zero-length timeline never wraps.
        if (looping && total > 0 && elapsed > total) {
            startTime += elapsed - elapsed % total;
            elapsed %= total;
            for (Step step : steps) {
                step.called = false;
            }
        }
        AnimParameter state = new AnimParameter();
        state.set(start);
        long t0 = 0;
        // Each step starts from the state the previous steps left. A step that is fully past has
        // progress 1 and lands exactly on its target. Example: from x 0 with easeTo(1000, 100, …,
        // LINEAR), an elapsed time of 250 gives x 25, and an elapsed time of 1500 gives 100 before
        // the next step is applied.
        for (Step step : steps) {
            // Steps that start after the elapsed time are skipped. A zero-length step at the
            // current time still runs, so a callback fires as soon as the timeline reaches it.
            if (elapsed < t0) {
                break;
            }
            float progress = step.duration <= 0 ? 1f : Math.min(1f, (elapsed - t0) / (float) step.duration);
            float eased = step.ease.apply(progress);
            if (step.x != null) {
                state.x += (step.x - state.x) * eased;
                state.y += (step.y - state.y) * eased;
            }
            if (step.rotation != null) {
                state.rotation += (step.rotation - state.rotation) * eased;
            }
            if (step.alpha != null) {
                // The target opacity is scaled from 0..1 to 0..255 and interpolated in whole
                // units: fading from 255 to 0 at progress 0.5 gives about 128.
                int target = Math.round(step.alpha * 255);
                state.alpha += Math.round((target - state.alpha) * eased);
            }
            if (step.callback != null && !step.called) {
                step.called = true;
                step.callback.call();
            }
            t0 += step.duration;
        }
        out.set(state);
    }

    @Override
    public AnimParameter getParameter() {
        return parameter;
    }
}
