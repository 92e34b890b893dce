package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Avatar circle of the blue PK side: the red side's view (PkRedCircleView) in the blue slots.
 */
public class PkBlueCircleView extends PkRedCircleView {
    public PkBlueCircleView(Context context) {
        super(context);
    }

    public PkBlueCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkBlueCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
