/*
 * Shows one to three star images whose art and number follow a level. The constructor inflates a
 * layout holding a left, center and right image and keeps references to them. setLevel then swaps
 * all three images to a tier and sets which of them are visible.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;

public class FamilyStarView extends FrameLayout {

    private ImageView left, center, right;

    public FamilyStarView(Context context) {
        this(context, null);
    }

    public void setLevel(int level) {
        // Tiers by level: up to 3 is bronze, 4 to 6 is silver, and 7 and above is the plain
        // icon_family_star set. Zero and negative levels fall in bronze.
        if (level <= 3) {
            center.setImageResource(R.mipmap.icon_family_star_bronze_center);
            left.setImageResource(R.mipmap.icon_family_star_bronze_left);
            right.setImageResource(R.mipmap.icon_family_star_bronze_right);
        } else if (level <= 6) {
            center.setImageResource(R.mipmap.icon_family_star_silver_center);
            left.setImageResource(R.mipmap.icon_family_star_silver_left);
            right.setImageResource(R.mipmap.icon_family_star_silver_right);
        } else {
            center.setImageResource(R.mipmap.icon_family_star_center);
            left.setImageResource(R.mipmap.icon_family_star_left);
            right.setImageResource(R.mipmap.icon_family_star_right);
        }

        // Above 12 the count stops cycling, so level 13 shows all three stars.
        if (level > 12) {
            center.setVisibility(VISIBLE);
            left.setVisibility(VISIBLE);
            right.setVisibility(VISIBLE);
        } else {
            // Within a tier, remainder 1 shows the center star alone, 2 shows left and right, and
            // 0 shows all three. So level 4 gives one silver star, 5 gives two and 6 gives three.
            // A negative level gives a negative remainder and reaches the last branch.
            int item = level % 3;
            if (item == 1) {
                center.setVisibility(VISIBLE);
                left.setVisibility(INVISIBLE);
                right.setVisibility(INVISIBLE);
            } else if (item == 2) {
                center.setVisibility(INVISIBLE);
                left.setVisibility(VISIBLE);
                right.setVisibility(VISIBLE);
            } else {
                center.setVisibility(VISIBLE);
                left.setVisibility(VISIBLE);
                right.setVisibility(VISIBLE);
            }
        }
    }

    public FamilyStarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamilyStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null parent means the layout root's own layout attributes are not
        // applied; addView then attaches it with this FrameLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.view_family_star, null, false);
        left = view.findViewById(R.id.family_star_left);
        center = view.findViewById(R.id.family_star_center);
        right = view.findViewById(R.id.family_star_right);
        addView(view);
    }
}
