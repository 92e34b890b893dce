/*
 * Shows three balloons that slide up into place, sway, and burst when tapped, playing a frame
 * explosion and ribbon particles. The constructor inflates the layout, binds the views and calls
 * initView, which builds and starts every animator, so the slide-in begins as soon as the view is
 * created. Taps are ignored until the left slide-in ends and sets clickEnabled. popBalloon then
 * sets animating so that only one burst runs, and the particle end callback clears it again. An
 * optional AnimationListener hears when a burst starts and when its particles finish, and release,
 * also run on detach, cancels all animators.
 */
package com.jalnorex.live.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.ParticleView;
import com.jalnorex.live.R;

public class BalloonView extends FrameLayout implements View.OnClickListener{

    /**
     * The layout is inflated into this view, so rootView is this view itself and findViewById
     * searches its inflated children.
     */
    private View rootView;

    //气球图片
    private ImageView leftIv, centerIv, rightIv;
    //气球布局
    private LinearLayout leftLayout, centerLayout, rightLayout;
    //爆炸效果
    private AnimationImageView boomView;
    //礼花效果  只是添加和移除
    private FrameLayout bottomLayout;

    //气球弹出入场动画
    private ObjectAnimator slideLeftAnimator, slideCenterAnimator, slideRightAnimator;
    //气球晃动动画
    private ObjectAnimator swayLeftAnimator, swayCenterAnimator, swayRightAnimator;

    //气球View
    private View[] balloons, balloonLayouts;

    //气球图片宽
    private int imageWidth;
    //气球爆炸宽高
    private int boomWidth, boomHeight;

    //是否在播放动画
    private boolean animating;
    //是否可以点击
    private boolean clickEnabled;

    //礼花粒子效果
    private ParticleView particleView;
    //屏幕宽度
    private final int screenWidth = DensityUtils.getScreenWidth(getContext());

    public BalloonView(@NonNull Context context) {
        this(context, null);
    }

