/*
 * A scrolling danmu row that slides across the screen from right to left for one sender's message.
 * bindDanmu hides every badge, picks a background and corner animations from the message type and
 * the sender's noble, guard or user level, and sizes the layout from the measured content. It then
 * animates rootView from the right edge of the screen until the view is fully off the left. The
 * update listener moves the view and reports once through onReachedEdge when the trailing edge is
 * clear of the margin. The end listener detaches the view, marks it finished and calls onFinished;
 * bindDanmu relies on the views and both listeners that initViews sets up.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.FamilyLevelView;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.GuardView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ScreenMetrics;
import com.jalnorex.common.utils.StatusBarUtil;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.bean.LiveDanMuBean;

import java.util.Collections;
import java.util.List;

/**
 * View for a rolling gift danmu.
 */
public class LiveClassPageHolder extends BaseView {
    /**
     * Height of each row line.
     * dimen: 50dp
     */
    private static final int ROW_HEIGHT = DensityUtils.dp(50);
    /**
     * Trigger if the danmu reaches the margin of the screen.
     * dimen: 15dp
     */
    private static final int EDGE_MARGIN = DensityUtils.dp(15);

    /**
     * Callbacks for the danmu rolling.
     */
    public interface DanmuListener {
        /**
         * Called at most once per bind, with the row passed to bindDanmu, when the right edge of
         * the danmu has moved EDGE_MARGIN inside the right edge of the screen.
         */
        void onReachedEdge(int row);

        /**
         * Called from the end listener after the view has detached from its parent and
         * isFinished() has become true.
         */
        void onFinished(LiveClassPageHolder view);
    }

    //danmu container layout
    private RelativeLayout rootLayout;
    //user avatar view
    private FrameAvatar avatar;
    //user nickname and content view
    private TextView nameView, contentView;
    //the grade view
    private GradeView gradeView;
    /**
     * Background box whose drawable and top margin bindDanmu sets for each level; its width is the
     * measured content width plus fixed padding.
     */
    RelativeLayout bgLayout;
    private RelativeLayout contentLayout;
    private GuardView guardView;
    //the screen width
    private int screenWidth;
    //top offset of the first row
    private final int topOffset;
    //gift danmu row line no
    private int row;
    //danmu width
    private int danmuWidth;
    //animator for danmu rolling
    private ValueAnimator animator;
    //moves the danmu and reports reaching the edge
    private ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Runs when the rolling animation ends. It detaches the view, sets finished, notifies the
     * listener and releases the corner animations.
     */
    private Animator.AnimatorListener endListener;
    //whether reaching the edge has been reported
    private boolean hasNotified;
    //indicate this danmu has finished rolling
    private boolean finished;
    //listener to indicate danmu end rolling
    private DanmuListener listener;
    //worn medal
    private ImageView medalImage;
    /**
     * Shown only when new_user equals "1" and no badge with higher priority applies.
     */
    private ImageView newUserImage;
    //noble level badge
    private ImageView nobleIamge;
    /**
     * The five corner and top decoration images are shown only for type 3 danmu with a positive
     * noble level. Each bind hides them, and stopAnimations releases them.
     */
    private AnimationImageView leftTopImage;
    private AnimationImageView leftBottomImage;
    /**
     * Shown when is_pink_vip is 1 and the sender has neither a guard badge nor a noble badge.
     */
    private ImageView pinkVipImage;
    private AnimationImageView rightBottomImage;
    private AnimationImageView rightTopImage;
    private AnimationImageView centerTopImage;
    /**
     * Compact family badge, shown when the family level is positive and no earlier badge in the
     * chain applies.
     */
    private FamilyLevelView familyLevelView;

    /**
     * topOffset is the y position of row 0. It is 121dp below the status bar when the context is a
     * LiveActivity that reports a positive status bar height, and 121dp from the top otherwise.
     */
    public LiveClassPageHolder(Context context, ViewGroup parent) {
        super(context, parent);
        if (context instanceof LiveActivity) {
            int statusBarHeightTmp = StatusBarUtil.getStatusBarHeight((LiveActivity) context);
            if (statusBarHeightTmp > 0) {
                topOffset = statusBarHeightTmp + DensityUtils.dp(121);
            } else {
                topOffset = DensityUtils.dp(121);
            }

        } else {
            topOffset = DensityUtils.dp(121);
        }
    }

