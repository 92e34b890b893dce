/*
 * Shows a ranked seat on the red side: a framed avatar plus a rank image, styled by a rank number
 * of 1, 2 or anything else. Only the two-argument constructor reads the rank from XML, and it does
 * so before initViews picks the default seat image and rank image. bindUser later loads a user's
 * avatar and frame and colors the avatar's ring by the same rank.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;

public class PkRedCircleView extends RelativeLayout {

	Context context;

	private FrameAvatar avatar;
	/**
	 * Rank from the pk_circle_number attribute, defaulting to 1. The one- and three-argument
	 * constructors never set it, so it stays 0 and those instances show the bronze seat and crown.
	 */
	int number;
	private ImageView indexImage;

	public PkRedCircleView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public PkRedCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PkBlueCircleView);
		number = a.getInt(R.styleable.PkBlueCircleView_pk_circle_number, 1);
		a.recycle();
		initViews();
	}

	public PkRedCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Lets the inflated children draw outside this view's bounds instead of being cut off at
		// its edges.
		setClipChildren(false);
		LayoutInflater.from(context).inflate(R.layout.pk_circle_red, this, true);
		indexImage = findViewById(R.id.iv_index);
		avatar = findViewById(R.id.userimage);
		avatar.setDefault(R.mipmap.icon_pk_circle_red);

		if (number == 1) {
			avatar.setDefault(R.mipmap.icon_pk_seat_gold);
			indexImage.setImageResource(R.mipmap.icon_pk_crown_gold);
		}
		else if (number == 2) {
			avatar.setDefault(R.mipmap.icon_pk_seat_silver);
			indexImage.setImageResource(R.mipmap.icon_pk_crown_silver);
		}
		else {
			avatar.setDefault(R.mipmap.icon_pk_seat_bronze);
			indexImage.setImageResource(R.mipmap.icon_pk_crown_bronze);
		}
	}

	public void bindUser(String avatar, String frame, int guardLevel) {
		// Clears any previous user first, then sets the guard level, the images and a 1dp ring.
		// The ring color ends up as the rank color chosen below.
		this.avatar.clear();
		this.avatar.setGuardLevel(guardLevel);
		this.avatar.setAvatarAndFrame(avatar, frame);
		this.avatar.setRoundedColor(R.color.circle_red);
		this.avatar.setRoundeWidth(DensityUtils.dp2px(1) * 1.0F);
		if (number == 1) {
			this.avatar.setRoundedColor(R.color.color_pk_1);
		}else if (number == 2) {
			this.avatar.setRoundedColor(R.color.color_pk_2);
		}else {
			this.avatar.setRoundedColor(R.color.color_pk_3);
		}
	}
}
