/*
 * ViewPager that treats a short tap on a page as a request to select that page. dispatchTouchEvent
 * records where a gesture starts and decides on release. A move of more than 10 px on either axis
 * is passed on as a normal swipe. A tap on the current page goes to its children, a tap on another
 * page switches to it, and a tap outside every page is consumed. Each page's tag must be an
 * Integer holding its position, because the tap handling and findTouchedChild both cast it.
 * ZoomOutPageTransformer scales pages down as they move away from the centre.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerAllResponse extends ViewPager {

    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public ViewPagerAllResponse(Context context) {
        this(context, null);
    }

    public ViewPagerAllResponse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // downX and downY are the only start point for the tap test, so they are overwritten on
        // every ACTION_DOWN before the event reaches super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY = ev.getY();

            //移动超过阈值时按普通滑动处理，否则视为点击
            if (Math.abs(upX - downX) > 10 || Math.abs(upY - downY) > 10) {
                return super.dispatchTouchEvent(ev);
            } else {
                View touchChild = findTouchedChild(ev);
                if (touchChild == null) {
                    // Returning true without calling super consumes the up event, so neither the
                    // pager nor any page receives it.
                    return true;
                } else {
                    int clickedChildIndex = (int) touchChild.getTag();
                    int currentItem = getCurrentItem();
                    if (currentItem == clickedChildIndex) {
                        //交给children处理
                        return super.dispatchTouchEvent(ev);
                    } else {
                        // The up event is consumed after the switch, so a tap on a neighbouring
                        // page selects it without clicking anything inside it.
                        setCurrentItem(clickedChildIndex);
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downY is recorded here too, so an up event more than 10 px below or above it
                // makes the pager intercept the event from its children.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                if (Math.abs(upY - downY) > 10) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                if (Math.abs(upY - downY) > 10) {
                    return super.onTouchEvent(ev);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private View findTouchedChild(MotionEvent ev) {
        int childCount = getChildCount();
        //已选中页面
        int currentItem = getCurrentItem();

        int[] location = new int[2];
        // Raw screen X is compared with each child's on-screen position, so both values are in
        // screen coordinates whatever the scroll offset.
        float rawX = ev.getRawX();
        for (int loop = 0; loop < childCount; loop++) {
            View child = getChildAt(loop);
            int tag = (int) child.getTag();
            child.getLocationOnScreen(location);

            int startLeft = location[0];
            int endRight = location[0] + child.getWidth();
            // The bounds of pages before the current one are moved left by about a tenth of their
            // width (0.2 * 0.5) before the test. For example, a 500 px page on screen at 0..500 is
            // tested as -49..450 after int truncation.
            if (tag < currentItem) {
                //缩小
                endRight = (int) (endRight - child.getWidth() * 0.19999999f * 0.5);
                startLeft = (int) (startLeft - child.getWidth() * 0.19999999f * 0.5);
            }

            // Both bounds are exclusive, and the first child in child order whose range contains
            // the point is returned.
            if (rawX > startLeft && rawX < endRight) {
                return child;
            }
        }
        return null;
    }

    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from the centre in page widths. Scale is 1 -
            // |position| with |position| capped at 0.2, so pages one width or more away sit at
            // 0.8. For example, -0.1 gives 0.9, and 0.5 is clamped to 0.2 and gives 0.8.
            if (position < -1) {
                page.setScaleX(0.8f);
                page.setScaleY(0.8f);
            } else if (position <= 1) {
                if (position < 0) {
                    if (position < -0.2f) {
                        position = -0.2f;
                    }
                    page.setScaleY(1 + position);
                    page.setScaleX(1 + position);
                } else if (position >= 0) {
                    if (position > 0.2) {
                        position = 0.2f;
                    }
                    page.setScaleY(1 - position);
                    page.setScaleX(1 - position);
                }
            } else {
                page.setScaleX(0.8f);
                page.setScaleY(0.8f);
            }

        }
    }
}