    /**
     * Each field is null-checked, so this can run before initViews has found the views. The avatar
     * is cleared along with the five animations.
     */
    private void stopAnimations() {
        if (centerTopImage != null) {
            centerTopImage.release();
        }
        if (rightBottomImage != null) {
            rightBottomImage.release();
        }
        if (rightTopImage != null) {
            rightTopImage.release();
        }
        if (leftTopImage != null) {
            leftTopImage.release();
        }
        if (leftBottomImage != null) {
            leftBottomImage.release();
        }

        if (avatar != null) {
            avatar.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_danmu;
    }

    @Override
    public void initViews() {
        rootLayout = (RelativeLayout) findView(R.id.danmu_root);
        avatar = (FrameAvatar) findView(R.id.avatar);
        nameView = (TextView) findView(R.id.name);
        contentView = (TextView) findView(R.id.content);


        // The screen width is read once here. Both the start position and the edge test use it.
        bgLayout =(RelativeLayout) findView(R.id.bg);
        //get the screen info
        screenWidth = ScreenMetrics.getInstance().getScreenWidth();
        //find the grade view


        gradeView = (GradeView) findView(R.id.gradeview);
        contentLayout =(RelativeLayout) findView(R.id.rl_content);
        guardView = (GuardView) findView(R.id.gv_guard);
        medalImage = (ImageView) findView(R.id.iv_medal);
        newUserImage = (ImageView) findView(R.id.iv_new);
        centerTopImage = (AnimationImageView) findView(R.id.danmu_center_top_iv);
        rightBottomImage = (AnimationImageView) findView(R.id.danmu_right_bottom_iv);
        rightTopImage = (AnimationImageView) findView(R.id.danmu_right_top_iv);
        leftTopImage = (AnimationImageView) findView(R.id.danmu_left_top_iv);
        nobleIamge = (ImageView) findView(R.id.danmu_noble_iv);
        leftBottomImage = (AnimationImageView) findView(R.id.danmu_left_bottom_iv);
        familyLevelView = (FamilyLevelView) findView(R.id.fl_level);
        //pink vip badge
        pinkVipImage =(ImageView) findView(R.id.iv_pink_vip);

        //find the avatar, and set round oval and white border for it
        avatar.setRoundeOval(true);
        avatar.setRoundedColor(R.color.white);
        avatar.setRoundeWidth(DensityUtils.dp(1));

        //danmu rolling listener, to indicate it reached the edge.
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            // Each frame moves the view to the animated x. Example: with screenWidth 1080,
            // danmuWidth 600 and a margin of 45, the edge is reported once x <= 435. hasNotified
            // keeps the report to once per bind, and bindDanmu resets it.
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                rootView.setX(x);

                if (!hasNotified) {
                    if (x <= screenWidth - danmuWidth - EDGE_MARGIN) {
                        hasNotified = true;
                        if (listener != null) {
                            listener.onReachedEdge(row);
                        }
                    }
                }
            }
        };
        // The order matters: the view detaches and finished is set before onFinished, so the
        // listener already sees isFinished() true. ValueAnimator.cancel() also ends the animation,
        // so this also runs from onDestroy before the listener is cleared.
        endListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                detachFromParent();
                finished = true;

                if (listener != null) {
                    listener.onFinished(LiveClassPageHolder.this);
                }

