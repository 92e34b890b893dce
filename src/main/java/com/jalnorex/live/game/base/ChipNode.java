/*
 * Animates one chip in two stages. animateBitmap places a bitmap at the start point and tweens it
 * toward a target. animateCollect later flies the same drawer to a collection point, on to a room
 * center, and back to the start. The start is kept in x and y and the target in width and height,
 * so the two methods share state through the BaseNode fields. animateCollect does nothing until a
 * drawer has been attached, as animateBitmap does.
 */
package com.jalnorex.live.game.base;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.jalnorex.live.game.base.library.DisplayBase;
import com.jalnorex.live.game.base.library.Drawer;
import com.jalnorex.live.game.base.library.animator.TweenAnimator;
import com.jalnorex.live.game.base.library.callback.AnimCallBack;
import com.jalnorex.live.game.base.library.drawer.BitmapDrawer;
import com.jalnorex.live.game.base.library.easing.Ease;

public class ChipNode extends BaseNode {

    /**
     * Static, so every chip shares it; a change affects only animations composed afterwards.
     */
    public static int moveDuration = 500;
    public static int flyDuration = 500;
    private boolean moved;
    private long delay;
    private String label;

    public ChipNode(PointF from, PointF to, String label) {
        setX(from.x);
        setY(from.y);
        // Width and height hold the target coordinates, not a size; animateBitmap eases toward
        // them and animateCollect starts from them.
        setSize(to.x, to.y);
        // Exact float comparison: any difference in either coordinate counts as a move.
        moved = from.x != to.x || from.y != to.y;
        this.label = label;
    }

    public DisplayBase animateBitmap(Bitmap bitmap) {
        BitmapDrawer bitmapDrawer = new BitmapDrawer(bitmap);
        if (moved) {
            TweenAnimator.Composer composer = compose(bitmapDrawer).animate();
            composer.transform(getX(), getY(), 0.6f, 0.6f);
            composer.waitTime(getDelay());
            composer.easeTo(moveDuration, getWidth(), getHeight(), Ease.NONE);
            composer.play();
        } else {
            TweenAnimator.Composer composer = compose(bitmapDrawer).animate();
            composer.transform(getX(), getY(), 0.6f, 0.6f);
            composer.waitTime(getDelay());
            composer.play();
        }
        return this;
    }

    public long getDelay() {
        return delay;
    }

    public String getLabel() {
        return label;
    }

    public ChipNode setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public ChipNode setLabel(String label) {
        this.label = label;
        return this;
    }

    public void animateCollect(PointF toTarget, PointF centerOfRoom,
                               AnimCallBack startCallback,
                               AnimCallBack endCallback, Long delayTime) {
        Drawer drawer;
        // Null until animateBitmap or compose has attached a drawer, in which case no animation is
        // queued.
        if ((drawer = getDrawer()) != null) {
            TweenAnimator.Composer composer = compose(drawer).animate();
            composer.transform(getWidth(), getHeight(), 0.6f, 0.6f);
            composer.easeTo(flyDuration, toTarget.x, toTarget.y, Ease.NONE);
            composer.alpha(200L, 0f);
            composer.call(startCallback);
            composer.waitTime(100L);
            composer.alpha(200L, 1f);
            composer.moveTo(flyDuration, centerOfRoom.x + 20f, centerOfRoom.y - 20f);
            // Holds at the room center for flyDuration plus delayTime, so 500 and 300 give 800 ms;
            // delayTime is unboxed here and must not be null.
            composer.waitTime(flyDuration + delayTime);
            composer.moveTo(flyDuration, getX(), getY());
            composer.call(endCallback);
            composer.play();
        }
    }
}
