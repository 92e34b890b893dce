package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.jalnorex.common.utils.ResourceUtils;

/**
 * A tab of the main tab bar: an icon whose frames (an array of drawables) play once when the tab
 * becomes checked; unchecked it shows the first frame, checked the last.
 */
public class TabButton extends LinearLayout {

    private static final int FRAME_DURATION = 40;
    private final ImageView iconView;
    private int[] frames;
    private boolean checked;

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        addView(iconView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the icon frames from a typed array of drawables, shown at once in the given state.
     */
    public void setIconArray(int arrayRes, boolean checked) {
        frames = ResourceUtils.getResourceIds(getContext(), arrayRes);
        this.checked = checked;
        showStill();
    }

    private void showStill() {
        if (frames != null && frames.length > 0) {
            iconView.setImageResource(checked ? frames[frames.length - 1] : frames[0]);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (checked && frames != null && frames.length > 1) {
            AnimationDrawable animation = new AnimationDrawable();
            animation.setOneShot(true);
            for (int id : frames) {
                animation.addFrame(ContextCompat.getDrawable(getContext(), id), FRAME_DURATION);
            }
            iconView.setImageDrawable(animation);
            animation.start();
        } else {
            showStill();
        }
    }
}