                stopAnimations();
            }
        };


        // The family badge is set up once here in compact form with a 20x20 icon and 8-size white
        // text; bindDanmu only sets its level and name.
        familyLevelView.setCompact(true);
        familyLevelView.setIconSize(20,20);
        familyLevelView.setTextStyle(8,Color.WHITE);
    }

    /**
     * The animator is cancelled before the listener is cleared, so the end callbacks run while the
     * listener is still set.
     */
    @Override
    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }

        stopAnimations();
        detachFromParent();
        listener = null;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * bindDanmu does not clear finished, so a reused view keeps its flag until setFinished is
     * called.
     */
    public void setListener(DanmuListener listener) {
        this.listener = listener;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Binds the danmu data to the view and starts rolling it.
     *
     * @param row     row line no to initiate
     * @param bean danmu data
     */
    public void bindDanmu(LiveDanMuBean bean, int row) {
        // The previous sender's avatar is cleared before the new one is set.
        avatar.clear();

        // Hidden on every bind, so no badge or corner image from an earlier sender stays.
        guardView.setVisibility(View.GONE);
        nobleIamge.setVisibility(View.GONE);
        pinkVipImage.setVisibility(View.GONE);
        familyLevelView.setVisibility(View.GONE);
        newUserImage.setVisibility(View.GONE);
        medalImage.setVisibility(View.GONE);
        rightBottomImage.setVisibility(View.GONE);
        centerTopImage.setVisibility(View.GONE);
        rightTopImage.setVisibility(View.GONE);
        leftTopImage.setVisibility(View.GONE);
        leftBottomImage.setVisibility(View.GONE);

        // seatLevel stays -1 unless the noble level is a non-empty, digits-only string. For
        // example, "4" gives 4.
        int seatLevel = -1;
        if (bean.getNoble()!= null && !TextUtils.isEmpty(bean.getNoble().getNoble_level()) && FormatUtil.isDigitsOnly(bean.getNoble().getNoble_level())) {
            seatLevel = Integer.parseInt(bean.getNoble().getNoble_level());
        }
        // topMargin becomes the top margin of bgLayout. When it is not zero, the wider padding is
        // also chosen below. bottomExtM adds extra height to the root layout.
        int topMargin = 0;
        int bottomExtM =0;
        avatar.setAvatar(bean.getAvatar());
        //Type 3 uses the noble level styles.
        if (bean.getType() == 3) {
            if (seatLevel > 0) {
                avatar.updateFrame("noble_level:"+seatLevel);
                // Default margins for the right-top and right-bottom images; each case below
                // overrides only the margins it needs.
                int rightTopTopMargin = 0;
                int rightTopRightMargin = DensityUtils.dp(10);
                int rightBottomRightMargin = DensityUtils.dp(10);
                int rightBottomBottomMargin =0;


                // All five corner images get the same settings before the switch chooses which
                // ones to show.
                rightBottomImage.setMOneshot(-1);
                rightBottomImage.setMDuration(100L);

                centerTopImage.setMOneshot(-1);
                centerTopImage.setMDuration(100L);

                rightTopImage.setMOneshot(-1);
                rightTopImage.setMDuration(100L);

                leftTopImage.setMOneshot(-1);
                leftTopImage.setMDuration(100L);

                leftBottomImage.setMOneshot(-1);
                leftBottomImage.setMDuration(100L);

                int resourceId;
                // Levels 1 to 6 have their own cases. Because seatLevel is positive here, the
                // default case handles level 7 and above with the level-7 art.
                switch (seatLevel){
                    // Level 1 shows only the right-bottom animation, raised 3dp.
                    case 1:
                    {
                        resourceId = R.mipmap.bg_noble_danmu_level_1;

                        rightBottomImage.setVisibility(View.VISIBLE);
                        rightBottomImage.loadIconArray(R.array.noble_danmu_right_bottom_level_1);
                        rightBottomImage.start();
                        rightBottomBottomMargin = DensityUtils.dp(3);
                        break;
                    }

                    case 2:
                    {
                        resourceId = R.mipmap.bg_noble_danmu_level_2;
                        rightBottomImage.setVisibility(View.VISIBLE);
                        centerTopImage.setVisibility(View.VISIBLE);

                        rightBottomImage.loadIconArray(R.array.noble_danmu_right_bottom_level_2);
                        rightBottomImage.start();

                        centerTopImage.loadIconArray(R.array.noble_danmu_center_top_level_2);
                        centerTopImage.start();

                        rightBottomRightMargin =DensityUtils.dp(5);
                        bottomExtM = DensityUtils.dp(3);
                        topMargin =DensityUtils.dp(7);

                        break;
                    }

                    case 3:
                    {
                        resourceId = R.mipmap.bg_noble_danmu_level_3;
                        rightTopImage.setVisibility(View.VISIBLE);
                        rightBottomImage.setVisibility(View.VISIBLE);
                        centerTopImage.setVisibility(View.VISIBLE);

                        // Level 3 uses a single static image for the right-top corner, not an
                        // animated frame list.
                        rightTopImage.setImageResource(R.mipmap.bg_noble_danmu_right_top_level_3_0);


                        rightBottomImage.loadIconArray(R.array.noble_danmu_right_bottom_level_3);
                        rightBottomImage.start();

                        centerTopImage.loadIconArray(R.array.noble_danmu_center_top_level_3);
                        centerTopImage.start();

                        rightBottomRightMargin =DensityUtils.dp(5);
                        bottomExtM = DensityUtils.dp(5);
                        topMargin =DensityUtils.dp(7);
                        rightTopTopMargin = DensityUtils.dp(8);
                        rightTopRightMargin = DensityUtils.dp(13);
                        break;
                    }

                    case 4:
                    {
                        resourceId = R.mipmap.bg_noble_danmu_level_4;
                        rightTopImage.setVisibility(View.VISIBLE);
                        rightBottomImage.setVisibility(View.VISIBLE);
                        centerTopImage.setVisibility(View.VISIBLE);

                        rightTopImage.loadIconArray(R.array.noble_danmu_right_top_level_4);
                        rightTopImage.start();

                        rightBottomImage.loadIconArray(R.array.noble_danmu_right_bottom_level_4);
                        rightBottomImage.start();

                        centerTopImage.loadIconArray(R.array.noble_danmu_center_top_level_4);
                        centerTopImage.start();
                        rightBottomRightMargin =DensityUtils.dp(5);
                        bottomExtM = DensityUtils.dp(5);
                        topMargin =DensityUtils.dp(8);
                        rightTopRightMargin = DensityUtils.dp(12);
                        break;
                    }

                    case 5:
                    {
                        resourceId = R.mipmap.bg_noble_danmu_level_5;
                        rightTopImage.setVisibility(View.VISIBLE);
                        rightBottomImage.setVisibility(View.VISIBLE);
                        centerTopImage.setVisibility(View.VISIBLE);

                        rightTopImage.loadIconArray(R.array.noble_danmu_right_top_level_5);
                        rightTopImage.start();

                        rightBottomImage.loadIconArray(R.array.noble_danmu_right_bottom_level_5);
                        rightBottomImage.start();

                        centerTopImage.loadIconArray(R.array.noble_danmu_center_top_level_5);
                        centerTopImage.start();
                        rightBottomRightMargin =DensityUtils.dp(5);
                        bottomExtM = DensityUtils.dp(5);
                        topMargin =DensityUtils.dp(8);
                        rightTopRightMargin = DensityUtils.dp(12);
                        break;
                    }

                    case 6:
                    {
                        resourceId = R.mipmap.bg_noble_danmu_level_6;
                        rightTopImage.setVisibility(View.VISIBLE);
                        rightBottomImage.setVisibility(View.VISIBLE);
                        centerTopImage.setVisibility(View.VISIBLE);
                        // Level 6 and the default case are the only ones that also show the
                        // left-top and left-bottom animations.
                        leftTopImage.setVisibility(View.VISIBLE);
                        leftBottomImage.setVisibility(View.VISIBLE);

                        rightTopImage.loadIconArray(R.array.noble_danmu_right_top_level_6);
                        rightTopImage.start();

                        rightBottomImage.loadIconArray(R.array.noble_danmu_right_bottom_level_6);
                        rightBottomImage.start();

                        centerTopImage.loadIconArray(R.array.noble_danmu_center_top_level_6);
                        centerTopImage.start();

                        leftTopImage.loadIconArray(R.array.noble_danmu_left_top_level_6);
                        leftTopImage.start();

                        leftBottomImage.loadIconArray(R.array.noble_danmu_left_bottom_level_6);
                        leftBottomImage.start();

                        rightBottomRightMargin =DensityUtils.dp(5);
                        bottomExtM = DensityUtils.dp(5);
                        topMargin =DensityUtils.dp(10);

                        // A negative bottom margin lets the right-bottom image hang 9dp below the
                        // background.
                        rightBottomBottomMargin =-DensityUtils.dp(9);
                        rightTopTopMargin = DensityUtils.dp(7);
                        rightTopRightMargin = DensityUtils.dp(0);
                        break;
                    }

                    default:
                    {
                        resourceId = R.mipmap.bg_noble_danmu_level_7;
                        rightTopImage.setVisibility(View.VISIBLE);
                        rightBottomImage.setVisibility(View.VISIBLE);
                        centerTopImage.setVisibility(View.VISIBLE);
                        leftTopImage.setVisibility(View.VISIBLE);
                        leftBottomImage.setVisibility(View.VISIBLE);

                        rightTopImage.loadIconArray(R.array.noble_danmu_right_top_level_7);
                        rightTopImage.start();

                        rightBottomImage.loadIconArray(R.array.noble_danmu_right_bottom_level_7);
                        rightBottomImage.start();

                        centerTopImage.loadIconArray(R.array.noble_danmu_center_top_level_7);
                        centerTopImage.start();

                        leftTopImage.loadIconArray(R.array.noble_danmu_left_top_level_7);
                        leftTopImage.start();

                        leftBottomImage.loadIconArray(R.array.noble_danmu_left_bottom_level_7);
                        leftBottomImage.start();

                        rightBottomRightMargin =DensityUtils.dp(5);
                        bottomExtM = DensityUtils.dp(5);
                        topMargin =DensityUtils.dp(13);

                        rightBottomBottomMargin =-DensityUtils.dp(9);
                        rightTopTopMargin = DensityUtils.dp(7);
                        rightTopRightMargin = DensityUtils.dp(12);
                        break;
                    }
                }

                // The margins are written into the existing layout params of the right-top and
                // right-bottom images.
                bgLayout.setBackgroundResource(resourceId);

                RelativeLayout.LayoutParams rightTopLP = (RelativeLayout.LayoutParams) rightTopImage.getLayoutParams();
                rightTopLP.topMargin = rightTopTopMargin;
                rightTopLP.rightMargin = rightTopRightMargin;

                RelativeLayout.LayoutParams rightBottomLP = (RelativeLayout.LayoutParams) rightBottomImage.getLayoutParams();
                rightBottomLP.rightMargin = rightBottomRightMargin;
                rightBottomLP.bottomMargin = rightBottomBottomMargin;
            }
        } else {
            //Set the guard level.
            avatar.setGuardLevel(bean.getGuardLevel());

            //Set the avatarframe.
            avatar.updateFrame((bean.getHeader_frame() != null) ? bean.getHeader_frame().getThumb() : null);

            // With a positive guard level, the background is chosen by guard level: 1 to 2, 3 to
            // 15, or above 15. Otherwise it is chosen by user level, with thresholds at 30, 60,
            // 100, 150, 180 and 200.
            int resourceId = 0;
            if (bean.getGuardLevel() > 0) {
                if (bean.getGuardLevel() <= 2) {
                    resourceId = R.mipmap.live_guard_danmu_1;
                } else if (bean.getGuardLevel() <= 15) {
                    resourceId = R.mipmap.live_guard_danmu_2;
                } else {
                    resourceId = R.mipmap.live_guard_danmu_3;
                }
            }else{
                if (bean.getLevel() < 30) {
                    resourceId = R.mipmap.icon_danmu_29_1;
                } else if (bean.getLevel() < 60) {
                    resourceId =  R.mipmap.icon_danmu_59_1;
                } else if (bean.getLevel() < 100) {
                    resourceId =  R.mipmap.icon_danmu_99_1;
                } else if(bean.getLevel() >= 100) {
                    if (bean.getLevel() < 150) {
                        resourceId =  R.mipmap.icon_danmu_149_1;
                        topMargin = -DensityUtils.dp(12);
                    }else if (bean.getLevel() < 180) {
                        resourceId =  R.mipmap.icon_danmu_179_1;
                        topMargin = -DensityUtils.dp(12);
                    }else if (bean.getLevel() < 200) {
                        resourceId =  R.mipmap.icon_danmu_199_1;
                        topMargin = -DensityUtils.dp(12);
                    }else {
                        resourceId =  R.mipmap.icon_danmu_200_1;
                        topMargin = -DensityUtils.dp(12);
                    }
                }
            }
            bgLayout.setBackgroundResource(resourceId);
        }

        // At most one badge is shown, in this priority order: guard, noble, pink vip, family, new
        // user, medal.
        if (bean.getGuardLevel() > 0) {
            guardView.setVisibility(View.VISIBLE);
            guardView.setLevel(bean.getGuardLevel());
        } else if(seatLevel > 0) {
            nobleIamge.setVisibility(View.VISIBLE);
            // Levels 1 and 2 use small icons, 3 and 4 their own icons, and every level from 5 up
            // shares the level-5 icon.
            if (seatLevel == 1) {
                nobleIamge.setImageResource(R.mipmap.ic_noble_level_small_1);
            } else if (seatLevel == 2) {
                nobleIamge.setImageResource(R.mipmap.ic_noble_level_small_2);
            } else if (seatLevel == 3) {
                nobleIamge.setImageResource(R.mipmap.ic_noble_level_3);
            } else if (seatLevel == 4) {
                nobleIamge.setImageResource(R.mipmap.ic_noble_level_4);
            } else {
                nobleIamge.setImageResource(R.mipmap.ic_noble_level_5);
            }
        } else if(bean.getIs_pink_vip() == 1){//pink vip
            pinkVipImage.setVisibility(View.VISIBLE);

        }else if(bean.getFamilyInfo() != null && bean.getFamilyInfo().getFamily_level() > 0){//家族等级
            familyLevelView.setVisibility(View.VISIBLE);
            familyLevelView.setFamily(bean.getFamilyInfo().getFamily_level(),bean.getFamilyInfo().getFamily_name());

        } else if (bean.getNew_user() != null && bean.getNew_user().equals("1")) {
            newUserImage.setVisibility(View.VISIBLE);

        } else if (bean.getWear_medal() != null && bean.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = bean.getWear_medal();
            // The sender's medal list is sorted in place by the natural order of MedalWearBean,
            // and only the first medal is shown. A null first entry keeps the medal hidden.
            Collections.sort(medals);
            if (medals.get(0) != null) {
                medalImage.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(context, medals.get(0).getImg(), medalImage);
            } else {
                medalImage.setVisibility(View.GONE);
            }
        }

        //Get the layout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        // The top margin chosen above is applied before measuring, so the measured height includes
        // the shifted background.
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) bgLayout.getLayoutParams();
        lp2.topMargin = topMargin;
        bgLayout.setLayoutParams(lp2);
        // The row is stored so that onReachedEdge can report it later.
        this.row = row;

        //set the user grade.
        gradeView.setUserGrade(bean.getLevel());

        //adjust the name color.
        if (bean.getLevel() < 30) {
            nameView.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            nameView.setTextColor(Color.parseColor("#80FFCD"));
        }
        nameView.setText(bean.getUserNiceName());
        contentView.setText(bean.getContent());
        // The edge report is re-armed for this new pass.
        hasNotified = false;

        // measure(0, 0) passes an unspecified size, so the measured widths and heights are the
        // natural content sizes.
        contentLayout.measure(0, 0);
        bgLayout.measure(0,0);

        int contentW = contentLayout.getMeasuredWidth();

        int backgroundH = bgLayout.getMeasuredHeight();
        DebugLog.log("danmu width:" + contentW);
        // The padding is wider when topMargin is not zero, which happens for noble levels 2 and up
        // and for user levels of 100 and up. Example at density 2: a contentW of 200 gives a
        // background width of 342 and a root width of 372 without a margin. The root height is
        // 10dp plus the background height plus bottomExtM.
        if (contentW > 0) {
            lp2 = (RelativeLayout.LayoutParams) bgLayout.getLayoutParams();
            if (topMargin == 0) {
                lp2.width = contentW + DensityUtils.dp(71);
                lp.width = contentW + DensityUtils.dp(86);
            } else {
                lp2.width = contentW + DensityUtils.dp(91);
                lp.width = contentW + DensityUtils.dp(106);
            }
            if (backgroundH > 0) {
                lp.height = DensityUtils.dp(10)+backgroundH+bottomExtM;
            }
            bgLayout.setLayoutParams(lp2);
            rootLayout.setLayoutParams(lp);
        }
        // The view is measured again after resizing, so danmuWidth matches the final layout used
        // by the edge test and the animation end point.
        rootView.measure(0, 0);
        //set the final width
        danmuWidth = rootView.getMeasuredWidth();
        //set the proper start move location
        rootView.setX(screenWidth);
        rootView.setY(topOffset + row * ROW_HEIGHT);
        updateLayout();

        //start the danmu rolling
        animator = ValueAnimator.ofFloat(screenWidth, -danmuWidth);
        animator.addUpdateListener(updateListener);
        animator.setInterpolator(new LinearInterpolator());
        // The duration gives a constant speed of 0.2 px per millisecond whatever the width.
        // Example: 1080 + 600 = 1680 px gives 8400 ms.
        int duration = (int) ((screenWidth + danmuWidth) / 0.2f);
        animator.setDuration(duration);
        animator.addListener(endListener);
        animator.start();
    }

}
