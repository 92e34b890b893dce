/*
 * Constraint layout that can turn down touches in a band of its height. While canScroll is on,
 * events whose y lies strictly between interceptYMin and interceptY are neither intercepted nor
 * handled here, and all other events get ConstraintLayout's normal handling. With canScroll off it
 * never intercepts or consumes anything. Each of the range setters turns canScroll on.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.common.R;

public class RootInterceptView extends ConstraintLayout {

    private boolean canScroll;

    float interceptY;

    float interceptYMin;

    public RootInterceptView(Context context) {
        // Chains to the attribute constructor with null attributes, where canScroll takes its
        // default of true.
        this(context, null);
    }

    public void setInterceptRange(float interceptYMin, float interceptY){
        this.interceptYMin = interceptYMin;
        this.interceptY = interceptY;
        this.canScroll = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
           // Both bounds start at 0, so no y can fall inside the band until one is set. Example
           // with 100 and 400: y 250 returns false here, while y 50 goes on to ConstraintLayout.
           if(ev.getY()>interceptYMin && ev.getY()<interceptY){
               return false;
           }
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScroll) {
            if(event.getY()>interceptYMin && event.getY()<interceptY){
                // Returning false leaves the event unconsumed, so it goes back up to this view's
                // parent.
                return false;
            }
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setInterceptY(int interceptY) {
        this.interceptY = interceptY;
        this.canScroll = true;
    }

    public void setInterceptYMin(int interceptYMin) {
        this.interceptYMin = interceptYMin;
        this.canScroll = true;
    }

    public RootInterceptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
        canScroll = array.getBoolean(R.styleable.MyViewPager_canScroll, true);
        array.recycle();
    }
}
