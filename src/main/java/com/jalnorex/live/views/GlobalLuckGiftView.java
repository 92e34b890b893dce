/*
 * Shows a banner for a lucky-gift win: setData fills the sender's nickname, avatar and two text
 * lines, then showGift slides the banner in from the right edge, holds it for three seconds and
 * slides it out to the left. Gift icons load asynchronously, and each load callback checks
 * currentBean so a late result for an older gift is dropped. reset and stopAndHide cancel the
 * pending slide-out and both animators. GiftHideListener receives show-start, hide and click
 * events, and callers chain the next banner from onHide.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.jalnorex.live.bean.GlobalRoomInfo;
import com.jalnorex.live.bean.LiveReceiveGiftBean;

/**
 * The type Luck gift view.
 */
public class GlobalLuckGiftView extends AbsRelativeView<LiveReceiveGiftBean> {
    private RelativeLayout giftLayout;
    private TextView userView;
    private FrameAvatar avatar;
    private AnimationImageView bgAnimView;
    private ImageView iconView;
    private TextView topTextView;
    private TextView bottomTextView;
    private GiftHideListener hideListener;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    /**
     * Side length in pixels of the gift icon drawn inline in the text, 21dp converted once when
     * the class loads.
     */
    private static final int iconSize = DensityUtils.dp2px(21);
    private GlobalRoomInfo giftInfo;
    /**
     * The bean from the latest non-null setData call; async image callbacks compare their own bean
     * against it and return early if a newer one has arrived.
     */
    private LiveReceiveGiftBean currentBean;
    /**
     * Kept so reset and stopAndHide can pass it to giftLayout.removeCallbacks; it is reassigned
     * each time the slide-in animation ends.
     */
    private Runnable slideOutRunnable;

    public GlobalLuckGiftView(Context context) {
        super(context);
    }

