/*
 * A plain View that turns a drag or a long press into a click on release. ACTION_DOWN records the
 * start point and time, ACTION_MOVE marks the gesture as dragging once it passes a threshold, and
 * ACTION_UP calls performClick only for a gesture marked that way. onTouchEvent returns false in
 * every case.
 */
package com.jalnorex.live.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

/**
 * 拖动或按住超过500ms后抬起时触发点击，本身不消费触摸事件
 */
public class LiveGiftBgView extends View {

    private float downY;
    private long downTime;
    /**
     * Scaled for the display density by ViewConfiguration and read once in each constructor.
     */
    private final int touchSlop;

    private boolean dragging;

    public LiveGiftBgView(Context context) {
        super(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public LiveGiftBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public LiveGiftBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                //进入过拖动状态才会触发
                if (!dragging) {
                    return false;
                }
                performClick();
                break;
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downTime = System.currentTimeMillis();
                // Reset on each press so a drag from the previous gesture doesn't turn a plain tap
                // into a click.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either test is enough: a finger held still for 600 ms passes on time alone, and
                // a quick swipe passes once its vertical travel reaches touchSlop; horizontal
                // movement is not measured.
                if (dragging) {
                    //已经进入拖动状态，不管
                } else {
                    //拖动位移超过touchSlop或按住超过500ms
                    if (Math.abs(event.getY() - downY) >= touchSlop ||
                            System.currentTimeMillis() - downTime >= 500) {
                        //拖动
                        dragging = true;
                    }

                }
                break;
        }

        //不消费
        return false;
    }

}
