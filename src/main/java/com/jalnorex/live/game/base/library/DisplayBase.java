/*
 * Base of everything drawn: it pairs a Drawer with an Animator whose AnimParameter supplies
 * position, alpha, scale and rotation for each frame. update must run before draw, because draw
 * does nothing until the ready flag is set, and reset clears that flag again. Objects are ordered
 * for drawing by zOrder.
 */
package com.jalnorex.live.game.base.library;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.jalnorex.live.game.base.library.animator.TweenAnimator;

public abstract class DisplayBase implements Comparable<DisplayBase> {

    protected Animator animator;
    protected AnimParameter parameter;
    protected Drawer drawer;
    private boolean ready;
    private int zOrder;

    protected DisplayBase() {
        this(0);
    }

    protected DisplayBase(int zOrder) {
        this.zOrder = zOrder;
    }

    public DisplayBase setAnimator(@NonNull Animator animator) {
        this.animator = animator;
        // draw reads this parameter object, so it is cached here whenever the animator changes.
        parameter = animator.getParameter();
        return this;
    }

    public void setLooping(boolean looping) {
        animator.setLooping(looping);
    }

    @Override
    public int compareTo(DisplayBase o) {
        // A null other counts as zOrder 0; 3 against 5 gives -2, so this sorts first.
        return this.zOrder - (o == null ? 0 : o.zOrder);
    }

    void reset() {
        synchronized (this) {
            ready = false;
        }
    }

    void update(long animTime) {
        synchronized (this) {
            ready = true;
        }
        // The animator advances outside the lock; only the flag change is guarded.
        animator.update(animTime);
    }

    void draw(@NonNull Canvas canvas) {
        synchronized (this) {
            if (!ready) {
                return;
            }

            // Needs the animator, parameter and drawer all set, or this throws.
            animator.prepare(canvas, drawer.getWidth(),
                    drawer.getHeight());
            animator.apply(parameter);
            drawer.draw(canvas, parameter.x, parameter.y, parameter.alpha,
                    parameter.scaleX, parameter.scaleY, parameter.rotation);
        }
    }

    protected DisplayComposer attachDrawer(@NonNull Drawer drawer) {
        this.drawer = drawer;
        return new DisplayComposer();
    }

    public Drawer getDrawer() {
        return drawer;
    }

    public class DisplayComposer {
        public TweenAnimator.Composer animate() {
            return TweenAnimator.create(DisplayBase.this);
        }
    }
}
