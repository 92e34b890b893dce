/*
 * Rounded image view from the RoundedImageView library whose height is its width multiplied by the
 * ri_ratio attribute. It shares that attribute with RatioImageView and defaults to 1.0.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.R;

public class RatioRoundImageView extends RoundedImageView {

    private float ratio;

    public RatioRoundImageView(Context context) {
        this(context, null);
    }

    public RatioRoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = array.getFloat(R.styleable.RatioImageView_ri_ratio, 1.0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever height the parent offers is replaced by an exact one. A 400px width with ratio
        // 0.75 gives 300px, and a width spec of size 0 gives a height of 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY));
    }
}
