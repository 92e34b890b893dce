/*
 * Shows one of three guard-level icons scaled into the view's bounds, or hides the view for any
 * other level.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnorex.common.R;

/**
 * Guard badge of a user: the icon of guard level 1, 2 or 3; nothing (gone) for no guard.
 */
public class GuardView extends LinearLayout {

    private final ImageView icon;
    /**
     * Keeps whatever was last passed in, even a level with no icon; for example, 5 is stored while
     * the view is gone.
     */
    private int level;

    public GuardView(Context context) {
        this(context, null);
    }

    public GuardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon fills the badge and FIT_CENTER keeps its aspect ratio, so the badge's own size
        // sets how big the icon appears.
        addView(icon, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        switch (level) {
            case 1:
                icon.setImageResource(R.mipmap.live_guard_level_first_icon);
                break;
            case 2:
                icon.setImageResource(R.mipmap.live_guard_level_second_icon);
                break;
            case 3:
                icon.setImageResource(R.mipmap.live_guard_level_third_icon);
                break;
            default:
                // Level 0, negatives and anything above 3 clear the image and hide the badge; the
                // return skips the VISIBLE below.
                icon.setImageDrawable(null);
                setVisibility(GONE);
                return;
        }
        // Reached only for levels 1 to 3, so a badge hidden by an earlier call shows again.
        setVisibility(VISIBLE);
    }
}
