/*
 * Keeps this RecyclerView from taking over touch gestures that start in caller-supplied screen
 * regions, so child views there still receive them. onInterceptTouchEvent checks raw screen
 * coordinates against two separate regions. An exclusion rectangle is tested against the position
 * recorded on ACTION_DOWN, for later moves. An integer bounds box is tested against the current
 * event position. Either match returns false so the child handles the event; otherwise
 * RecyclerView's normal scroll interception decides.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class LiveAudienceRecyclerView extends RecyclerView {

    /**
     * Screen-coordinate box compared with raw event positions, inclusive on every edge; all four
     * are zero until setInterceptBounds is called, so only a touch at exactly (0,0) matches before
     * then.
     */
    private int left, top, right, bottom;
    /**
     * Null until setExcludeArea is first called; while null the down/move tracking in
     * onInterceptTouchEvent is skipped entirely.
     */
    public RectF excludeArea;
    /**
     * Raw position of the most recent ACTION_DOWN, so a whole move gesture is judged by where it
     * began rather than where the finger is now.
     */
    private float lastTouchX = 0;
    private float lastTouchY = 0;


    public LiveAudienceRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LiveAudienceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAudienceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置按钮区域，在此区域内的触摸不会被拦截
     */
    public void setInterceptBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setExcludeArea(float left, float top, float right, float bottom) {
        // After the first call the same RectF is updated in place instead of replaced, so anyone
        // holding the public excludeArea reference sees the new values.
        if (null == excludeArea) {
            excludeArea = new RectF(left, top, right, bottom);
        } else {
            excludeArea.set(left, top, right, bottom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getRawX();
        float y = e.getRawY();
        if (excludeArea != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // A move stays with the child only if its gesture began inside the area; e.g.
                    // a down at (50,50) with area (0,0,100,100) keeps every later move
                    // unintercepted even after the finger leaves the area.
                    if (excludeArea.contains(lastTouchX, lastTouchY)) {
                        return false;
                    }
                }
                break;
                case MotionEvent.ACTION_DOWN: {
                    // ACTION_DOWN itself still falls through to the bounds check and super, so
                    // RecyclerView sees the down and can start tracking a scroll.
                    lastTouchX = e.getRawX();
                    lastTouchY = e.getRawY();
                }
                break;
            }
        }
        // Checked on every action using the current position, independent of the exclusion area
        // above.
        if (x >= left &&  x <= right && y >= top && y <= bottom) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

}
