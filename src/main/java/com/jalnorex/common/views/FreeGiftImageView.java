/*
 * Behaves as an AppCompatImageView: the one- and two-argument constructors chain to the
 * three-argument one, which passes attrs and defStyleAttr on to the superclass.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FreeGiftImageView extends AppCompatImageView{

    public interface AnimatorListener {
    }
    public FreeGiftImageView(Context context) {
        this(context,null);
    }

    public FreeGiftImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public FreeGiftImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PointF pointF1 = new PointF();
        PointF pointF2 = new PointF();
        PointF pointF3 = new PointF();

    }

    public void setOnAnimatorListener(AnimatorListener listener) {

    }
}
