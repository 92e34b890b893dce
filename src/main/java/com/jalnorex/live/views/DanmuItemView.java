package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.jalnorex.live.bean.LiveDanMuBean;

/**
 * One danmu line crossing the room from right to left in a row (slot). The row is given back as
 * soon as the line's tail has come in from the right edge, so the next line can follow; when the
 * line has left on the left the view becomes idle for reuse.
 */
public class DanmuItemView {

    /** Speed of a line, px per second. */
    private static final float SPEED = 240f;

    public interface DanmuListener {
        void onSlotReleased(int slot);

        void onDanmuEnd(DanmuItemView view);
    }

    private final Context context;
    private final ViewGroup container;
    private final TextView textView;
    private DanmuListener listener;
    private ValueAnimator animator;
    private boolean idle;

    public DanmuItemView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setShadowLayer(4f, 0f, 1f, Color.BLACK); // readable over any picture
    }

    public void setListener(DanmuListener listener) {
        this.listener = listener;
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void show(LiveDanMuBean bean, final int slot) {
        idle = false;
        textView.setText(bean.getContent());
        if (textView.getParent() == null) {
            container.addView(textView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final float width = textView.getMeasuredWidth();
        final float from = container.getWidth();
        final float to = -width;
        // The slot's row lies under the one before; as a margin (not a translation) the container grows to hold it.
        ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).topMargin = (int) (slot * textView.getMeasuredHeight() * 1.5f);
        textView.requestLayout();
        textView.setTranslationX(from);
        long duration = (long) ((from - to) / SPEED * 1000);
        final long releaseAt = (long) (width / SPEED * 1000);
        final boolean[] released = {false};
        animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(Math.max(duration, 1));
        animator.addUpdateListener(a -> {
            textView.setTranslationX((float) a.getAnimatedValue());
            if (!released[0] && a.getCurrentPlayTime() >= releaseAt) {
                released[0] = true;
                if (listener != null) {
                    listener.onSlotReleased(slot);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!released[0]) {
                    released[0] = true;
                    if (listener != null) {
                        listener.onSlotReleased(slot);
                    }
                }
                idle = true;
                if (listener != null) {
                    listener.onDanmuEnd(DanmuItemView.this);
                }
            }
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        container.removeView(textView);
        idle = true;
    }
}