    public GlobalLuckGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalLuckGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_global_luck_gift;
    }

    @Override
    protected void initViews() {
        giftLayout = findView(R.id.rl_gift);
        userView = findView(R.id.tv_user);
        avatar = findView(R.id.avatar);
        bgAnimView = findView(R.id.iv_bg);
        iconView = findView(R.id.iv_icon);
        topTextView = findView(R.id.tv_top);
        bottomTextView = findView(R.id.tv_bottom);
        // Clears any nickname text the layout may hold until setData sets the real one.
        userView.setText("");
        // Both animators span the full screen width: the banner enters from one width to the right
        // and leaves to one width to the left, 200 ms each way.
        int width = DensityUtils.getScreenWidth(getContext());
        slideInAnimator = ObjectAnimator.ofFloat(giftLayout, "translationX", width, 0);
        slideInAnimator.setDuration(200);
        slideInAnimator.setInterpolator(new DecelerateInterpolator());
        slideOutAnimator = ObjectAnimator.ofFloat(giftLayout, "translationX", 0, -width);
        slideOutAnimator.setDuration(200);
        slideOutAnimator.setInterpolator(new AccelerateInterpolator());
        // A tap forwards giftInfo, which may be null, to the listener; with no listener set the
        // tap is ignored.
        giftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logError("global", "点击事件--->");
                if (hideListener != null) {
                    hideListener.onGiftClick(giftInfo);
                }
            }
        });
        // The icon view starts invisible, and the slide-out end sets it invisible again.
        iconView.setVisibility(INVISIBLE);
    }

    /**
     * Fully tears the banner down: cancels the pending slide-out, clears both animators' listeners
     * before cancelling so no end callback fires and calls onHide, hides the layout, and releases
     * the background frames. setData reloads those frames before the next show.
     */
    public void reset() {
        giftLayout.removeCallbacks(slideOutRunnable);
        slideInAnimator.removeAllListeners();
        slideInAnimator.cancel();
        slideOutAnimator.removeAllListeners();
        slideOutAnimator.cancel();
        giftLayout.setVisibility(GONE);
        if (bgAnimView != null) {
            bgAnimView.release();
        }
        iconView.setBackground(null);
    }

    /**
     * Same cancellation as reset, but the background frames are kept and rewound to the first
     * frame, so the view can be shown again without reloading them.
     */
    public void stopAndHide() {
        giftLayout.removeCallbacks(slideOutRunnable);
        slideInAnimator.removeAllListeners();
        slideInAnimator.cancel();
        slideOutAnimator.removeAllListeners();
        slideOutAnimator.cancel();
        giftLayout.setVisibility(GONE);
        if (bgAnimView != null) {
            bgAnimView.stop();
            bgAnimView.displayFirstFrame();
        }
    }

    /**
     * The slide-in listener is added on each call and removed in its own end callback, so
     * listeners do not pile up across repeated shows; playBgAnim only controls whether the
     * background frames loop while the banner stays on screen.
     */
    public void showGift(boolean playBgAnim) {
        if (hideListener != null) {
            hideListener.onShowStart();
        }
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the listener first keeps the cancel call from firing this same end
                // callback a second time.
                slideInAnimator.removeAllListeners();
                slideInAnimator.cancel();
                if (bgAnimView != null) {
                    bgAnimView.stop();
                }
                if (bgAnimView != null && playBgAnim) {
                    bgAnimView.displayFirstFrame();
                    bgAnimView.start();
                }
                // Timeline, for example: 200 ms slide in, 3000 ms hold, 200 ms slide out, so about
                // 3.4 s from onShowStart to onHide.
                giftLayout.postDelayed(slideOutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                slideOutAnimator.removeAllListeners();
                                slideOutAnimator.cancel();
                                // After the slide-out, the layout is hidden and the background is
                                // rewound to its first frame. onHide is called last, so a listener
                                // that starts the next banner sees the view already reset.
                                giftLayout.setVisibility(GONE);
                                if (bgAnimView != null) {
                                    bgAnimView.stop();
                                    bgAnimView.displayFirstFrame();
                                }
                                giftLayout.clearAnimation();
                                iconView.setVisibility(INVISIBLE);
                                if (hideListener != null) {
                                    hideListener.onHide();
                                }
                            }
                        });
                        slideOutAnimator.start();
                    }
                }, 3000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The layout is made visible only once the slide-in begins, so it never shows at
                // its resting position before the animation moves it off-screen.
                giftLayout.setVisibility(VISIBLE);
            }
        });
        slideInAnimator.start();
    }

    public void setOnHideListener(GiftHideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void setData(LiveReceiveGiftBean luckGiftBean) {
        // The background frame array and the per-frame duration are set on every call, including a
        // null bean, because reset releases them.
        bgAnimView.loadIconArray(R.array.global_lucky_gift_bg);
        bgAnimView.setMDuration(132L);
        // A null bean clears giftInfo and leaves the texts and avatar from the last gift
        // untouched.
        if (luckGiftBean == null) {
            giftInfo = null;
            return;
        }
        currentBean = luckGiftBean;
        String nickName = luckGiftBean.getUserTotalNickName() == null ? "" : luckGiftBean.getUserTotalNickName();
        userView.setText(nickName);
        if (!TextUtils.isEmpty(luckGiftBean.getAvatar())) {
            avatar.setAvatarAndFrame(luckGiftBean.getAvatar(), luckGiftBean.getHeader_frame() != null ? luckGiftBean.getHeader_frame().getThumb() : "");
        } else {
            avatar.setDefault(R.drawable.trans_bg);
        }
        // Multiples of 150 and above use the outbreak layout, with a fixed top line and a bottom
        // line carrying count plus coins or multiple. Lower multiples move the count line to the
        // top, for example multiple 200 uses the outbreak layout and 50 the normal one.
        if (luckGiftBean.getMultiple() >= 150) {
            topTextView.setText(StringResources.getString(R.string.luck_outbreak));
            String bottomText;
            // Coins take priority over the multiple when both are present; in the outbreak branch
            // a coin icon is added only after the gift icon load succeeds, or on failure only when
            // coins are shown.
            if (!TextUtils.isEmpty(luckGiftBean.getMultipleCoin())) {
                bottomText = String.format(StringResources.getString(R.string.sent_luck_win), luckGiftBean.getGiftCount(), luckGiftBean.getMultipleCoin());
            } else {
                bottomText = String.format(StringResources.getString(R.string.sent_luck_win_5), luckGiftBean.getGiftCount(), luckGiftBean.getMultiple());
            }
            Drawable drawable = context.getDrawable(R.mipmap.icon_balance_coin);
            drawable.setBounds(0, 0, DensityUtils.dp2px(14), DensityUtils.dp2px(14));
            SpannableStringBuilder builder = new SpannableStringBuilder(bottomText);
            ImageLoader.loadWithCallback(CommonAppContext.sInstance, luckGiftBean.getGiftIcon(), new ImageLoader.TransitionCallback() {
                @Override
                public void onResourceReady2(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (luckGiftBean != currentBean) {
                        return;
                    }
                    resource.setBounds(0, 0, iconSize, iconSize);
                    // The image span replaces the single character at index 4 of the formatted
                    // text, so the string resources must keep a placeholder at that index for the
                    // icon to land in the right place.
                    builder.setSpan(new CenteredImageSpan(resource), 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    bottomTextView.setText(builder);
                    bottomTextView.setCompoundDrawables(null, null, drawable, null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    DebugLog.log("chatImage--->图片下载失败:发送普通消息");
                    if (luckGiftBean != currentBean) {
                        return;
                    }
                    // On failure the text is still shown, just without the inline gift icon.
                    bottomTextView.setText(builder);
                    if (!TextUtils.isEmpty(luckGiftBean.getMultipleCoin())) {
                        bottomTextView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        bottomTextView.setCompoundDrawables(null, null, null, null);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            // In the normal layout the gift icon is placed into the top line at the same index 4,
            // while the bottom line is set right away without waiting for the load.
            String topText = String.format(StringResources.getString(R.string.sent_luck_win_2), luckGiftBean.getGiftCount());
            SpannableStringBuilder builder = new SpannableStringBuilder(topText);
            ImageLoader.loadWithCallback(CommonAppContext.sInstance, luckGiftBean.getGiftIcon(), new ImageLoader.TransitionCallback() {
                @Override
                public void onResourceReady2(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (luckGiftBean != currentBean) {
                        return;
                    }
                    resource.setBounds(0, 0, iconSize, iconSize);
                    builder.setSpan(new CenteredImageSpan(resource), 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    topTextView.setText(builder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    DebugLog.log("chatImage--->图片下载失败:发送普通消息");
                    if (luckGiftBean != currentBean) {
                        return;
                    }
                    topTextView.setText(builder);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            Drawable drawable = context.getDrawable(R.mipmap.icon_balance_coin);
            drawable.setBounds(0, 0, DensityUtils.dp2px(14), DensityUtils.dp2px(14));
            if (!TextUtils.isEmpty(luckGiftBean.getMultipleCoin())) {
                bottomTextView.setText(String.format(StringResources.getString(R.string.sent_luck_win_3), luckGiftBean.getMultipleCoin()));
                bottomTextView.setCompoundDrawables(null, null, drawable, null);
            } else {
                bottomTextView.setText(String.format(StringResources.getString(R.string.sent_luck_win_4), luckGiftBean.getMultiple()));
                bottomTextView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * The interface Gift hide listener.
     */
    public interface GiftHideListener {
        /**
         * Gift hide.
         */
        void onHide();

        /**
         * 送礼开始.
         */
        void onShowStart();

        /**
         * Receives the room info stored for the banner when the banner is tapped.
         */
        void onGiftClick(GlobalRoomInfo giftInfo);
    }
}
