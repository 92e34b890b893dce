/*
 * Groups display objects under one parent. The container's own animated parameter offsets, scales,
 * rotates and fades every child when drawn. Updates and draws cascade from the container to each
 * non-null child.
 */
package com.jalnorex.live.game.base.library;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.jalnorex.live.game.base.library.drawer.BaseDrawer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Container extends DisplayBase {

    private final List<DisplayObject> drawList = new ArrayList<>();
    private List<DisplayObject> children = new ArrayList<>();

    public Container() {
        this(0);
    }

    public Container(int zOrder) {
        super(zOrder);
        // The zero-size drawer gives the container the drawer that DisplayBase.draw needs,
        // although it paints nothing itself.
        attachDrawer(new ContainerDrawer())
                .animate()
                .play();
    }

    @Override
    void draw(@NonNull Canvas canvas) {
        // Children are still drawn when super.draw returns early for a container that has not been
        // updated yet.
        super.draw(canvas);
        drawList.addAll(children);
        drawList.removeAll(Collections.singleton(null));
        // Ascending by zOrder, so higher values paint on top; the sort is stable, so equal zOrders
        // keep list order.
        Collections.sort(drawList);

        for (DisplayObject displayObject : drawList) {
            if (displayObject != null) {
                displayObject.drawWithParameter(canvas, parameter);
            }
        }
        // drawList is only per-frame scratch space and must be empty before the next frame.
        drawList.clear();
    }

    @Override
    void update(long animTime) {
        super.update(animTime);
        for (DisplayObject child : children) {
            if (child != null) {
                child.update(animTime);
            }
        }
    }

    private class ContainerDrawer extends BaseDrawer {
        public ContainerDrawer() {
            super(new Paint());
        }

        @Override
        protected void drawObject(Canvas canvas, float x, float y, int transparency) {
        }

        @Override
        public float getWidth() {
            return 0;
        }

        @Override
        public float getHeight() {
            return 0;
        }
    }
}
