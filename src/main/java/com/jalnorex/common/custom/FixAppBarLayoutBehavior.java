/*
 * Stops a non-touch nested scroll, such as a fling, once the app bar reaches its fully expanded or
 * fully collapsed edge. Both nested scroll callbacks first let the standard behavior move the bar,
 * then check the resulting offset.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Used when the behavior is created in code. The two-argument constructor is the one
     * CoordinatorLayout needs when the behavior is named in a layout attribute.
     */
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Runs after super so that the offset read in the check already includes this step's
        // movement.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Here the full requested dy is passed rather than an unconsumed amount, so the check
        // follows the direction of the scroll.
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    private void stopNestedScrollAtEdge(int dyUnconsumed, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {//类型不为触摸时才处理
            int topBottomOffset = this.getTopAndBottomOffset();//获取偏移量
            if (dyUnconsumed < 0 && topBottomOffset == 0) {//向下滑动且偏移量为0
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);//停止嵌套滚动
            } else if (dyUnconsumed > 0 && topBottomOffset == -child.getTotalScrollRange()) {//向上滑动并消耗完了偏移
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);//停止嵌套滚动
            }
        }
    }
}
