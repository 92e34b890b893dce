/*
 * Linear layout manager whose smooth scrolls use a scroller with an adjustable speed, so reel
 * scrolls can take a chosen time.
 */
package com.jalnorex.live.game.jackpot.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class JackpotLinearLayoutManger extends LinearLayoutManager {

    /**
     * LinearSmoothScroller reads this through calculateSpeedPerPixel as milliseconds per pixel, so
     * a smaller value scrolls faster.
     */
    private float scrollSpeed = 0.03f;
    private Context context;

    public JackpotLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    public void setScrollSpeed(float scrollSpeed) {
        // Multiplying by density here cancels the division in calculateSpeedPerPixel, so a set
        // value is used as given; the default 0.03 is not scaled and gets divided, giving 0.015 at
        // density 2.
        this.scrollSpeed = scrollSpeed * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scrollSpeed / displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroller knows which way the target lies.
                return JackpotLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }
}
