/*
 * Announces a red-packet claim in a banner: setData fills nickname, framed avatar, level and
 * content text, and playAnimation slides the banner in from the right over one second, holds it
 * for one second, slides it out to the left over one second, then hides it and calls the hide
 * listener. Both animators move rootLayout by translationX and are built once in setupViews, while
 * playAnimation attaches new listeners on each run that remove themselves when their animation
 * ends. stopAnimation and resetAnimation do the same work: drop the pending hide step, strip
 * listeners, cancel both animators and hide the layout, without calling the hide listener.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;

public class RedRecivedView extends AbsRelativeView<AccostBean.LiveChatBean> {
    private RelativeLayout rootLayout;
    private FrameAvatar avatarView;
    private GradeView gradeView;

    private TextView nameText;
    private TextView contentText;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private RedRecivedView.OnHideListener hideListener;
    /**
     * The delayed step posted on rootLayout that starts the slide-out; kept so stopAnimation and
     * resetAnimation can remove it before it runs.
     */
    private Runnable hideRunnable;

    public RedRecivedView(Context context) {
        super(context);
    }

    @Override
    protected void setupViews() {
        rootLayout = (RelativeLayout) findView(R.id.rl_red_main);
        RelativeLayout redPackLayout = (RelativeLayout) findView(R.id.rl_red_pack);
        avatarView = (FrameAvatar) findView(R.id.avatar);
        nameText = (TextView) findView(R.id.tv_user);
        gradeView = (GradeView) findView(R.id.gv_user);
        contentText = (TextView) findView(R.id.iv_title);

        nameText.setText("");
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

        // The screen width in pixels is the travel distance: the show goes from +width to 0 and
        // the hide from 0 to -width.
        int screen = DensityUtils.getScreenWidth(getContext());
        showAnimator = ObjectAnimator.ofFloat(rootLayout, "translationX", screen, 0);
        showAnimator.setDuration(1000);
        showAnimator.setInterpolator(accelerateDecelerateInterpolator);

        hideAnimator = ObjectAnimator.ofFloat(rootLayout, "translationX", 0, -screen);
        hideAnimator.setDuration(1000);
        hideAnimator.setInterpolator(accelerateDecelerateInterpolator);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_lucky_red_recived;
    }

    public void stopAnimation(){
        rootLayout.removeCallbacks(hideRunnable);
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
        // otherwise post the hide step or call the hide listener.
        showAnimator.removeAllListeners();
        showAnimator.cancel();
        hideAnimator.removeAllListeners();
        hideAnimator.cancel();
        rootLayout.setVisibility(GONE);
    }

    public void resetAnimation(){
        rootLayout.removeCallbacks(hideRunnable);
        showAnimator.removeAllListeners();
        showAnimator.cancel();
        hideAnimator.removeAllListeners();
        hideAnimator.cancel();
        rootLayout.setVisibility(GONE);
    }

    public void playAnimation() {
        DebugLog.logError("global","开始播放红包领取信息  动画开始");
            // Each call adds a listener; it removes itself at the end of the slide-in so the next
            // call does not find it still attached.
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showAnimator.removeAllListeners();
                    showAnimator.cancel();
                    // Posted on rootLayout with a 1000 ms delay, giving the one-second hold; with
                    // the one-second slides, onHide comes about three seconds after playAnimation
                    // starts.
                    rootLayout.postDelayed(hideRunnable = new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      hideAnimator.addListener(new AnimatorListenerAdapter() {
                                                          @Override
                                                          public void onAnimationEnd(Animator animation) {
                                                              hideAnimator.removeAllListeners();
                                                              hideAnimator.cancel();
                                                              // Made GONE after sliding out; the next run's
                                                              // onAnimationStart makes it visible again.
                                                              rootLayout.setVisibility(GONE);
                                                              rootLayout.clearAnimation();
                                                              if (hideListener != null) {
                                                                  hideListener.onHide();
                                                              }
                                                          }
                                                      });
                                                      hideAnimator.start();
                                                  }
                                              }
                            , 1000);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Needed because stop, reset and the end of the hide all leave the layout
                    // GONE.
                    rootLayout.setVisibility(VISIBLE);
                }
            });

            showAnimator.start();

    }

    public interface OnHideListener {
        void onHide();
    }

    public void setOnHideListener(OnHideListener hideListener) {
        this.hideListener = hideListener;
    }

    public RedRecivedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedRecivedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(AccostBean.LiveChatBean bean) {
        DebugLog.logError("global", "开始播放红包领取信息");
        // A null bean leaves the earlier content in place.
        if (bean == null) {
            return;
        }
        DebugLog.logError("global", "开始播放红包领取信息ing...");
        String nickName = bean.getUserNiceName();
        if (nickName == null) {
            nickName = "";
        }
        nameText.setText(nickName);
        // A null or empty avatar URL falls back to the default avatar image, and no frame is
        // applied.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            avatarView.setAvatarAndFrame(bean.getAvatar(),bean.getHeader_frame());

        } else {
            avatarView.setDefault(R.mipmap.default_avatar);
        }
        gradeView.setUserGrade(bean.getLevel());
        contentText.setText(bean.getContent());
        DebugLog.logError("global", "开始播放红包领取信息  view绘制完成");
    }
}
