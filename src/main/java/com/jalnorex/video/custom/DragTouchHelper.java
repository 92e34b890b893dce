/*
 * Turns touch events on one view into horizontal drag deltas. The constructor registers the helper
 * as that view's touch listener. Each move reports the raw-X distance since the previous event to
 * the DragCallback, and lifting or cancelling reports the end of the drag. Every event is
 * consumed.
 */
package com.jalnorex.video.custom;

import android.view.MotionEvent;
import android.view.View;

/**
 * 用于监听水平拖动事件
 */
public class DragTouchHelper implements View.OnTouchListener {

    /**
     * Screen (raw) X of the last handled event; each move measures its delta from here.
     */
    private float lastX;
    private View view;
    private DragCallback callback;

    public DragTouchHelper(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    public void setCallback(DragCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback != null) {
                    callback.onDragEnd();
                }
                lastX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float dx = rawX - lastX;
                lastX = event.getRawX();
                if (callback != null) {
                    callback.onDrag(dx);
                }
                break;
            default:
                // getAction() keeps the pointer index for secondary pointer events, so
                // ACTION_POINTER_UP reaches this branch and is matched with the masked action. The
                // new base turns pointer 1's view-relative X into screen X by adding pointer 0's
                // raw-minus-local offset.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                        && event.getActionIndex() == 0 && event.getPointerCount() > 1) {
                    // The primary pointer lifts; continue from the pointer that becomes index 0.
                    lastX = event.getX(1) + event.getRawX() - event.getX();
                }
                break;
        }
        return true;
    }

    public interface DragCallback {
        void onDrag(float dx);

        void onDragEnd();
    }
}
