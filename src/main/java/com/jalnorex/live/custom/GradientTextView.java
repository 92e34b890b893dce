/*
 * A text view that paints its glyphs with a diagonal three-color linear gradient, which is rebuilt
 * whenever a layout pass changes the view's bounds.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    int startColor, endColor, midColor;

    int[] colors;

    /**
     * There is no one-argument constructor, so the view can be inflated from XML but cannot be
     * built with only a Context.
     */
    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startColor = Color.parseColor("#FFEC97");
        endColor = Color.parseColor("#FFA345");
        midColor = Color.parseColor("#FFCB8F");
        // The array order is start, end, mid, so at the positions 0.2, 0.5 and 0.8 the colors run
        // start, then end, then mid.
        colors = new int[] {startColor, endColor, midColor};
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startColor = Color.parseColor("#FFEC97");
        endColor = Color.parseColor("#FFA345");
        midColor = Color.parseColor("#FFCB8F");
        colors = new int[] {startColor, endColor, midColor};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed) {
            // The gradient runs from the top-left to the bottom-right corner, and the colors are
            // clamped outside the 20 to 80 percent range; when the bounds have not changed, the
            // existing shader is kept.
            LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(), colors, new float[] {0.2f, 0.5f, 0.8f}, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
    }
}
