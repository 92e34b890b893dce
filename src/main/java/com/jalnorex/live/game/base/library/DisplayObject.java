/*
 * A display node that can also be drawn inside a Container, combining its own animated parameter
 * with the parent's.
 */
package com.jalnorex.live.game.base.library;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.jalnorex.live.game.base.library.util.Util;

public class DisplayObject extends DisplayBase {
    void drawWithParameter(@NonNull Canvas canvas, @NonNull AnimParameter parentParameter) {
        animator.prepare(canvas, drawer.getWidth(), drawer.getHeight());
        animator.apply(parameter);
        // Offsets and rotations add and scales multiply: own (10, 5) under parent (100, 50) draws
        // at (110, 55). There is no ready check here.
        drawer.draw(canvas,
                this.parameter.x + parentParameter.x,
                this.parameter.y + parentParameter.y,
                (int) (this.parameter.alpha * Util.intToAlpha(parentParameter.alpha)),
                this.parameter.scaleX * parentParameter.scaleX,
                this.parameter.scaleY * parentParameter.scaleY,
                this.parameter.rotation + parentParameter.rotation);
    }

    public DisplayComposer compose(Drawer drawer) {
        return attachDrawer(drawer);
    }
}
