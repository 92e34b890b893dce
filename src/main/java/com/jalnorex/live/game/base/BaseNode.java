/*
 * Keeps a node's position, size and z-order on top of DisplayObject, and supplies a comparator
 * that orders nodes by that z-order.
 */
package com.jalnorex.live.game.base;

import com.jalnorex.live.game.base.library.DisplayObject;

import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseNode extends DisplayObject {
    private float x, y, width, height;
    private int zOrder;

    public BaseNode() {
        new CopyOnWriteArrayList<>();
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Final, so it always goes through setWidth and setHeight, including any overrides a subclass
     * puts on them.
     */
    public final void setSize(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public int getZOrder() {
        return zOrder;
    }

    /**
     * Sorts ascending by getZOrder, so z-orders 2 and 5 put the 2 first; every non-null element
     * must be a BaseNode, or the cast throws ClassCastException.
     */
    public static final class ZOrderComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T o1, T o2) {
            // Two nulls, or the same node twice, compare equal before any cast is tried.
            if (o1 == o2) {
                return 0;
            }
            // A null sorts before any node.
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            return Integer.valueOf(((BaseNode) o1).getZOrder())
                    .compareTo(Integer.valueOf(((BaseNode) o2).getZOrder()));
        }
    }
}
