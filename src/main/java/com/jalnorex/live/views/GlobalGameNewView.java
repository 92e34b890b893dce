/*
 * Shows a banner announcing a game result: setData fills the user line, the number line, the game
 * icon and the avatar and keeps the room info, and playSlideInAndOut slides the banner in from the
 * right edge, holds it for three seconds and slides it out to the left. A tap on the banner
 * reports the stored room info to the listener, and onHide fires once the slide-out ends.
 * stopAndHide and resetState both drop the pending hide and strip and cancel both animators, so an
 * interrupted run never reaches onHide.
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

import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GlobalRoomInfo;
import com.jalnorex.live.bean.game.GlobalGameNewBean;

public class GlobalGameNewView extends AbsRelativeView<GlobalGameNewBean> {

    private RelativeLayout container;

    private FrameAvatar avatarView;

    private ImageView gameIconView;

    private TextView userText;

    private TextView numberText;

    /**
     * Set by setData and cleared when it receives null; passed as-is to onGameClick, so a tap
     * before any data reports null.
     */
    private GlobalRoomInfo roomInfo;

    private OnGameEventListener hideListener;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    /**
     * Posted on the container by the show animator's end listener; null until the first slide-in
     * finishes.
     */
    private Runnable hideRunnable;

    public GlobalGameNewView(Context context) {
        super(context);
    }

    public GlobalGameNewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalGameNewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews() {
        container = (RelativeLayout) findView(R.id.rl_game_guess_size);
        userText = (TextView) findView(R.id.tv_user);
        avatarView = (FrameAvatar) findView(R.id.avatar);
        numberText = (TextView) findView(R.id.tv_number);
        gameIconView = (ImageView) findView(R.id.iv_game_type);
        // Both animators move the container by one screen width: on a 1080px screen it enters from
        // translationX 1080 to 0 in 200ms, decelerating, and leaves from 0 to -1080, accelerating.
        int screenWidth = DensityUtils.screenWidth(getContext());
        showAnimator = ObjectAnimator.ofFloat(container, "translationX", screenWidth, 0);
        showAnimator.setDuration(200);
        showAnimator.setInterpolator(new DecelerateInterpolator());
        hideAnimator = ObjectAnimator.ofFloat(container, "translationX", 0, -screenWidth);
        hideAnimator.setDuration(200);
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideListener != null) hideListener.onGameClick(roomInfo);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_global_game_guess_size;
    }

    public void stopAndHide() {
        // Listeners are removed before cancel because cancel reports onAnimationEnd to them, which
        // would otherwise schedule a new hide or call onHide.
        container.removeCallbacks(hideRunnable);
        showAnimator.removeAllListeners();
        showAnimator.cancel();
        hideAnimator.removeAllListeners();
        hideAnimator.cancel();
        container.setVisibility(GONE);
    }

    public void resetState() {
        container.removeCallbacks(hideRunnable);
        showAnimator.removeAllListeners();
        showAnimator.cancel();
        hideAnimator.removeAllListeners();
        hideAnimator.cancel();
        container.setVisibility(GONE);
    }

    public void playSlideInAndOut() {
        //开始显示
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                container.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showAnimator.removeAllListeners();
                showAnimator.cancel();
                hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //开始隐藏
                        hideAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                hideAnimator.removeAllListeners();
                                hideAnimator.cancel();
                                container.setVisibility(GONE);
                                container.clearAnimation();
                                if (hideListener != null)
                                    hideListener.onHide();
                            }
                        });
                        hideAnimator.start();
                    }
                };
                // The banner stays fully shown for 3000ms before the slide-out starts; stopAndHide
                // or resetState can remove this runnable within that window.
                container.postDelayed(hideRunnable, 3000);
            }
        });
        showAnimator.start();
    }

    public void setOnHideListener(OnGameEventListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void setData(GlobalGameNewBean data) {
        // A null bean only clears the room info; the texts and icons from the previous data stay
        // as they were.
        if (data == null) {
            roomInfo = null;
            return;
        }
        userText.setText(StringResources.getFormattedString(R.string.game_global_top_tips, data.getNickname() == null ? "" : data.getNickname()));
        numberText.setText(StringResources.getFormattedString(R.string.game_global_bottom_tips, String.valueOf(data.getNum())));
        // game_id values 1 to 4 map to fixed icons, 5 picks a jackpot icon by the total bet, and
        // any other id falls back to the guess-size icon.
        if (data.getGame_id().equals("1")) {
            gameIconView.setImageResource(R.mipmap.global_game_new_guess_size_icon);
        } else if (data.getGame_id().equals("2")) {
            gameIconView.setImageResource(R.mipmap.global_game_new_three_cards_icon);
        } else if (data.getGame_id().equals("3")) {
            gameIconView.setImageResource(R.mipmap.global_game_new_turntable_icon);
        } else if (data.getGame_id().equals("4")) {
            gameIconView.setImageResource(R.mipmap.global_game_new_fruit_icon);
        } else if (data.getGame_id().equals("5")) {
            setJackpotIcon(data.getAllBet());
        } else {
            gameIconView.setImageResource(R.mipmap.global_game_new_guess_size_icon);
        }

        // An empty avatar URL shows the transparent default drawable instead of the previous
        // user's avatar.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            avatarView.setAvatar(data.getAvatar());
        } else {
            avatarView.setDefault(R.drawable.trans_bg);
        }
        roomInfo = data.getRoomInfo();
    }

    private static final int CORNER = DensityUtils.dp2px(36);


    /**
     * Only exact bet values pick a tier: 1050 selects jackpot2, while a bet such as 2000 that
     * matches none of the four falls through to jackpot0.
     */
    private void setJackpotIcon(long bet) {
        if (bet == 105) {
            gameIconView.setImageResource(R.mipmap.ic_friut_line_jackpot1);

        } else if (bet == 1050) {
            gameIconView.setImageResource(R.mipmap.ic_friut_line_jackpot2);

        } else if (bet == 6300) {
            gameIconView.setImageResource(R.mipmap.ic_friut_line_jackpot3);

        } else if (bet == 31500) {
            gameIconView.setImageResource(R.mipmap.ic_friut_line_jackpot4);

        } else {
            gameIconView.setImageResource(R.mipmap.ic_friut_line_jackpot0);

        }
    }

    /**
     * Receives banner taps with the stored room info and the end of the slide-out animation.
     */
    public interface OnGameEventListener {
        void onGameClick(GlobalRoomInfo roomInfo);

        void onHide();
    }
}
