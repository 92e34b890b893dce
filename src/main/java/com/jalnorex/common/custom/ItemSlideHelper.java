/*
 * Watches list touches. ACTION_DOWN records the start point and the row under it and shuts any
 * other open row. ACTION_MOVE decides whether a mostly horizontal drag becomes a slide, and once
 * it does, onTouchEvent scrolls that row's content and snaps it on release. A row slides by
 * scrolling its item view left by up to the callback's range, and the opened field carries the
 * open row from one gesture into the next.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch handling of a list whose rows slide left to reveal buttons behind them: a row is dragged
 * by at most its slide range and snaps open or shut on release; a touch that does not move is a
 * tap on the row. Only one row stays open; touching another row shuts it.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    /**
     * What the list tells the helper. Lists name the hooks differently; each default passes on
     * to the other name.
     */
    public interface SlideCallback {
        RecyclerView.ViewHolder getChildViewHolder(View child);

        /**
         * Each pair of defaults calls the other name, so an implementation overrides one of each
         * pair. Overriding neither gives no row, a range of 0 (no slide) or sliding enabled.
         */
        default View getChildViewUnder(float x, float y) {
            return findTargetView(x, y);
        }

        default View findTargetView(float x, float y) {
            return null;
        }

        default int getSlideWidth(RecyclerView.ViewHolder holder) {
            return getSlideRange(holder);
        }

        default int getSlideRange(RecyclerView.ViewHolder holder) {
            return 0;
        }

        default boolean canSlide() {
            return isSlideEnabled();
        }

        default boolean isSlideEnabled() {
            return true;
        }

        default void onItemClick(RecyclerView.ViewHolder holder) {
        }

        default void onSlideReset(RecyclerView.ViewHolder holder) {
        }
    }

    private final SlideCallback callback;
    /**
     * Distance in px a finger must travel before the touch counts as moved, scaled for the screen.
     */
    private final int touchSlop;
    private RecyclerView.ViewHolder touched;
    /**
     * The row left open by an earlier gesture, or null when none is.
     */
    private RecyclerView.ViewHolder opened;
    private float downX;
    private float downY;
    /**
     * Updated on each slide MOVE, so each step scrolls by the distance since the previous event.
     */
    private float lastX;
    private boolean sliding;
    private boolean moved;

    public ItemSlideHelper(Context context, SlideCallback callback) {
        this.callback = callback;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Scrolls the row back to rest, then tells the callback; null is ignored.
     */
    private void shut(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            holder.itemView.scrollTo(0, 0);
            callback.onSlideReset(holder);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // All per-gesture state is reset on DOWN, so nothing carries over except the open
                // row.
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                moved = false;
                View child = callback.getChildViewUnder(e.getX(), e.getY());
                touched = child == null ? null : callback.getChildViewHolder(child);
                // Touching the open row itself keeps it open, so its revealed buttons can still
                // take the touch.
                if (opened != null && opened != touched) {
                    shut(opened);
                    opened = null;
                }
                // DOWN is never claimed, so the rows still receive it.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                if (dx > touchSlop || dy > touchSlop) {
                    moved = true;
                }
                // Moving past the slop on either axis cancels the tap, but a slide needs a
                // slidable row with a positive range and a horizontal move that passes the slop
                // and exceeds the vertical one.
                if (touched != null && callback.canSlide() && callback.getSlideWidth(touched) > 0 && dx > touchSlop && dx > dy) {
                    sliding = true;
                    // Stops the list's parents from taking over the rest of this gesture.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true makes the list send the rest of the gesture to onTouchEvent.
                return sliding;
            case MotionEvent.ACTION_UP:
                // This UP arrives only when no slide began, and it counts as a tap only if neither
                // axis passed the slop.
                if (!moved && touched != null) {
                    callback.onItemClick(touched);
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!sliding || touched == null) {
            return;
        }
        int range = callback.getSlideWidth(touched);
        View item = touched.itemView;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving 10 px left raises scrollX by 10, clamped to 0..range. For
                // example, with range 200 and scrollX 195, it gives 200.
                int x = (int) (item.getScrollX() + lastX - e.getX());
                item.scrollTo(Math.max(0, Math.min(x, range)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A row past half its range snaps open: with range 200, a scrollX of 120 opens it
                // and 100 shuts it.
                if (item.getScrollX() > range / 2) {
                    item.scrollTo(range, 0);
                    opened = touched;
                } else {
                    shut(touched);
                }
                sliding = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
