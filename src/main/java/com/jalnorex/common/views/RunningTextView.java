package com.jalnorex.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a number that runs up from 0 to its value (about one second); text that is not a whole
 * number is shown as it is.
 */
public class RunningTextView extends AppCompatTextView {

    private ValueAnimator animator;

    public RunningTextView(Context context) {
        super(context);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        if (animator != null) {
            animator.cancel();
        }
        long value;
        try {
            value = Long.parseLong(content.trim());
        } catch (Exception e) {
            setText(content);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            setText(String.valueOf(f >= 1f ? value : (long) (value * (double) f)));
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
