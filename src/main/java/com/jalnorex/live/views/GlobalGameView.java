/*
 * Shows a game-result banner that slides in from the right edge of the screen, stays for three
 * seconds, then slides out to the left. setupViews binds the child views and builds both 200 ms
 * translationX animators once. setData fills the name, avatar, coin icon and two text lines, and
 * playEnterAnimation then chains enter, hold and exit through animator listener callbacks. The
 * GlobalGameListener hears onShow when playback begins, onHide after the exit slide ends, and
 * onClick2 on taps. resetState and release both drop a pending hold and cancel both animators;
 * they differ only in how the frame animation is torn down.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.common.custom.CenteredImageSpan;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GlobalGameBean;
import com.jalnorex.live.bean.GlobalRoomInfo;

public class GlobalGameView extends AbsRelativeView<GlobalGameBean> {
    private final String TAG = GlobalGameView.class.getCanonicalName();
    private TextView userNameText, topText, bottomText;
    private FrameAvatar avatar;
    private ImageView rightIcon;
    private AnimationImageView bgImage;
    private RelativeLayout giftLayout;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    private GlobalRoomInfo roomInfo;
    /**
     * Delayed exit task posted when the enter slide ends; it is kept here so resetState and
     * release can remove it from giftLayout's queue before it fires.
     */
    private Runnable exitRunnable;
    /**
     * Last non-null bean given to setData; the asynchronous gift-icon callback compares against it
     * to drop icons that arrive for an older bean.
     */
    private GlobalGameBean currentData;
    /**
     * Side in pixels of the gift icon inlined into the top text, computed once when the class
     * loads.
     */
    private static final int iconSize = DensityUtils.dp2px(21);
    private GlobalGameListener hideListener;

    /**
     * Listeners are removed before cancel because cancel on a running animator also delivers
     * onAnimationEnd, which would otherwise post a new exit task or call onHide.
     */
    public void resetState() {
        giftLayout.removeCallbacks(exitRunnable);
        enterAnimator.removeAllListeners();
        enterAnimator.cancel();
        exitAnimator.removeAllListeners();
        exitAnimator.cancel();
        giftLayout.setVisibility(View.GONE);
        if (bgImage != null) {
            // Uses the frame view's release, whereas release() below only stops and resets it.
            bgImage.release();
        }
    }

    public void release() {
        giftLayout.removeCallbacks(exitRunnable);
        enterAnimator.removeAllListeners();
        enterAnimator.cancel();
        exitAnimator.removeAllListeners();
        exitAnimator.cancel();
        giftLayout.setVisibility(View.GONE);
        if (bgImage != null) {
            bgImage.stop();
            bgImage.reset();
        }
    }

    public GlobalGameView(Context context) {
        super(context);
    }

    public GlobalGameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalGameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews() {
        giftLayout = (RelativeLayout) findView(R.id.rl_gift);
        userNameText = (TextView) findView(R.id.tv_user);
        avatar = (FrameAvatar) findView(R.id.avatar);
        bgImage = (AnimationImageView) findView(R.id.iv_bg);
        rightIcon = (ImageView) findView(R.id.iv_right);
        topText = (TextView) findView(R.id.tv_top);
        bottomText = (TextView) findView(R.id.tv_bottom);
        userNameText.setText("");
        // Enter runs from one screen width right to the resting position, exit from there to one
        // screen width left; the width is read once here.
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        enterAnimator = ObjectAnimator.ofFloat(giftLayout, "translationX", screenWidth, 0);
        enterAnimator.setDuration(200);
        enterAnimator.setInterpolator(new DecelerateInterpolator());
        exitAnimator = ObjectAnimator.ofFloat(giftLayout, "translationX", 0, -screenWidth);
        exitAnimator.setDuration(200);
        exitAnimator.setInterpolator(new AccelerateInterpolator());
        // Taps forward the roomInfo field, which setData sets to null when given null data.
        giftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideListener != null) {
                    hideListener.onClick2(roomInfo);
                }
            }
        });
    }

    /**
     * 要布局的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_global_game;
    }

    /**
     * 开始播放动画
     */
    public void playEnterAnimation() {
        // onShow is called before the enter animator starts.
        if (hideListener != null) {
            hideListener.onShow();
        }
        // A new listener is added on every call; each end callback removes it again, so repeated
        // plays do not stack listeners.
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is restored here because the exit end and resetState leave the layout
                // GONE.
                giftLayout.setVisibility(View.VISIBLE);
                DebugLog.logError(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The slide has already finished, so cancel does not move the view; removing
                // listeners first keeps cancel's end callback from re-entering this method.
                enterAnimator.removeAllListeners();
                enterAnimator.cancel();
                // Restarts the background frames from their first frame once the banner is in
                // place.
                if (bgImage != null) {
                    bgImage.stop();
                    bgImage.reset();
                    bgImage.start();
                }


                // The task is stored before posting so it can be removed; after 3 * 1000 = 3000 ms
                // it starts the exit slide.
                giftLayout.postDelayed(exitRunnable = new Runnable() {
                    @Override
                    public void run() {
                        exitAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                exitAnimator.removeAllListeners();
                                exitAnimator.cancel();
                                // The layout stays one screen width to the left; the next enter
                                // slide sets translationX back from the right edge.
                                giftLayout.setVisibility(View.GONE);
                                if (bgImage != null) {
                                    bgImage.stop();
                                    bgImage.reset();
                                }

                                giftLayout.clearAnimation();
                                if (hideListener != null) {
                                    hideListener.onHide();
                                }
                            }
                        });
                        exitAnimator.start();
                    }
                }, 3 * 1000);
            }
        });

        DebugLog.logError(TAG, "mEnterAnimator.start();");
        enterAnimator.start();
    }

    public void setOnHideListener(GlobalGameListener listener) {
        this.hideListener = listener;
    }

    @Override
    public void setData(final GlobalGameBean data) {
        // The frame array and 132 ms frame time are applied on every call, including a null bean.
        bgImage.loadIconArray(R.array.global_game);
        bgImage.setMDuration(132);
        // With null data only roomInfo is cleared; the texts, icons and avatar keep their previous
        // values.
        if (data == null) {
            roomInfo = null;
            return;
        }
        currentData = data;
        String name = data.getNickname() == null ? "" : data.getNickname();
        userNameText.setText(name);
        // Coin types 1 and 2 choose the right icon; any other value leaves the previous image.
        if (data.getCoinType() == 1) {
            rightIcon.setImageResource(R.mipmap.icon_coin_new);
        } else if (data.getCoinType() == 2) {
            rightIcon.setImageResource(R.mipmap.icon_balance_silver);
        }
        if (!TextUtils.isEmpty(data.getAvatar())) avatar.setAvatar(data.getAvatar());
        else {
            avatar.setDefault(R.drawable.trans_bg);
        }

        String sentText = String.format(StringResources.getString(R.string.sent_luck_win_3), data.getNum());
        // With isGift 1 the top text is only set when the icon loads, so until then, or on
        // failure, it keeps its previous content.
        if (data.getIsGift() == 1) {
            ImageLoader.loadWithCallback(CommonAppContext.instance, data.getGiftIcon(), new ImageLoader.TransitionCallback() {
                @Override
                public void onResourceReady2(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Reference check: after setData(A) then setData(B), A's late callback sees
                    // currentData == B and returns.
                    if (data != currentData) {
                        return;
                    }
                    resource.setBounds(0, 0, iconSize, iconSize);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(sentText);
                    CenteredImageSpan imageSpan = new CenteredImageSpan(resource);
                    // The image span covers only the last character of sentText, drawing the icon
                    // in its place; for a 10-character text it runs from 9 to 10.
                    spannableString.setSpan(imageSpan, sentText.length() - 1, sentText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    topText.setText(spannableString);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    DebugLog.log("chatImage--->" + "图片下载失败:发送普通消息");
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        } else {
            Drawable icon;
            // Any coin type other than 1 gets the silver icon here, unlike the right icon, which
            // handles only 1 and 2.
            if (data.getCoinType() == 1) {
                icon = context.getDrawable(R.mipmap.icon_coin_new);
            } else {
                icon = context.getDrawable(R.mipmap.icon_balance_silver);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so a 14 dp square is set
            // first.
            icon.setBounds(0, 0, DensityUtils.dp2px(14), DensityUtils.dp2px(14));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(sentText);
            topText.setText(spannableString);
            topText.setCompoundDrawables(null, null, icon, null);
            topText.setCompoundDrawablePadding(DensityUtils.dp2px(5));
        }


        // The first four characters (0 to 4) are colored yellow whatever the game name is, so the
        // formatted text needs at least four characters or setSpan throws.
        String luckText = String.format(StringResources.getString(R.string.from_somebody), data.getGameName());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(luckText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.YELLOW);
        spannableString.setSpan(foregroundColorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomText.setText(spannableString);
    }


    /**
     * 点击事件监听
     */
    public interface GlobalGameListener {
        /**
         * Receives the roomInfo field, which may be null.
         */
        void onClick2(GlobalRoomInfo roomInfo);

        void onShow();

        /**
         * Called only after the exit slide ends; resetState and release remove the listeners
         * first, so they never trigger it.
         */
        void onHide();
    }

}
