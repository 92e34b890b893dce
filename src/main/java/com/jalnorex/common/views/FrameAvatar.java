/*
 * Builds a layered avatar from one inflated layout: a round avatar picture, a background disc, a
 * decorative frame drawn larger than the view, a live indicator and a corner badge. Callers load
 * pictures through setAvatar, setBlurAvatar, setDefault or setAvatarAndFrame. updateFrame chooses
 * the frame source from guardLevel, so setGuardLevel must come before updateFrame or
 * setAvatarAndFrame for a guard frame to appear. onSizeChanged sizes every layer from the view
 * size, and clear() drops loaded images and stops animations before the view is reused for another
 * user.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.R;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FormatUtil;

public class FrameAvatar extends FrameLayout {
    private AnimationImageView frameView; // 头像框的view
    private RoundedImageView avatarImage;
    private RoundedImageView bgAvatar;
    private RoundedImageView liveSignView; // 直播标识的view
    private ImageView signView;  // 角标view
    /**
     * Factor by which onSizeChanged enlarges the frame over the view size; it is only read on a
     * size change, so set it before layout.
     */
    private float multiple = 1.3f;//frameView的放大比例
    private Context context;
    private View rootView;
    /**
     * 0 means no guard; any other value makes updateFrame ignore the frame URL and use a bundled
     * guard image.
     */
    private int guardLevel;

    /**
     * Blanks every layer and tells the image loader to drop its requests, so a reused avatar does
     * not briefly show the previous user's pictures; bgAvatar is hidden again because only the URL
     * loaders show it.
     */
    public void clear() {
        if (avatarImage!=null){
            ImageLoader.clear(context,avatarImage);
            avatarImage.setImageDrawable(null);
            bgAvatar.setVisibility(GONE);
        }
        if (frameView != null) {
            ImageLoader.clear(context, frameView);
            frameView.setImageDrawable(null);
            frameView.release();
        }
        if (signView != null) {
            ImageLoader.clear(context, signView);
            signView.setImageDrawable(null);
        }
        if (liveSignView != null) {
            ((AnimationDrawable) liveSignView.getBackground()).stop();
            liveSignView.clearAnimation();
        }

    }

    /**
     * Each call first empties the frame view, so with guard level 0 a null or empty frameUrl
     * leaves no frame at all.
     */
    public void updateFrame(String frameUrl) {
        //停止动画
        if (frameView != null) {
            frameView.release();
            frameView.setImageDrawable(null);
            frameView.setBackground(null);
        }
        // guardLevel takes priority: any non-zero value skips the URL branch entirely.
        if (guardLevel == 0) {
            if (frameView != null && !TextUtils.isEmpty(frameUrl)) {
                // A noble frame arrives as text containing noble_level plus a colon and the level,
                // e.g. "noble_level:3" splits into ["noble_level", "3"] and plays the level 3 icon
                // sequence; any other text is loaded as an image URL.
                if (frameUrl.contains("noble_level")) {
                    //贵族
                    String[] nobleInfo = frameUrl.split(":");
                    if (nobleInfo.length >= 2) {
                        String levelStr = nobleInfo[1];
                        int level = 0;
                        // A missing, non-numeric or zero level leaves the frame empty; a digit
                        // string beyond int range makes parseInt throw NumberFormatException.
                        if (!TextUtils.isEmpty(levelStr) && FormatUtil.isDigitsOnly(levelStr)) {
                            level = Integer.parseInt(levelStr);
                            if (level > 0) {
                                switch (level) {
                                    case 1:
                                        frameView.loadIconArray(R.array.noble_frame_avatar_level_1);
                                        break;
                                    case 2:
                                        frameView.loadIconArray(R.array.noble_frame_avatar_level_2);
                                        break;
                                    case 3:
                                        frameView.loadIconArray(R.array.noble_frame_avatar_level_3);
                                        break;
                                    case 4:
                                        frameView.loadIconArray(R.array.noble_frame_avatar_level_4);
                                        break;
                                    case 5:
                                        frameView.loadIconArray(R.array.noble_frame_avatar_level_5);
                                        break;
                                    case 6:
                                        frameView.loadIconArray(R.array.noble_frame_avatar_level_6);
                                        break;
                                    // Levels 7 and above all share the level 7 sequence.
                                    default:
                                        frameView.loadIconArray(R.array.noble_frame_avatar_level_7);
                                        break;
                                }

                                frameView.setMOneshot(-1);
                                frameView.setMDuration(100L);
                                frameView.start();
                            }
                        }
                    }
                } else {
                    ImageLoader.loadUrl(context, frameUrl, frameView);
                }
            }
        } else {
            // Levels 1-2 map to silver, 3-11 to gold and 12 or more to diamond; a negative level
            // matches no branch and leaves the frame empty.
            if (guardLevel > 0 && guardLevel < 3) {
                setFrame(R.mipmap.icon_guard_silver);
            } else if (guardLevel >= 3 && guardLevel < 12) {
                setFrame(R.mipmap.icon_guard_gold);
            } else if (guardLevel >= 12) {
                setFrame(R.mipmap.icon_guard_diamond);
            }
        }
    }

    /**
     * All three arguments are in dp; marginDeviation moves the badge by translation, which shifts
     * its drawing without changing layout. The badge's layout params must be ConstraintLayout
     * params for the cast to work.
     */
    public void setSignLayout(int width, int height, int marginDeviation) {
        if (signView == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) signView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(width);
        layoutParams.height = DensityUtils.dp2px(height);
        signView.setTranslationX(DensityUtils.dp2px(marginDeviation));
    }

    /**
     * An empty avatarUrl shows the bundled default image and leaves bgAvatar's visibility
     * unchanged; the frame is updated in both cases.
     */
    public void setAvatarAndFrame(String avatarUrl, String frameUrl) {
        if (avatarImage!=null){
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.loadAvatar(context, avatarUrl, avatarImage);
                bgAvatar.setVisibility(VISIBLE);
            } else {
                avatarImage.setImageResource(R.mipmap.default_avatar);
            }
        }
        updateFrame(frameUrl);
    }

    public void setLiveSignVisible(Boolean liveStatus) {
        // liveStatus is a boxed Boolean, so null throws NullPointerException on unboxing.
        liveSignView.setVisibility(liveStatus ? VISIBLE : GONE);
        if (liveStatus) {
            ((AnimationDrawable) liveSignView.getBackground()).start();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Worked example: a 100 px view with multiple 1.3, where dp2px(2) gives 6 px, makes the
        // frame Math.round(130.5) = 131 + 6 = 137 px per side, while the avatar, background and
        // live layers stay exactly 100 px.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameView.getLayoutParams();
        layoutParams.width = Math.round(w * multiple + 0.5f) + DensityUtils.dp2px(2);
        layoutParams.height = Math.round(h * multiple + 0.5f) + DensityUtils.dp2px(2);
        ConstraintLayout.LayoutParams centerParams = (ConstraintLayout.LayoutParams) avatarImage.getLayoutParams();
        centerParams.width = w;
        centerParams.height = h;
        ConstraintLayout.LayoutParams bgCenterParams = (ConstraintLayout.LayoutParams) bgAvatar.getLayoutParams();
        bgCenterParams.width = w;
        bgCenterParams.height = h;
        ConstraintLayout.LayoutParams liveStatusParams = (ConstraintLayout.LayoutParams) liveSignView.getLayoutParams();
        liveStatusParams.width = w;
        liveStatusParams.height = h;

    }

    /**
     * Same picture handling as setAvatarAndFrame but leaves the frame untouched.
     */
    public void setAvatar(String darling) {
        if (avatarImage!=null){
            if (!TextUtils.isEmpty(darling)) {
                ImageLoader.loadAvatar(context, darling, avatarImage);
                bgAvatar.setVisibility(VISIBLE);
            } else {
                avatarImage.setImageResource(R.mipmap.default_avatar);
            }
        }
    }

    /**
     * The old picture is cleared before the blurred load so it is not shown while loading;
     * bgAvatar is made visible even when darling is empty.
     */
    public void setBlurAvatar(String darling) {
        if (avatarImage != null) {
            avatarImage.setImageDrawable(null);
            bgAvatar.setVisibility(VISIBLE);
            ImageLoader.loadBlurredAvatar(context, darling, avatarImage);
        }
    }

    /**
     * Shows a local drawable and hides bgAvatar, as clear() does.
     */
    public void setDefault(@DrawableRes int resId) {
        if (avatarImage != null) {
            avatarImage.setImageDrawable(null);
            avatarImage.setImageResource(resId);
            bgAvatar.setVisibility(GONE);
        }
    }

    /**
     * Called by updateFrame for guard frames; an id of 0 only empties the frame. Unlike
     * updateFrame, it does not call release() first.
     */
    public void setFrame(int id) {
        if (frameView != null) {
            AppCompatImageView compatImageView = (AppCompatImageView) frameView;
            compatImageView.setImageDrawable(null);
            compatImageView.setBackground(null);
        }
        if (frameView != null && id != 0) {
            ImageLoader.loadResourceCopy(context, id, frameView);
        }
    }

    /**
     * Only stored; it takes effect on the next updateFrame or setAvatarAndFrame call.
     */
    public void setGuardLevel(int level) {
        guardLevel = level;
    }

    public void setLogFrameTag(String tag) {
        if (frameView != null) {
            frameView.setLogTag(tag);
        }
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    public void setRoundeOval(boolean isOval) {
        if (avatarImage != null) {
            avatarImage.setOval(isOval);
        }
    }

    public void setRoundeWidth(float width) {
        if (avatarImage != null) {
            avatarImage.setBorderWidth(width);
        }
    }

    public void setRoundedColor(@ColorRes int resId) {
        if (avatarImage != null) {
            // Turns the color resource into a single color used for every state.
            avatarImage.setBorderColor(ColorStateList.valueOf(getResources().getColor(resId)));
        }
    }

    public void setRoundedParseColor(@ColorInt int colorInt) {
        if (avatarImage != null) {
            avatarImage.setBorderColor(colorInt);
        }
    }

    public void setSign(String url) {
        if (signView == null) {
            return;
        }
        // A null or empty url clears the badge instead of starting a load.
        if (TextUtils.isEmpty(url)) {
            signView.setImageDrawable(null);
        } else {
            ImageLoader.loadUrl(context, url, signView);
        }
    }


    public FrameAvatar(Context context) {
        this(context, null);
    }

    public FrameAvatar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout attached to this view, finds the five layers and starts with an oval
     * default avatar. Child clipping is turned off so children can draw past this view's bounds,
     * which the enlarged frame needs.
     */
    public FrameAvatar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_frame_avatar, this, true);
        bgAvatar = rootView.findViewById(R.id.bg_avatar);
        avatarImage = rootView.findViewById(R.id.frame_avatar);
        frameView = rootView.findViewById(R.id.frame);
        liveSignView = rootView.findViewById(R.id.live_sign);
        signView = rootView.findViewById(R.id.avatar_sign);
        avatarImage.setOval(true);
        avatarImage.setImageResource(R.mipmap.default_avatar);
        setClipChildren(false);
    }


}
