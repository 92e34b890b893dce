/*
 * A NestedScrollView that passes every scroll-offset change to an optional listener and tracks
 * touch velocity. dispatchTouchEvent records the down point and compares the first move with it;
 * onTouchEvent feeds events to a VelocityTracker and, on each move, builds an OverScroller fling
 * from the pointer position. run() steps that scroller and posts itself again until it finishes.
 * Every event still goes to NestedScrollView's own handling, and its result is returned.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.OverScroller;

import androidx.core.widget.NestedScrollView;

/**
 * 可监听滚动变化的NestedScrollView
 * 记录触摸位置并追踪滑动速度
 */
public class AbsScrollView extends NestedScrollView implements Runnable {

    /**
     * Reset to true on each down and cleared after the first move of the gesture.
     */
    private boolean firstMove = true;//是否是第一次滑动
    private OnScrollChangedListener scrollListener;
    private float downY;//手指触摸getY
    private float downX;//手指触摸getX
    private OverScroller scroller;
    /**
     * Created on the first touch event and recycled on up, so it lives for one gesture.
     */
    private VelocityTracker velocityTracker;//追踪滑动的速度
    //记录上次滑动的坐标
    private int lastScrollX;
    private int lastScrollY;

    public AbsScrollView(Context context) {
        super(context);
    }

    public AbsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 回收速度追踪器
     */
    private void recycleVelocityTracker() {
        //释放velocityTracker资源
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // A recycled tracker must not be used again, so the field is cleared and the next
            // event gets a new one.
            velocityTracker = null;
        }
    }

    /**
     * 获取速度追踪器
     */
    private void obtainVelocityTracker(MotionEvent motionEvent) {
        //初始化velocityTracker，velocityTracker和向量一样,都是有大小有方向
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
            // The event is added only when a tracker is created here.
            velocityTracker.addMovement(motionEvent);
        }
    }

    /**
     * 开始加速滑动
     */
    private void startFling(float downX, float downY) {
        //记录滑动的坐标
        lastScrollX = (int) downX;
        lastScrollY = (int) downY;
        // A new scroller is created on every move. The X range is 0..0 and the Y range is
        // 0..current scrollY; with scrollY 300, the fling's Y stays within 0..300.
        scroller = new OverScroller(getContext());
        //velocityTracker和向量一样,都是有大小有方向
        scroller.fling(lastScrollX,
                lastScrollY,
                (int) velocityTracker.getXVelocity(),
                (int) velocityTracker.getYVelocity(),
                0,
                0,
                0,
                getScrollY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action ignores the pointer index, so other fingers do not hit these cases.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                downX = ev.getX();
                firstMove = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //只在第一次滑动中比较纵向与横向的位移，后面就不处理了
                if (ev.getY() > downY) {
                    // Only a downward drag on the first move is compared. From down (100,100) to
                    // (110,130), the horizontal distance is 10 and the vertical distance is 30, so
                    // gradientFlag is 1; equal distances give 0, and a mostly sideways drag gives
                    // -1.
                    if (firstMove) {
                        float gradient = Math.abs(ev.getX() - downX);
                        float f = (ev.getY() - downY);
                        int gradientFlag = f > gradient ? 1 : f == gradient ? 0 : -1;
                    }
                }
                // Cleared on any first move, upward too, so later moves in the same gesture skip
                // the comparison.
                firstMove = false;
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Makes sure the tracker exists before the switch, so MOVE can add to it without a null
        // check.
        obtainVelocityTracker(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    // Clearing on down drops samples left over from a previous gesture.
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //添加当前滑动事件对象
                velocityTracker.addMovement(ev);
                //参数传递1000,最后获取的值是1000ms内变化的像素(也就是1秒内变换的像素)
                velocityTracker.computeCurrentVelocity(1000);
                //滑动
                startFling(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                // On up the tracker is released; the next event creates a new one.
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void run() {
        // run needs a scroller from startFling; a finished scroller ends the self-posting loop.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            Log.d("credit", "滑动--->" + lastScrollX + "--->" + scroller.getCurrX() + "," + lastScrollY + "--->" + scroller.getCurrY());
            scroller.startScroll(lastScrollX, lastScrollY, scroller.getCurrX(), scroller.getCurrY());
            lastScrollX = scroller.getCurrX();
            lastScrollY = scroller.getCurrY();
            invalidate();
            //递归调用
            post(this);
        }
    }

    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    /**
     * 监听滑动过程
     */
    public interface OnScrollChangedListener {
        void onScrollChanged2(AbsScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
