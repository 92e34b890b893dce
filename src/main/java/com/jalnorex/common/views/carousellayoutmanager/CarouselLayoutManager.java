/*
 * Extends LinearLayoutManager with a centre-tracking pass, afterLayout, which runs once a layout
 * completes and after every horizontal or vertical scroll. It measures each child's signed
 * distance from the list's middle and passes that distance, in item sizes, to the post-layout
 * listener, then applies the returned scale and translation. It also stores the position of the
 * nearest child in centerItem. CenterScrollListener and DefaultChildSelectionListener read that
 * position and offsetFromCenter to centre items and handle taps.
 */
package com.jalnorex.common.views.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row (orientation 0) or column (1) of items around a centre: after each layout and scroll the
 * post-layout listener transforms every child by its distance from the centre, and the item
 * nearest the centre is reported to the selection listeners when it changes.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private CarouselZoomPostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    private int centerItem = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // Orientation 0 maps to HORIZONTAL and any other value to VERTICAL. Items are never laid
        // out in reverse.
        super(null, orientation == 0 ? HORIZONTAL : VERTICAL, false);
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
    }

    public int getMaxVisibleItems() {
        return maxVisibleItems;
    }

    public void setPostLayoutListener(CarouselZoomPostLayoutListener listener) {
        postLayoutListener = listener;
        // Requesting a layout makes the new listener's transform apply at once instead of on the
        // next scroll.
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public int getCenterItemPosition() {
        return centerItem;
    }

    private float centerOf(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
    }

    private float parentCenter() {
        return getOrientation() == HORIZONTAL ? getWidth() / 2f : getHeight() / 2f;
    }

    /**
     * Distance (in pixels, signed) of the child's centre from the middle of the list.
     */
    int offsetFromCenter(View child) {
        // Rounded to whole pixels for smoothScrollBy. It is positive when the child lies right of
        // or below the middle.
        return Math.round(centerOf(child) - parentCenter());
    }

    private void afterLayout() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float diff = centerOf(child) - parentCenter();
            float size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            if (postLayoutListener != null && size > 0) {
                // diff / size gives the distance in items: a 200 px child centred at 700, in a
                // list whose middle is 540, is 0.8 items away. Children of zero size are skipped,
                // so there is never a division by zero.
                ItemTransformation t = postLayoutListener.transformChild(child, diff / size, getItemCount(), (int) parentCenter());
                child.setScaleX(t.scaleX);
                child.setScaleY(t.scaleY);
                child.setTranslationX(t.translationX);
                child.setTranslationY(t.translationY);
            }
            if (Math.abs(diff) < best) {
                best = Math.abs(diff);
                nearest = child;
            }
        }
        // With no children the centre becomes NO_POSITION, which is reported like any other
        // change.
        int position = nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
        if (position != centerItem) {
            centerItem = position;
            // Iterates over a copy, so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnCenterItemSelectionListener listener : new ArrayList<>(selectionListeners)) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        afterLayout();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        afterLayout();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        afterLayout();
        return scrolled;
    }
}