    public BalloonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bindView has to run before initView, because initView reads the bound views for its animator
     * targets, sizes and layout params.
     */
    public BalloonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载布局
        rootView = LayoutInflater.from(context).inflate(R.layout.view_balloon, this);
        //绑定View
        bindView();
        //初始化View
        initView();
    }

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the view; popBalloon uses it to hide views one second after a burst.
     */
    private Handler handler = new Handler();

    private void initView() {
        //加入动画
        slideLeftAnimator = ObjectAnimator.ofFloat(leftLayout, "translationY", screenWidth / 2 + DensityUtils.dp2px(10), 0);
        // Each layout starts below its place by half the screen width (plus 10 dp on the left and
        // 20 dp on the right) and slides to 0 over 1.6, 1.5 and 1.7 seconds, so the balloons
        // arrive at staggered times.
        slideLeftAnimator.setDuration(1600);
        slideCenterAnimator = ObjectAnimator.ofFloat(centerLayout, "translationY", screenWidth / 2, 0);
        slideCenterAnimator.setDuration(1500);
        slideRightAnimator = ObjectAnimator.ofFloat(rightLayout, "translationY", screenWidth / 2 + DensityUtils.dp2px(20), 0);
        slideRightAnimator.setDuration(1700);
        //晃动动画
        swayLeftAnimator = ObjectAnimator.ofFloat(leftIv, "rotation", 0, -5, 0, 5, 0);
        // Each sway rocks its image between -5 and 5 degrees in a 2-second linear loop that
        // repeats until cancelled; it only starts when the slide-in for that balloon ends.
        swayLeftAnimator.setDuration(2000);
        swayLeftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swayLeftAnimator.setInterpolator(new LinearInterpolator());
        swayCenterAnimator = ObjectAnimator.ofFloat(centerIv, "rotation", 0, -5, 0, 5, 0);
        swayCenterAnimator.setDuration(2000);
        swayCenterAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swayCenterAnimator.setInterpolator(new LinearInterpolator());
        swayRightAnimator = ObjectAnimator.ofFloat(rightIv, "rotation", 0, -5, 0, 5, 0);
        swayRightAnimator.setDuration(2000);
        swayRightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swayRightAnimator.setInterpolator(new LinearInterpolator());
        //气球图片
        balloons = new View[]{leftIv, centerIv, rightIv};
        //气球布局
        balloonLayouts = new View[]{leftLayout, centerLayout, rightLayout};
        //获取气球图片宽
        imageWidth = DensityUtils.getViewWidth(leftIv);
        //获取爆炸宽度 和 比列
        float ratio = 0.5622189f;
        //爆炸View宽
        boomWidth = (int) (DensityUtils.dp2px(750) / (DensityUtils.dp2px(215) / (imageWidth * 1.0f)));
        //爆炸View高
        boomHeight = (int) (boomWidth / ratio);

        //设置爆炸View宽高
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) boomView.getLayoutParams();
        // The explosion width is the image width scaled by 750 dp over 215 dp. For example, with
        // an image 100 px wide and 2 px per dp, 1500 / (430 / 100) gives 348 px, and the height is
        // 348 / 0.5622189, truncated to 618 px. If imageWidth is 0, the divisor becomes infinite
        // and both sizes become 0.
        params.width = boomWidth;
        params.height = boomHeight;
        //实际爆炸效果Y位置
        float ratioTask = 0.38455772f;
        // Lifts the explosion by a fixed share of its height; for a height of 618 px that is about
        // 237.7 px upward.
        boomView.setTranslationY(-(boomHeight * ratioTask));
        //设置爆炸图片
        boomView.loadIconArray(R.array.balloon_boom);
        // 1000 / 15 is integer division, so the value passed is 66.
        boomView.setMDuration(1000 / 15);

        // Only the left slide-in enables taps, when it ends after 1.6 s. From then on, taps on all
        // three balloons are accepted, even though the right one is still sliding for 0.1 s more.
        slideLeftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                swayLeftAnimator.start();
                clickEnabled = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        slideCenterAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                swayCenterAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        slideRightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                swayRightAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // All three slide-ins start together inside the constructor, so callers have no separate
        // start call to make.
        slideLeftAnimator.start();
        slideCenterAnimator.start();
        slideRightAnimator.start();
    }

    /**
     * 释放资源
     */
    public void release() {
        // The slide animators are cancelled before the sway ones. Cancelling a running animator
        // also fires onAnimationEnd, whose listener starts the sway animator, so the sway
        // animators are cancelled afterwards to stop those too. Each animator is nulled, so a
        // second release skips it.
        if (slideLeftAnimator != null) {
            slideLeftAnimator.cancel();
            slideLeftAnimator = null;
        }
        if (slideCenterAnimator != null) {
            slideCenterAnimator.cancel();
            slideCenterAnimator = null;
        }
        if (slideRightAnimator != null) {
            slideRightAnimator.cancel();
            slideRightAnimator = null;
        }
        if (swayLeftAnimator != null) {
            swayLeftAnimator.cancel();
            swayLeftAnimator = null;
        }
        if (swayCenterAnimator != null) {
            swayCenterAnimator.cancel();
            swayCenterAnimator = null;
        }
        if (swayRightAnimator != null) {
            swayRightAnimator.cancel();
            swayRightAnimator = null;
        }
        if (particleView != null) {
            particleView = null;
        }
        if (boomView != null) {
            boomView.release();
        }
    }

    @Override
    public void onClick(View v) {
        // clickEnabled only becomes true once the left slide-in ends, so taps made earlier are
        // dropped.
        if(!clickEnabled) return;
        // Each balloon image maps to its index in balloons and balloonLayouts: left 0, center 1,
        // right 2.
        int id = v.getId();
        if (id == R.id.balloon_left_iv) {
            popBalloon(0);
        } else if (id == R.id.balloon_center_iv) {
            popBalloon(1);
        } else if (id == R.id.balloon_right_iv) {
            popBalloon(2);
        }
    }

    /**
     * 弹出指定的气球
     * @param position 气球的位置
     */
    private void popBalloon(int position) {
        // animating stays true from here until the particle end callback, so taps made during a
        // burst are ignored.
        if (animating) return;
        animating = true;
        if (animationListener != null) {
            animationListener.onStart();
        }
        //气球
        if (balloons != null && (position < balloons.length)) {
            //爆炸
            int[] location = new int[2];
            balloons[position].getLocationInWindow(location);

            // Centers the explosion on the tapped balloon. For example, a balloon at window x 200
            // with a 100 px image and a 348 px explosion gives 200 + 50 - 174 = 76.
            int x = location[0] + (imageWidth / 2) - (boomWidth / 2);
            boomView.setX(x);
            boomView.setVisibility(VISIBLE);

            if (balloonLayouts != null && (position < balloonLayouts.length)) {
                // INVISIBLE rather than GONE keeps the tapped layout's space in the layout while
                // the explosion plays over it.
                balloonLayouts[position].setVisibility(INVISIBLE);
            }
            if(boomView != null) {
                boomView.stop();
                boomView.displayFirstFrame();
                boomView.start();
            }
            //礼花
            bottomLayout.removeAllViews();
            particleView = null;
            particleView = new ParticleView(getContext());
            particleView.setParticleDrawable(R.mipmap.image_ribbon_01,
                    R.mipmap.image_ribbon_02, R.mipmap.image_ribbon_03,
                    R.mipmap.image_ribbon_04, R.mipmap.image_ribbon_05,
                    R.mipmap.image_ribbon_06);
            // The particle end callback is the only place that clears animating, so the next burst
            // can start only after the ribbons finish; the callback also empties bottomLayout
            // again.
            particleView.setOnAnimationListener(new ParticleView.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    if (animationListener != null) {
                        animationListener.onAnimationEnd();
                    }
                    bottomLayout.removeAllViews();
                    animating = false;
                }

                @Override
                public void onProgress(int max, int progress) {

                }

                @Override
                public void onFrame() {

                }
            });
            bottomLayout.addView(particleView);

            // One second after a burst, the explosion and all three balloon layouts, not just the
            // tapped one, are hidden with GONE, so a single tap ends the whole balloon set.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boomView.setVisibility(GONE);
                    if (balloonLayouts != null) {
                        for (View balloon : balloonLayouts) {
                            balloon.setVisibility(GONE);
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * 绑定布局控件
     */
    private void bindView() {
        // Only the three balloon images get the click listener, so onClick sees just their ids.
        leftIv = rootView.findViewById(R.id.balloon_left_iv);
        centerIv = rootView.findViewById(R.id.balloon_center_iv);
        rightIv = rootView.findViewById(R.id.balloon_right_iv);

        leftLayout = rootView.findViewById(R.id.balloon_left_ll);
        centerLayout = rootView.findViewById(R.id.balloon_center_ll);
        rightLayout = rootView.findViewById(R.id.balloon_right_ll);

        boomView = rootView.findViewById(R.id.balloon_boom_iv);
        bottomLayout = rootView.findViewById(R.id.balloon_bottom_fl);

        leftIv.setOnClickListener(this);
        centerIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // After release nothing rebuilds the animators, so a view that is attached again shows no
        // slide or sway animation.
        release();
        super.onDetachedFromWindow();
    }

    /**
     * May stay null; both call sites check it before use.
     */
    private AnimationListener animationListener;

    public void setOnAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * onStart fires when a burst begins, and onAnimationEnd fires when that burst's ribbon
     * particles finish.
     */
    public interface AnimationListener {
        void onStart();
        void onAnimationEnd();
    }
}
