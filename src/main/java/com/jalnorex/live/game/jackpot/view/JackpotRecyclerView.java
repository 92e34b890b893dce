/*
 * RecyclerView with a fixed measured width that handles no touches at all. Its width comes from
 * the maxWidth attribute, read once in the two attribute constructors, or is 98 dp when that
 * attribute is missing or not positive.
 */
package com.jalnorex.live.game.jackpot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.live.R;

public class JackpotRecyclerView extends RecyclerView {
    private int maxWidth;

    public JackpotRecyclerView(Context context) {
        super(context);
    }

    private void readAttributes(AttributeSet attrs) {
        if (getContext() == null || attrs == null)
            return;
        TypedArray a = null;
        try {
            // The attribute is read from the maxHeightRecyclerView styleable, and the finally
            // block recycles the TypedArray even if reading throws.
            a = getContext().obtainStyledAttributes(attrs, R.styleable.maxHeightRecyclerView);
            int indexCount = R.styleable.maxHeightRecyclerView_maxWidth;
            if (a.hasValue(indexCount)) {
                maxWidth = a.getDimensionPixelOffset(indexCount, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null)
                a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Keeps the measured height and replaces only the width; at density 3 the fallback is 294
        // px.
        int realWidth = maxWidth > 0 ? maxWidth : (int) ((98 * getResources().getDisplayMetrics().density) + 0.5f);
        setMeasuredDimension(realWidth, getMeasuredHeight());
    }

    public JackpotRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public JackpotRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Taking every event here keeps child items from seeing touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false declines the intercepted events, so this list does not scroll by finger
        // and the touch goes back to the parent; scrolling comes only from code.
        return false;
    }

}
