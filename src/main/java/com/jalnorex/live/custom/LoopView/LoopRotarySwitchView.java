package com.jalnorex.live.custom.LoopView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A wheel of the views it holds, set around a flat ring that turns left and right: the item in
 * front is full size and on top, the ones behind are smaller. Dragging turns the wheel, letting go
 * brings the nearest item to the front, and a tap on an item reports it.
 */
public class LoopRotarySwitchView extends RelativeLayout {

    private static final float BACK_SCALE = 0.6f;
    private static final long AUTO_ROTATION_DELAY = 3000;

    private float angle; // degrees the wheel has turned; item i sits at angle + i * 360 / count
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean dealWithEvent = true;
    private boolean autoRotation;
    private ValueAnimator snapAnimator;
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private OnLoopViewTouchListener onLoopViewTouchListener;
    private final int touchSlop;

    private final Runnable autoRotationStep = new Runnable() {
        @Override
        public void run() {
            if (autoRotation && isIdle() && getChildCount() > 0) {
                snapTo(angle - itemAngle());
            }
            if (autoRotation) {
                postDelayed(this, AUTO_ROTATION_DELAY);
            }
        }
    };

    public LoopRotarySwitchView(Context context) {
        this(context, null);
    }

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoopViewTouchListener(OnLoopViewTouchListener listener) {
        onLoopViewTouchListener = listener;
    }

    /** While false, touches neither turn the wheel nor tap its items. */
    public void setDealWithEvent(boolean dealWithEvent) {
        this.dealWithEvent = dealWithEvent;
    }

    /** Turns the wheel one item on every few seconds while nobody touches it. */
    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        removeCallbacks(autoRotationStep);
        if (autoRotation) {
            postDelayed(autoRotationStep, AUTO_ROTATION_DELAY);
        }
    }

    /** True when the wheel is neither dragged nor still turning. */
    public boolean isIdle() {
        return !dragging && (snapAnimator == null || !snapAnimator.isRunning());
    }

    private float itemAngle() {
        return 360f / Math.max(1, getChildCount());
    }

    /** The item nearest the front for the given wheel angle. */
    private int frontIndex(float wheelAngle) {
        int count = getChildCount();
        if (count == 0) {
            return -1;
        }
        int steps = Math.round(-wheelAngle / itemAngle());
        return ((steps % count) + count) % count;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        placeItems();
    }

    private void placeItems() {
        int count = getChildCount();
        float radius = getWidth() / 3f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double rad = Math.toRadians(angle + i * itemAngle());
            // depth runs from 1 in front to 0 at the back
            float depth = (float) (Math.cos(rad) + 1) / 2f;
            float scale = BACK_SCALE + (1 - BACK_SCALE) * depth;
            child.setTranslationX((float) (radius * Math.sin(rad)) + (getWidth() - child.getWidth()) / 2f - child.getLeft());
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationZ(depth * 10);
        }
    }

    private void setAngle(float value) {
        angle = value;
        placeItems();
    }

    private void snapTo(float target) {
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        snapAnimator = ValueAnimator.ofFloat(angle, target);
        snapAnimator.setDuration(300);
        snapAnimator.addUpdateListener(a -> setAngle((Float) a.getAnimatedValue()));
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int index = frontIndex(angle);
                if (!canceled && index != -1 && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index, getChildAt(index));
                }
            }
        });
        snapAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The wheel takes every touch, so a drag that starts on an item still turns it.
        return dealWithEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onLoopViewTouchListener != null) {
            onLoopViewTouchListener.onTouch(event);
        }
        if (!dealWithEvent || getChildCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (snapAnimator != null) {
                    snapAnimator.cancel();
                }
                downX = event.getX();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // a drag across the whole view turns the wheel half a turn
                    setAngle(angle + (event.getX() - lastX) * 180f / Math.max(1, getWidth()));
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    snapTo(Math.round(angle / itemAngle()) * itemAngle());
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    tapAt((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    // The topmost item under the finger is the tapped one.
    private void tapAt(int x, int y) {
        int hit = -1;
        float hitDepth = -1;
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y) && child.getTranslationZ() > hitDepth) {
                hit = i;
                hitDepth = child.getTranslationZ();
            }
        }
        if (hit != -1 && onItemClickListener != null) {
            onItemClickListener.onItemClick(hit, getChildAt(hit));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoRotationStep);
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
