package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.ResourceUtils;

/**
 * Family badge of a user: the icon of the family's level (1 bronze, 2 silver, 3 gold,
 * 4 diamonds, 5 and up king) followed by the family name. Sizes are in dp, text size in sp.
 * Hidden when the user has no family (level 0 or no name).
 */
public class FamilyLevelView extends LinearLayout {

    private final ImageView icon;
    private final TextView nameView;
    private boolean liveStyle;
    private boolean nameVisible = true;

    public FamilyLevelView(Context context) {
        this(context, null);
    }

    public FamilyLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(dp(16), dp(16)));
        nameView = new TextView(context);
        nameView.setSingleLine();
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(2);
        addView(nameView, lp);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * First frame of the level's badge animation.
     */
    private int iconOf(int level) {
        int array;
        switch (level) {
            case 1:
                array = R.array.family_live_bronze;
                break;
            case 2:
                array = R.array.family_live_silver;
                break;
            case 3:
                array = R.array.family_live_gold;
                break;
            case 4:
                array = R.array.family_live_diamonds;
                break;
            default:
                array = R.array.family_live_king;
                break;
        }
        int[] frames = ResourceUtils.getResourceIds(getContext(), array);
        return frames.length > 0 ? frames[0] : 0;
    }

    public void setFamily(int level, String name) {
        if (level <= 0 || name == null || name.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        icon.setImageResource(iconOf(level));
        nameView.setText(name);
        nameView.setVisibility(nameVisible ? VISIBLE : GONE);
    }

    public void setLevel(int level, String name) {
        setFamily(level, name);
    }

    /**
     * Level icon alone.
     */
    public void setLevel(int level) {
        setNameVisible(false);
        if (level <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        icon.setImageResource(iconOf(level));
    }

    public void setData(int level, String name) {
        setFamily(level, name);
    }

    public void setFamilyLevel(int level, String name) {
        setFamily(level, name);
    }

    public void setNameVisible(boolean visible) {
        nameVisible = visible;
        nameView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Compact: icon and name without the gap between them.
     */
    public void setCompact(boolean compact) {
        ((LayoutParams) nameView.getLayoutParams()).leftMargin = compact ? 0 : dp(2);
        nameView.requestLayout();
    }

    public void setTextStyle(int textSizeSp, int color) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        nameView.setTextColor(color);
    }

    public void setIconSize(int widthDp, int heightDp) {
        LayoutParams lp = (LayoutParams) icon.getLayoutParams();
        lp.width = dp(widthDp);
        lp.height = dp(heightDp);
        icon.setLayoutParams(lp);
    }

    public void setLevelSize(int widthDp, int heightDp) {
        setIconSize(widthDp, heightDp);
    }

    public void setSize(int widthDp, int heightDp) {
        setIconSize(widthDp, heightDp);
    }

    /**
     * A rounded outline of the given color around the badge. The stroke is a quarter of widthDp
     * (dp) and the side padding half of it, e.g. 8 gives a 2 dp outline.
     */
    public void setBorder(int widthDp, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(100));
        bg.setStroke(Math.max(1, dp(widthDp / 4f)), color);
        setBackground(bg);
        setPadding(dp(widthDp / 2f), 0, dp(widthDp / 2f), 0);
    }

    /**
     * Moves the text by the given dp from its place beside the icon.
     */
    public void setTextOffset(int xDp, int yDp) {
        nameView.setTranslationX(dp(xDp));
        nameView.setTranslationY(dp(yDp));
    }

    /**
     * Shows or hides the badge's background (the outline of setBorder).
     */
    public void setBackgroundVisible(boolean visible) {
        if (getBackground() != null) {
            getBackground().setAlpha(visible ? 255 : 0);
        }
    }

    /**
     * The live-room look: the name shadowed so it reads over the video.
     */
    public boolean getLiveStyle() {
        return liveStyle;
    }

    public void setLiveStyle(boolean liveStyle) {
        this.liveStyle = liveStyle;
        nameView.setShadowLayer(liveStyle ? 2 : 0, 0, 1, Color.BLACK);
    }
}
