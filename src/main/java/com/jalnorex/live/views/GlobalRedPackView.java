/*
 * Shows a cross-room red packet banner. setData fills in the name, the avatar with its frame and
 * the grade, and keeps the room info. playSlideIn slides the banner in from the right, holds it
 * for five seconds, slides it out to the left, then calls the listener's onHide. A tap sends the
 * stored room info to onRedPackClick, while resetAnimations or hideRedPack stop everything and
 * hide the banner at once. The animators are built in setupViews, and the other methods rely on
 * that having run.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GlobalRedPack;
import com.jalnorex.live.bean.GlobalRoomInfo;

/**
 * 跨房发包界面
 */
public class GlobalRedPackView extends AbsRelativeView<GlobalRedPack> {

    /**
     * On a full run the banner takes 1500 ms to slide in, stays 5000 ms and takes 1500 ms to slide
     * out, about 8 s before onHide.
     */
    private static final int SLIDE_DURATION = 1500;
    private static final int STAY_TIME = 5000; // 停留5秒后自动收起
    private static final int AVATAR_SIZE = DensityUtils.dp2px(36);

    private RelativeLayout redPackLayout;
    private TextView userNameView;
    private FrameAvatar avatarView;
    private GradeView gradeView;
    private RedPackListener hideListener;

    /**
     * Set by setData and read at tap time, so a tap reports the latest room, or null after
     * setData(null).
     */
    private GlobalRoomInfo roomInfo;

    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private Runnable slideOutRunnable;

    public GlobalRedPackView(Context context) {
        super(context);
    }

    public GlobalRedPackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalRedPackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews() {
        redPackLayout = (RelativeLayout) findView(R.id.rl_red_pack);
        userNameView = (TextView) findView(R.id.tv_user);
        avatarView = (FrameAvatar) findView(R.id.avatar);
        gradeView = (GradeView) findView(R.id.gv_user);

        userNameView.setText("");

        //动画
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        // Distances use the screen width read once here: on a 1080 px screen the banner moves from
        // 1080 to 0, and later from 0 to -1080.
        slideInAnimator = ObjectAnimator.ofFloat(redPackLayout, "translationX", screenWidth, 0);
        slideInAnimator.setDuration(SLIDE_DURATION);
        slideInAnimator.setInterpolator(new DecelerateInterpolator());

        slideOutAnimator = ObjectAnimator.ofFloat(redPackLayout, "translationX", 0, -screenWidth);
        slideOutAnimator.setDuration(SLIDE_DURATION);
        slideOutAnimator.setInterpolator(new AccelerateInterpolator());

        redPackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideListener != null) {
                    hideListener.onRedPackClick(roomInfo);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_global_red_pack;
    }

    public void resetAnimations() {
        // Listeners are removed before cancel because cancel also delivers onAnimationEnd, which
        // would otherwise schedule the slide-out or call onHide.
        redPackLayout.removeCallbacks(slideOutRunnable);
        slideInAnimator.removeAllListeners();
        slideInAnimator.cancel();

        slideOutAnimator.removeAllListeners();
        slideOutAnimator.cancel();

        redPackLayout.setVisibility(GONE);
    }

    /**
     * Same steps as resetAnimations: no slide-out plays and onHide is not called.
     */
    public void hideRedPack() {
        redPackLayout.removeCallbacks(slideOutRunnable);
        slideInAnimator.removeAllListeners();
        slideInAnimator.cancel();

        slideOutAnimator.removeAllListeners();
        slideOutAnimator.cancel();

        redPackLayout.setVisibility(GONE);
    }

    public void playSlideIn() {
        // A new listener is added on each call; the end callback removes it so later calls don't
        // stack listeners on the shared animator.
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                redPackLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画执行完成
                slideInAnimator.removeAllListeners();
                slideInAnimator.cancel();

                //开始计时
                slideOutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //5秒后关闭

                        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                slideOutAnimator.removeAllListeners();
                                slideOutAnimator.cancel();

                                // The banner is set GONE before onHide tells the listener the
                                // cycle has finished.
                                redPackLayout.setVisibility(GONE);
                                redPackLayout.clearAnimation();

                                if (hideListener != null) {
                                    hideListener.onHide();
                                }
                            }
                        });
                        slideOutAnimator.start();
                    }
                };
                // The hold starts only when the slide-in ends; the runnable stays in a field so
                // resetAnimations and hideRedPack can remove it before it fires.
                redPackLayout.postDelayed(slideOutRunnable, STAY_TIME);
            }
        });
        slideInAnimator.start();
    }

    public void setOnHideListener(RedPackListener redPackListener) {
        this.hideListener = redPackListener;
    }

    @Override
    public void setData(GlobalRedPack data) {
        // Null data only clears the room info; the name, avatar and grade from earlier data stay
        // on screen.
        if (data == null) {
            roomInfo = null;
            return;
        }

        String userName = data.getUname();
        if (userName == null) {
            userName = "";
        } else {
            userName = data.getUname();
        }

        userNameView.setText(userName);

        // Without an avatar URL the trans_bg drawable is shown; with one, the frame URL is the
        // header_frame thumb, or an empty string when red_info or its header_frame is missing.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            String frameUr = "";
            if (data.getRed_info() != null && data.getRed_info().getHeader_frame() != null) {
                frameUr = data.getRed_info().getHeader_frame().getThumb();
            }

            avatarView.setAvatarAndFrame(data.getAvatar(), frameUr);
        } else {
            avatarView.setDefault(R.drawable.trans_bg);
        }

        //等级
        try {
            // Level arrives as a string: "12" shows grade 12, while null, empty or non-numeric
            // text throws, hides the grade view and logs the error.
            gradeView.setUserGrade(Integer.parseInt(data.getLevel()));
            gradeView.setVisibility(VISIBLE);
        } catch (Exception e) {
            gradeView.setVisibility(GONE);
            DebugLog.logError("global", "等级信息转换错误:" + e.getMessage());
        }

        roomInfo = data.getRoomInfo();
    }

    public interface RedPackListener {
        void onRedPackClick(GlobalRoomInfo roomInfo);

        void onHide();
    }
}
