/*
 * Shows a gift banner that slides in from the right, holds for three seconds, then slides out to
 * the left, running a looping background frame animation and a second frame animation on an icon
 * that is visible only while the banner is in place. setupViews binds the views and builds both
 * 200 ms animators. setData fills the sender name, anchor name, avatar with frame and gift image,
 * and keeps the bean's room info for taps. playEnterAnimation chains enter, hold and exit through
 * listener callbacks, reporting onShow and onHide to the GlobalGiftListener, which also receives
 * onClick3 on taps.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GlobalGiftBean;
import com.jalnorex.live.bean.GlobalRoomInfo;

import java.text.MessageFormat;

public class GlobalGiftView extends AbsRelativeView<GlobalGiftBean> {

    private TextView userNameText, anchorNameText;
    private FrameAvatar avatar;
    private ImageView giftIcon;
    /**
     * iconImage stays INVISIBLE except from the end of the enter slide to the end of the exit
     * slide.
     */
    private AnimationImageView bgImage, iconImage;
    private RelativeLayout giftLayout;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    /**
     * Copied from the bean in setData, null for null data, and passed to onClick3.
     */
    private GlobalRoomInfo roomInfo;
    /**
     * Delayed exit task, kept so resetState and release can remove it before it runs.
     */
    private Runnable holdRunnable;

    public GlobalGiftView(Context context) {
        super(context);
    }

    public GlobalGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews() {
        giftLayout = (RelativeLayout) findView(R.id.rl_gift);
        userNameText = (TextView) findView(R.id.tv_user);
        anchorNameText = (TextView) findView(R.id.tv_anchor);
        avatar = (FrameAvatar) findView(R.id.avatar);
        giftIcon = (ImageView) findView(R.id.iv_gift);
        bgImage = (AnimationImageView) findView(R.id.iv_bg);
        iconImage = (AnimationImageView) findView(R.id.iv_icon);
        userNameText.setText("");
        anchorNameText.setText("");
        // Enter goes from one screen width right to rest, exit from rest to one width left; the
        // width is read only here.
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        enterAnimator = ObjectAnimator.ofFloat(giftLayout, "translationX", screenWidth, 0);
        enterAnimator.setDuration(200);
        enterAnimator.setInterpolator(new DecelerateInterpolator());
        exitAnimator = ObjectAnimator.ofFloat(giftLayout, "translationX", 0, -screenWidth);
        exitAnimator.setDuration(200);
        exitAnimator.setInterpolator(new AccelerateInterpolator());
        giftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logError("global", "点击事件--->");
                if (hideListener != null) {
                    hideListener.onClick3(roomInfo);
                }
            }
        });
        // The icon animation is hidden until the banner has finished sliding in.
        iconImage.setVisibility(INVISIBLE);
    }

    /**
     * 要布局的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_global_gift;
    }

    /**
     * Listeners are removed before cancel so cancel's end callback cannot post a new hold task or
     * call onHide; the icon is hidden again as well.
     */
    public void resetState() {
        giftLayout.removeCallbacks(holdRunnable);
        enterAnimator.removeAllListeners();
        enterAnimator.cancel();
        exitAnimator.removeAllListeners();
        exitAnimator.cancel();
        giftLayout.setVisibility(View.GONE);
        if (bgImage != null) {
            bgImage.release();
        }
        if (iconImage != null) {
            iconImage.release();
            iconImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same teardown as resetState, but the frame views are stopped and reset rather than released.
     */
    public void release() {
        giftLayout.removeCallbacks(holdRunnable);
        enterAnimator.removeAllListeners();
        enterAnimator.cancel();
        exitAnimator.removeAllListeners();
        exitAnimator.cancel();
        giftLayout.setVisibility(View.GONE);
        if (bgImage != null) {
            bgImage.stop();
            bgImage.reset();
        }
        if (iconImage != null) {
            iconImage.stop();
            iconImage.reset();
            iconImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * 开始播放动画
     */
    public void playEnterAnimation() {

        // onShow fires before the enter animator starts.
        if (hideListener != null) {
            hideListener.onShow();
        }

        // Added anew on every call; the end callback removes it, so listeners do not accumulate
        // across plays.
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                giftLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The slide has already finished, so cancel leaves the view in place; removing
                // listeners first stops cancel from re-entering this callback.
                enterAnimator.removeAllListeners();
                enterAnimator.cancel();
                if (bgImage != null) {
                    bgImage.stop();
                    bgImage.reset();
                    bgImage.start();
                }

                // The icon frames restart and become visible only once the banner has stopped
                // moving.
                if (iconImage != null) {
                    iconImage.stop();
                    iconImage.reset();
                    iconImage.start();
                    iconImage.setVisibility(VISIBLE);
                }

                // Stored before posting so it can be cancelled; it starts the exit slide 3 * 1000
                // = 3000 ms later.
                giftLayout.postDelayed(holdRunnable = new Runnable() {
                    @Override
                    public void run() {
                        exitAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                exitAnimator.removeAllListeners();
                                exitAnimator.cancel();
                                giftLayout.setVisibility(View.GONE);
                                if (bgImage != null) {
                                    bgImage.stop();
                                    bgImage.reset();
                                }
                                if (iconImage != null) {
                                    iconImage.stop();
                                    iconImage.reset();
                                }

                                giftLayout.clearAnimation();
                                iconImage.setVisibility(INVISIBLE);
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
        enterAnimator.start();
    }


    /**
     * Read by the click handler and both animation end paths; with no listener set these calls are
     * skipped.
     */
    private GlobalGiftListener hideListener;

    public void setOnHideListener(GlobalGiftListener listener) {
        this.hideListener = listener;
    }

    @Override
    public void setData(GlobalGiftBean data) {
        // Both frame arrays and their 132 ms frame time are loaded on every call, before the null
        // check.
        bgImage.loadIconArray(R.array.global_gift_bg);
        bgImage.setMDuration(132);

        iconImage.loadIconArray(R.array.global_gift_icon);
        iconImage.setMDuration(132);
        if (data == null) {
            roomInfo = null;
            return;
        }
        String name = data.getUserNiceName() == null ? "" : data.getUserNiceName();
        // The anchor name falls back to an empty string when the room info or its name is missing.
        String anchorName = (data.getRoomInfo() == null || data.getRoomInfo().getUserNiceName() == null) ? "" : data.getRoomInfo().getUserNiceName();
        userNameText.setText(name);
        // Only mark "8" appends the help_portal text after a full-width comma; for anchor "Ann"
        // the text becomes "Ann，" followed by that string.
        if (!TextUtils.isEmpty(data.getMark()) && data.getMark().equals("8")) {
            anchorNameText.setText(MessageFormat.format("{0}，{1}", anchorName, context.getString(R.string.help_portal)));
        } else {
            anchorNameText.setText(anchorName);
        }

        // The frame thumb is passed as an empty string when the bean has no header frame.
        if (!TextUtils.isEmpty(data.getAvatar()))
            avatar.setAvatarAndFrame(data.getAvatar(), data.getHeader_frame() != null ? data.getHeader_frame().getThumb() : "");
        else avatar.setDefault(R.drawable.trans_bg);
        // An empty gift URL shows trans_bg instead of loading an image.
        if (!TextUtils.isEmpty(data.getGiftIcon())) ImageLoader.loadUrl(context, data.getGiftIcon(), giftIcon);
        else giftIcon.setImageResource(R.drawable.trans_bg);
        // May be null when the bean has no room info; taps then pass null.
        roomInfo = data.getRoomInfo();
    }


    /**
     * 点击事件监听
     */
    public interface GlobalGiftListener {
        /**
         * Receives the roomInfo kept by the last setData call, possibly null.
         */
        void onClick3(GlobalRoomInfo roomInfo);

        void onShow();

        void onHide();
    }

}
