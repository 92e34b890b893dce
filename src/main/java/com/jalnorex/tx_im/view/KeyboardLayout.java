/*
 * A LinearLayout that treats the largest drop in its measured height, from the tallest height seen
 * so far, as the soft keyboard height. getRealyheight returns that drop once it is more than a
 * fifth of the maximum height. Measuring itself is left to LinearLayout.
 */
package com.jalnorex.tx_im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class KeyboardLayout extends LinearLayout {
    private int realHeight;
    public int getRealyheight(){
        return realHeight;
    }
    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int maxHeight = 0;
    private int maxHeightDiff = 0;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize(0, spec) returns the spec size only for an EXACTLY spec. AT_MOST and
        // UNSPECIFIED give 0, which counts as a drop of the whole maximum height.
        int heightSize = resolveSize(0, heightMeasureSpec);
        maxHeight = Math.max(maxHeight, heightSize);

        // the largest height loss beyond a fifth of the full height is taken as the keyboard height
        maxHeightDiff=Math.max(maxHeightDiff, Math.abs(maxHeight-heightSize));
        // With a maximum of 2000 px and a new height of 1200 px, the drop is 800 px, which is more
        // than 400 px, so realHeight becomes 800.
        if (maxHeightDiff>maxHeight/5){
            realHeight=maxHeightDiff;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
