/*
 * Draws a two-sided contest bar by inflating a layout with left and right views plus matching
 * images, then splitting the bar's width between the two sides by a progress fraction. setProgress
 * stores the fraction and calls applyProgress. applyProgress keeps the left share between 20% and
 * 80% of the width and gives the right side whatever is left. hideImages clears the three images
 * and hides the two side images.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.ScreenMetrics;

public class PkProgressBar2 extends LinearLayout {

    View leftView;
    View rightView;
    ImageView leftImage, rightImage;
    ImageView centerImage;

    /**
     * Last fraction applied through setProgress. It starts at 0.5, so a first call of
     * setProgress(0.5f) returns before any layout change.
     */
    private float progress = 0.5f;

    private Context context;

    public PkProgressBar2(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PkProgressBar2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PkProgressBar2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself, so the findViewById calls below look up ids among the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.item, this, true);
        leftView = findViewById(R.id.left_view);
        rightView = findViewById(R.id.right_view);
        leftImage = findViewById(R.id.left_image);
        rightImage = findViewById(R.id.right_image);
        centerImage = findViewById(R.id.center_image);
    }

    public void applyProgress(float progress) {
        // Before the first measure pass the measured width is 0, so the code falls back to the
        // screen width minus 8dp on each side.
        int width = getMeasuredWidth();
        if (width == 0) {
            width = ScreenMetrics.getInstance().getScreenWidth() - 2 * DensityUtils.dp2px(8);
        }
        LayoutParams leftLayoutParams = (LayoutParams) leftView.getLayoutParams();
        // Example: width 1000 and progress 0.1 give 100, which is below the 200 floor, so the left
        // side becomes 200 and the right 800. Progress 0.5 gives 500 and 500.
        leftLayoutParams.width = (int) (width * progress);
        double offsetMinWidth = width * 0.2;
        double offsetMaxWidth = width * 0.8;
        if (leftLayoutParams.width < offsetMinWidth) {
            leftLayoutParams.width = (int) offsetMinWidth;
        }
        if (leftLayoutParams.width > offsetMaxWidth) {
            leftLayoutParams.width = (int) offsetMaxWidth;
        }
        leftView.setLayoutParams(leftLayoutParams);
        leftImage.setLayoutParams(leftLayoutParams);

        // The right side takes whatever the left leaves, so the two widths always sum to the full
        // width.
        LayoutParams rightLayoutParams = (LayoutParams) rightView.getLayoutParams();
        rightLayoutParams.width = width - leftLayoutParams.width;

        rightView.setLayoutParams(rightLayoutParams);
        rightImage.setLayoutParams(rightLayoutParams);

        if (rightLayoutParams.width == 0) {
            leftView.setBackgroundResource(R.mipmap.bg_pk_left);
        } else if (leftLayoutParams.width == 0){
            rightView.setBackgroundResource(R.mipmap.bg_pk_right);
        }
    }

    public void hideImages() {
        leftImage.setBackground(null);
        rightImage.setBackground(null);
        centerImage.setBackground(null);
        leftImage.setVisibility(INVISIBLE);
        rightImage.setVisibility(INVISIBLE);
    }

    /**
     * Equal values are skipped, so repeated calls with the same fraction do no layout work.
     */
    public void setProgress(float progress) {
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        applyProgress(progress);
    }
}
