/*
 * Custom layout that inflates a prize image and a side image into itself and, through showPrize,
 * shows a prize drawable with a badge on the side image for a fixed set of notice values. All
 * three constructors lead to the last one, so initViews runs and the two image fields are set
 * before showPrize can be called.
 */
package com.jalnorex.live.game.fruit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.live.R;

public class FruitDrawItem extends ConstraintLayout {


    private ImageView prizeImage;
    private ImageView prizeLeftImage;

    public FruitDrawItem(Context context) {
        this(context, null);
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_fruit_item, this);
        prizeImage = findViewById(R.id.item_prize_iv);
        prizeLeftImage = findViewById(R.id.item_prize_left);
    }

    public void showPrize(@DrawableRes int res, int notice) {
        // A res of 0 skips everything, so the side image keeps whatever visibility it had before.
        if (res != 0) {
            // The cast requires the prize image's parent in the layout to be a LinearLayout; any
            // other parent throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) prizeImage.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            prizeImage.setLayoutParams(lp);
            prizeImage.setScaleType(ImageView.ScaleType.CENTER);
            prizeImage.setImageResource(res);

            // Only notice values 1, 5, 8, 11, 14, 17 and 20 show the x3 badge; every other value
            // hides the side image and removes its space with GONE.
            switch (notice) {
                case 1:
                case 5:
                case 8:
                case 11:
                case 14:
                case 17:
                case 20:
                    prizeLeftImage.setVisibility(VISIBLE);
                    prizeLeftImage.setImageResource(R.mipmap.ic_fruit_x3);
                    break;
                default:
                    prizeLeftImage.setVisibility(GONE);
                    break;
            }
        }
    }

    public FruitDrawItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FruitDrawItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
