/*
 * Base presenter for a drawer-style panel that slides in and out horizontally. setupAnimators
 * builds two 200 ms translationX animators on contentView, one from a screen width to 0 to show
 * the panel and one back out to hide it, and wires the back button to hidePanel. showPanel and
 * hidePanel start an animator only when none is running; the end listeners clear isAnimating,
 * update isShown and call the subclass hooks. cancelAnimators cancels and drops both animators, so
 * showPanel and hidePanel must not be called again until setupAnimators has run.
 */
package com.jalnorex.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.ScreenMetrics;

/**
 * 抽屉滑动的背景
 */
public abstract class SlidePanelPresenter extends BaseView implements View.OnClickListener {

    protected boolean panelOpen;
    protected boolean isShown;
    protected boolean isAnimating;
    protected ObjectAnimator showAnimator;
    protected ObjectAnimator hideAnimator;

    public SlidePanelPresenter(Context context, ViewGroup container) {
        super(context, container);
    }

    public SlidePanelPresenter(Context context, ViewGroup container, Object... args) {
        super(context, container, args);
    }

    @Override
    public void setupAnimators() {
        // Screen width in pixels is the off-screen offset. For example, on a 1080 px screen the
        // panel moves between translationX 1080, just past the right edge, and 0.
        int screenWidth = ScreenMetrics.getInstance().getScreenWidth();
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        //the panel slides in from the right side
        showAnimator = ObjectAnimator.ofFloat(contentView, "translationX", screenWidth, 0);
        showAnimator.setDuration(200);
        showAnimator.setInterpolator(interpolator);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // isAnimating is cleared before the hooks run, so a hook that calls hidePanel
                // starts the hide animation at once.
                isAnimating = false;
                isShown = true;
                onShowAnimationEnd();
                onPanelShown();
            }
        });

        //the panel slides out to the right
        hideAnimator = ObjectAnimator.ofFloat(contentView, "translationX", 0, screenWidth);
        hideAnimator.setDuration(200);
        hideAnimator.setInterpolator(interpolator);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isShown = false;
                onHideAnimationEnd();
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void cancelAnimators() {
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        showAnimator = null;
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        hideAnimator = null;
    }

    /**
     * A call made while either animation is running is ignored, not queued. For example, a tap on
     * back during the show animation does nothing.
     */
    public void hidePanel() {
        if (!isAnimating) {
            isAnimating = true;
            hideAnimator.start();
        }
    }

    public boolean isPanelShown() {
        return isShown;
    }

    public void showPanel() {
        if (!isAnimating) {
            isAnimating = true;
            showAnimator.start();
        }
    }

    /**
     * called when the panel completes its hide animation
     */
    public void onHideAnimationEnd() {
    }

    /**
     * called when the panel completes its show animation
     */
    public void onShowAnimationEnd() {
    }

    /**
     * called when the panel completes its show animation, after onShowAnimationEnd
     */
    public abstract void onPanelShown();


    @Override
    public void onClick(View v) {
        // Clicks on any view other than the back button are ignored.
        if (v.getId() == R.id.btn_back) {
            hidePanel();
        }
    }
}
