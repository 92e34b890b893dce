/*
 * Image view that always measures as 98 by 62 dp and ignores the size its parent offers.
 */
package com.jalnorex.live.game.jackpot.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class JackpotImage extends AppCompatImageView {

    public JackpotImage(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = 98;
        int desiredHeight = 62;
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; at density 2 the view is 196
        // by 124 px.
        int realWidth = (int) (desiredWidth * density + 0.5f);
        int realHeight = (int) (desiredHeight * density + 0.5f);
        setMeasuredDimension(realWidth, realHeight);
    }

    public JackpotImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JackpotImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
