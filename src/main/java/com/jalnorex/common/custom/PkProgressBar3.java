/*
 * Draws a two-sided contest bar with no clamp, splitting the bar's measured width between a left
 * and a right view from an inflated layout by a progress fraction. The backgrounds the layout
 * gives both views are saved when it is inflated. This lets applyProgress restore them after a
 * side has been switched to a full-bar image. setProgress skips unchanged values and otherwise
 * calls applyProgress.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;

public class PkProgressBar3 extends LinearLayout {

    View leftView;
    View rightView;

    /**
     * Backgrounds from the layout, kept so that a side switched to the full-color image gets its
     * original look back once both sides have width again.
     */
    private Drawable leftBackground;
    private Drawable rightBackground;

    private float progress = 0.5f;

    private Context context;

    public PkProgressBar3(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PkProgressBar3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PkProgressBar3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.item, this, true);
        leftView = findViewById(R.id.left_view);
        rightView = findViewById(R.id.right_view);
        leftBackground = leftView.getBackground();
        rightBackground = rightView.getBackground();
    }

    public void applyProgress(float progress) {
        // There is no fallback here. Before measurement the width is 0, so both sides get 0 and
        // the zero-right-width branch below gives the left side the full-blue background.
        int width = getMeasuredWidth();
        LayoutParams leftLayoutParams = (LayoutParams) leftView.getLayoutParams();
        // Example: width 600 and progress 0.25 give a left width of 150 and a right width of 450.
        // Progress 1.0 gives 600 and 0.
        leftLayoutParams.width = (int) (width * progress);
        leftView.setLayoutParams(leftLayoutParams);

        LayoutParams rightLayoutParams = (LayoutParams) rightView.getLayoutParams();
        rightLayoutParams.width = width - leftLayoutParams.width;
        rightView.setLayoutParams(rightLayoutParams);

        // At progress 1.0 the right side is 0 and the left gets the full-blue background; at 0 the
        // right gets full red; otherwise both sides get their layout backgrounds back.
        if (rightLayoutParams.width == 0) {
            leftView.setBackgroundResource(R.drawable.live_pk_all_blue);
        } else if (leftLayoutParams.width == 0){
            rightView.setBackgroundResource(R.drawable.live_pk_all_red);
        } else {
            leftView.setBackground(leftBackground);
            rightView.setBackground(rightBackground);
        }
    }

    /**
     * The stored value starts at 0.5, so calling with 0.5f first leaves the layout untouched. Any
     * other value is stored and applied.
     */
    public void setProgress(float progress) {
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        applyProgress(progress);
    }
}
