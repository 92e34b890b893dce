/*
 * Plays a sliding banner announcing a user's entry into a live room, and queues announcements that
 * arrive while one is still on screen. enterRoom drops entries below level 30 that have neither a
 * guard nor a noble level, then shows the bean at once or offers it to pendingQueue. showEnterRoom
 * resets the reused views, picks one badge, sizes the user row and background to the measured
 * text, picks the background art and starts the slide. Listeners chain six ObjectAnimators:
 * slide-in, a 1500 ms hold, then slide-out, after which the views are parked and playNext takes
 * the next queued bean. The animating flag ties these steps together, and release cancels the
 * chain and empties the queue.
 */
package com.jalnorex.live.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.FamilyLevelView;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.GuardView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveEnterRoomBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@SuppressLint("HandlerLeak")
public class EnterRoomView {

    private final String tag = EnterRoomView.class.getSimpleName();
    private final Context context;
    private final AnimationImageView starView;
    private final View userContainer;
    private final FrameAvatar avatarView;
    private final TextView userNameView;
    private final View starMarkView;
    private final GradeView gradeView;
    private GuardView guardView;
    private final GifImageView gifImageView;
    private final TextView descriptionView;
    private ImageView medalIv, adminIv, mIvNewUser, mIvNoble;
    private FamilyLevelView vFamily;
    private ImageView mIvPinkVip;

    private GifDrawable gifDrawable;
    /**
     * 500 dp in pixels. Views are parked at +slideDistance between banners and slide out to
     * -slideDistance, so one banner crosses 1000 dp in total.
     */
    private final int slideDistance;
    /**
     * Set true by showEnterRoom only when the bean has both a UserBean and a LiveChatBean. It is
     * cleared when the slide-out ends, by playNext on an empty queue, or by release. enterRoom
     * queues rather than shows while it is true.
     */
    private boolean animating;
    /**
     * FIFO of beans received while a banner is playing; playNext takes one bean each time a
     * slide-out finishes.
     */
    private final ConcurrentLinkedQueue<LiveEnterRoomBean> pendingQueue;
    /**
     * The background animators carry no listeners of their own. The user animators' listeners also
     * start the next background phase, which works because each pair has equal durations.
     */
    private final ObjectAnimator starFromRightAnim;
    private final ObjectAnimator starStopAnim;
    private final ObjectAnimator starToRightAnim;

    private final ObjectAnimator userFromRightAnim;
    private final ObjectAnimator useStopAnim;
    private final ObjectAnimator userToRightAnim;

    /**
     * Views are looked up once by id from rootView, and the animators are built once and reused
     * for every banner.
     */
    public EnterRoomView(Context context, View rootView) {
        this.context = context;
        starView = rootView.findViewById(R.id.jg_bg);
        userContainer = rootView.findViewById(R.id.jg_user);
        avatarView = rootView.findViewById(R.id.jg_avatar);
        userNameView = rootView.findViewById(R.id.jg_name);
        starMarkView = rootView.findViewById(R.id.star);
        descriptionView = rootView.findViewById(R.id.jg_join_tv);
        gradeView = rootView.findViewById(R.id.gradeview);
        guardView = rootView.findViewById(R.id.guardview);
        gifImageView = rootView.findViewById(R.id.enter_room_gif);
        TextView enterRoomWordView = rootView.findViewById(R.id.enter_room_word);
        medalIv = rootView.findViewById(R.id.iv_medal);
        adminIv = rootView.findViewById(R.id.img_admin);
        mIvNewUser = rootView.findViewById(R.id.iv_new_user);
        mIvNoble = rootView.findViewById(R.id.iv_nobel);
        vFamily = rootView.findViewById(R.id.fl_level);
        mIvPinkVip = rootView.findViewById(R.id.iv_pink_vip);
        slideDistance = DensityUtils.dp2px(500);
        pendingQueue = new ConcurrentLinkedQueue<>();
        AccelerateDecelerateInterpolator interpolator1 = new AccelerateDecelerateInterpolator();
        LinearInterpolator interpolator2 = new LinearInterpolator();
        AccelerateInterpolator interpolator3 = new AccelerateInterpolator();
        // With a single target value, ObjectAnimator starts from the view's current translationX.
        // This slides from wherever the view is parked (slideDistance after each banner) to
        // dp2px(0) over 1500 ms.
        starFromRightAnim = ObjectAnimator.ofFloat(starView, "translationX", DensityUtils.dp2px(0));
        starFromRightAnim.setDuration(1500);
        starFromRightAnim.setInterpolator(interpolator1);
        // Animating from 0 to 0 moves nothing; this linear 1500 ms run only serves as the pause
        // while the banner is fully shown.
        starStopAnim = ObjectAnimator.ofFloat(starView, "translationX", 0);
        starStopAnim.setDuration(1500);
        starStopAnim.setInterpolator(interpolator2);
        // Exit phase: 800 ms at accelerating speed to -slideDistance, taking the view out to the
        // left.
        starToRightAnim = ObjectAnimator.ofFloat(starView, "translationX", -slideDistance);
        starToRightAnim.setDuration(800);
        starToRightAnim.setInterpolator(interpolator3);
        userFromRightAnim = ObjectAnimator.ofFloat(userContainer, "translationX", DensityUtils.dp2px(0));
        userFromRightAnim.setDuration(1500);
        userFromRightAnim.setInterpolator(interpolator1);
        // Ending the slide-in starts both hold animators together. useStopAnim is assigned further
        // down, but this listener runs only after construction, so the field is set by then.
        userFromRightAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                starStopAnim.start();
                useStopAnim.start();
            }
        });
        useStopAnim = ObjectAnimator.ofFloat(userContainer, "translationX", 0);
        useStopAnim.setDuration(1500);
        useStopAnim.setInterpolator(interpolator2);
        // The end of the hold starts both exit animators at once.
        useStopAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                starToRightAnim.start();
                userToRightAnim.start();
            }
        });
        userToRightAnim = ObjectAnimator.ofFloat(userContainer, "translationX", -slideDistance);
        userToRightAnim.setDuration(800);
        userToRightAnim.setInterpolator(interpolator3);
        // After the exit, both views are moved back to +slideDistance so the next slide-in again
        // starts off the right side. starView's frames are released and animating is cleared
        // before the queue is tried.
        userToRightAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                starView.setTranslationX(slideDistance);
                userContainer.setTranslationX(slideDistance);
                starView.release();
                animating = false;
                playNext();
            }
        });
        // One shared instance, so removeCallbacks can cancel a delayed start left over from an
        // earlier noble banner.
        resetTask = new ResetTask();
    }

    /**
     * Takes one bean from the queue; an empty queue ends playback. If showEnterRoom left animating
     * false because the bean lacked a UserBean or LiveChatBean, the recursion moves on to the
     * following bean, so such an entry does not stall the queue. Each call consumes a bean, so the
     * depth is bounded by the queue length.
     */
    private void playNext() {
        if (pendingQueue == null) {
            return;
        }
        final LiveEnterRoomBean bean = pendingQueue.poll();
        DebugLog.logError(tag, "getNextEnterRoom " + "");
        if (bean == null) {
            animating = false;
        } else {
            showEnterRoom(bean);
            if (!animating) {
                playNext();
            }
        }
    }

    /**
     * Each call first restores the default layout: full-width row and background, a 40 dp tall
     * background, and a 28 dp avatar with a 5 dp margin. It also hides every badge, because a
     * previous banner may have changed these views. The banner is filled in and animated only when
     * both beans are present.
     */
    private void showEnterRoom(LiveEnterRoomBean bean) {
        // Passes 1 and 100 to starView's playback setters and releases its previous frames before
        // the default image is set.
        starView.setMOneshot(1);
        starView.setMDuration(100);
        starView.release();
        starView.setImageResource(R.mipmap.icon_enter_room_1);
        int nobelBgHeight = DensityUtils.dp2px(40);
        FrameLayout.LayoutParams paramsUser = (FrameLayout.LayoutParams) userContainer.getLayoutParams();
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants of ViewGroup.LayoutParams.
        paramsUser.width = -1;
        paramsUser.topMargin = 0;
        userContainer.setLayoutParams(paramsUser);
        RelativeLayout.LayoutParams paramsUserName = (RelativeLayout.LayoutParams) userNameView.getLayoutParams();
        paramsUserName.width = -2;
        userNameView.setLayoutParams(paramsUserName);
        FrameLayout.LayoutParams starParams = (FrameLayout.LayoutParams) starView.getLayoutParams();
        starParams.width = -1;
        starParams.height = DensityUtils.dp2px(40);
        starView.setLayoutParams(starParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        params.width = DensityUtils.dp2px(28);
        params.height = DensityUtils.dp2px(28);
        params.leftMargin = DensityUtils.dp2px(5);
        avatarView.setLayoutParams(params);
        UserBean userBean = bean.getUserBean();
        AccostBean.LiveChatBean liveChatBean = bean.getLiveChatBean();
        avatarView.clear();
        // Accumulates, in pixels, the fixed-width pieces of the row: 40 dp plus 28 dp to start,
        // and then whatever the chosen badge and the admin icon add.
        int width = DensityUtils.dp2px(40) + DensityUtils.dp2px(28);
        adminIv.setVisibility(View.GONE);
        guardView.setVisibility(View.GONE);
        mIvNoble.setVisibility(View.GONE);
        vFamily.setVisibility(View.GONE);
        mIvNewUser.setVisibility(View.GONE);
        medalIv.setVisibility(View.GONE);
        mIvPinkVip.setVisibility(View.GONE);

        if (userBean != null && liveChatBean != null) {
            animating = true;
            // Only the first matching badge is shown, in this priority: guard (61 dp), noble (28
            // dp, with the avatar shrunk to 26 dp and a 20 dp margin), pink VIP (28 dp), family
            // (measured width), new user (43 dp), and worn medal (28 dp). For example, a guard who
            // is also noble gets only the guard badge, giving 68 + 61 = 129 dp.
            if (liveChatBean.getGuardLevel() > 0) {
                guardView.setVisibility(View.VISIBLE);
                guardView.setLevel(liveChatBean.getGuardLevel());
                avatarView.setGuardLevel(liveChatBean.getGuardLevel());
                width = width + DensityUtils.dp2px(61);
            } else if (bean.getLiveChatBean().getNobelLevel() > 0) {
                mIvNoble.setVisibility(View.VISIBLE);
                width = width + DensityUtils.dp2px(28);
                params.width = DensityUtils.dp2px(26);
                params.height = DensityUtils.dp2px(26);
                params.leftMargin = DensityUtils.dp2px(20);
                avatarView.setLayoutParams(params);
                // Levels 1 to 6 have their own icons. This branch requires a level above 0, so the
                // default covers level 7 and above.
                switch (bean.getLiveChatBean().getNobelLevel()) {
                    case 1:
                        mIvNoble.setImageResource(R.mipmap.ic_noble_level_1);
                        break;
                    case 2:
                        mIvNoble.setImageResource(R.mipmap.ic_noble_level_2);
                        break;
                    case 3:
                        mIvNoble.setImageResource(R.mipmap.ic_noble_level_3);
                        break;
                    case 4:
                        mIvNoble.setImageResource(R.mipmap.ic_noble_level_4);
                        break;
                    case 5:
                        mIvNoble.setImageResource(R.mipmap.ic_noble_level_5);
                        break;
                    case 6:
                        mIvNoble.setImageResource(R.mipmap.ic_noble_level_6);
                        break;
                    default:
                        mIvNoble.setImageResource(R.mipmap.ic_noble_level_7);
                        break;
                }
            } else if (userBean.getIs_pink_vip() == 1) {
                mIvPinkVip.setVisibility(View.VISIBLE);
                width = width + DensityUtils.dp2px(28);
            } else if (bean.getLiveChatBean().getFamily_level() > 0) {
                vFamily.setVisibility(View.VISIBLE);
                // The family view is styled before its width is read further down, so that width
                // reflects the compact layout.
                vFamily.setCompact(true);
                vFamily.setIconSize(20, 20);
                vFamily.setTextStyle(8, -1);
                vFamily.setFamily(bean.getLiveChatBean().getFamily_level(), bean.getLiveChatBean().getFamily_name());
                width = width + DensityUtils.getViewWidth(vFamily);
            } else if (userBean.getNew_user() != null && userBean.getNew_user().equals("1")) {
                mIvNewUser.setVisibility(View.VISIBLE);
                width = width + DensityUtils.dp2px(43);
            } else if (userBean.getWear_medal() != null && userBean.getWear_medal().size() > 0) {
                List<MedalWearBean> medalWearBeanArrayList = userBean.getWear_medal();
                // Sorts the user's own list in place by MedalWearBean's natural ordering; the
                // first element after sorting is the medal shown.
                Collections.sort(medalWearBeanArrayList);
                if (medalWearBeanArrayList.get(0) == null) {
                    medalIv.setVisibility(View.GONE);
                } else {
                    medalIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrl(context, medalWearBeanArrayList.get(0).getImg(), medalIv);
                    width = width + DensityUtils.dp2px(28);
                }
            }
            // Usertype "40" adds the admin icon and 20 dp, whichever badge was chosen.
            if ("40".equals(bean.getLiveChatBean().getUsertype())) {
                adminIv.setVisibility(View.VISIBLE);
                width = width + DensityUtils.dp2px(20);
            } else {
                adminIv.setVisibility(View.GONE);
            }
            gradeView.setUserGrade(liveChatBean.getLevel());
            // Uses the header frame's thumb when the UserBean and its frame exist, otherwise an
            // empty string.
            avatarView.setAvatarAndFrame(bean.getLiveChatBean().getAvatar(), (bean.getUserBean() != null && bean.getUserBean().getHeader_frame() != null) ? bean.getUserBean().getHeader_frame().getThumb() : "");
            userNameView.setText(liveChatBean.getUserNiceName());
            // The leading space separates the description from the name.
            descriptionView.setText(" " + liveChatBean.getContent());
            // widthAlreadyHas holds the fixed pieces plus the grade view. nameWidth holds
            // descriptionView's width, and contentWidth adds the user name to it.
            int widthAlreadyHas = width + DensityUtils.getViewWidth(gradeView);
            int nameWidth = DensityUtils.getViewWidth(descriptionView);
            int contentWidth = nameWidth + DensityUtils.getViewWidth(userNameView);
            int maxWidthParent = DensityUtils.getScreenWidth(context);
            int userContainerWidth = DensityUtils.getViewWidth(userContainer);
            int widthStarParent = DensityUtils.getViewWidth(starView);
            DebugLog.log("guard :文本宽度" + contentWidth + "  " + widthAlreadyHas);
            // A noble without a guard level gets a 70 dp tall background. Both the row maximum and
            // the background width become five times that (350 dp) instead of the screen width.
            if (bean.getLiveChatBean().getGuardLevel() == 0 && bean.getLiveChatBean().getNobelLevel() > 0) {
                nobelBgHeight = DensityUtils.dp2px(70);
                maxWidthParent = nobelBgHeight * 5;
                widthStarParent = maxWidthParent;
            }
            // Grows the row to fit everything when it is narrower than needed.
            if (userContainerWidth < contentWidth + widthAlreadyHas) {
                ViewGroup.LayoutParams params1 = userContainer.getLayoutParams();
                params1.width = contentWidth + widthAlreadyHas;
                userContainer.setLayoutParams(params1);
                userContainerWidth = contentWidth + widthAlreadyHas;
            }
            // Past the maximum, the row is capped and the name gets whatever width remains.
            // Example: with a 1080 px maximum, 300 px fixed, a 200 px description and a 700 px
            // name, the row would need 1200 px. The name is set to 1080 - 300 - 200 = 580 px and
            // contentWidth becomes 780. A maximum of 0 skips capping.
            if (maxWidthParent != 0 && userContainerWidth > maxWidthParent) {
                ViewGroup.LayoutParams paramsUserName1 = userNameView.getLayoutParams();
                int width1 = maxWidthParent - widthAlreadyHas - nameWidth;
                ((RelativeLayout.LayoutParams) paramsUserName1).width = width1;
                userNameView.setLayoutParams(paramsUserName1);
                FrameLayout.LayoutParams paramsUser1 = (FrameLayout.LayoutParams) userContainer.getLayoutParams();
                paramsUser1.width = maxWidthParent;
                userContainer.setLayoutParams(paramsUser1);
                contentWidth = width1 + nameWidth;
            }

            // Noble art is stretched to 350 by 70 dp and the row's params get a 16 dp top margin.
            // For everyone else, the background is only widened, and only when it is narrower than
            // the row content.
            if ((bean.getLiveChatBean().getGuardLevel() == 0 && bean.getLiveChatBean().getNobelLevel() > 0)) {
                starParams.width = maxWidthParent;
                starParams.height = nobelBgHeight;
                paramsUser.topMargin = DensityUtils.dp2px(16);
                starView.setLayoutParams(starParams);
                starView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (widthStarParent < widthAlreadyHas + contentWidth) {
                starParams.width = widthAlreadyHas + contentWidth;
                starView.setLayoutParams(starParams);
                starView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // The art follows the UserBean's guard level, while the badge above used the
            // LiveChatBean's. Levels 1 to 2, 3 to 12, and above 12 each pick their own image.
            if (bean.getUserBean().getGuardLevel() > 0) {
                starView.setImageDrawable(null);
                if (bean.getUserBean().getGuardLevel() <= 2) {
                    starView.setImageResource(R.mipmap.live_guard_enter_1);
                } else if (bean.getUserBean().getGuardLevel() <= 12) {
                    starView.setImageResource(R.mipmap.live_guard_enter_2);
                } else {
                    starView.setImageResource(R.mipmap.live_guard_enter_3);
                }
            } else if (bean.getLiveChatBean().getNobelLevel() > 0) {
                starView.setImageDrawable(null);
                switch (bean.getLiveChatBean().getNobelLevel()) {
                    case 1:
                        starView.loadIconArray(R.array.noble_join_level_1);
                        break;
                    case 2:
                        starView.loadIconArray(R.array.noble_join_level_2);
                        break;
                    case 3:
                        starView.loadIconArray(R.array.noble_join_level_3);
                        break;
                    case 4:
                        starView.loadIconArray(R.array.noble_join_level_4);
                        break;
                    case 5:
                        starView.loadIconArray(R.array.noble_join_level_5);
                        break;
                    case 6:
                        starView.loadIconArray(R.array.noble_join_level_6);
                        break;
                    default:
                        starView.loadIconArray(R.array.noble_join_level_7);
                        break;
                }
                starView.removeCallbacks(resetTask);
                starView.postDelayed(resetTask, 1200);
            } else if (bean.getLiveChatBean().getLevel() <= 40) {
                starView.setImageResource(R.mipmap.icon_enter_room_1);
            } else if (bean.getLiveChatBean().getLevel() <= 50) {
                starView.setImageResource(R.mipmap.icon_enter_room_2);
            } else if (bean.getLiveChatBean().getLevel() <= 60) {
                starView.setImageResource(R.mipmap.icon_enter_room_3);
            } else {
                starView.setImageResource(R.mipmap.icon_enter_room_4);
            }
            // Both slide-ins start together, and the listener chain handles the rest of the
            // sequence.
            starFromRightAnim.start();
            userFromRightAnim.start();
        }
    }

    /**
     * Starts starView's frame playback; it is posted with a delay from the noble branch of
     * showEnterRoom.
     */
    class ResetTask implements Runnable {
        @Override
        public void run() {
            if (starView != null) {
                starView.start();
            }
        }
    }

    private ResetTask resetTask;

    /**
     * The queue is emptied before the animators are cancelled. Cancelling a running Animator also
     * calls its onAnimationEnd, so a cancel can walk the listener chain into the exit listener and
     * playNext. With the queue already empty, that call only clears animating.
     */
    public void release() {
        CommonHttpUtil.cancel("downloadGif");
        if (pendingQueue != null) {
            pendingQueue.clear();
        }
        if (userFromRightAnim != null) {
            userFromRightAnim.cancel();
        }
        if (useStopAnim != null) {
            useStopAnim.cancel();
        }
        if (userToRightAnim != null) {
            userToRightAnim.cancel();
        }
        if (starFromRightAnim != null) {
            starFromRightAnim.cancel();
        }
        if (starStopAnim != null) {
            starStopAnim.cancel();
        }
        if (starToRightAnim != null) {
            starToRightAnim.cancel();
        }
        if (starMarkView != null) {
            starMarkView.clearAnimation();
        }
        if (gifImageView != null) {
            gifImageView.setImageDrawable(null);
        }
        if (gifDrawable != null && !gifDrawable.isRecycled()) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }
        // Drops any pending delayed noble start and stops starView's playback.
        if (null != starView && resetTask != null) {
            starView.removeCallbacks(resetTask);
            starView.stop();
        }
        // Lets the next enterRoom show immediately instead of queuing.
        animating = false;
    }

    /**
     * 进房通知
     */
    public void enterRoom(LiveEnterRoomBean bean) {
        // Example: a plain level-29 entry is skipped, but level 29 with noble level 1 is shown.
        // The check runs before queuing, so dropped beans never occupy the queue.
        if (bean.getLiveChatBean().getLevel() < 30 && bean.getLiveChatBean().getGuardLevel() == 0 && bean.getLiveChatBean().getNobelLevel() == 0) {
            return;
        }
        //level<30,非守护 ，非贵族不播放
        DebugLog.logError(tag, "enterRoom mIsAnimating = " + animating);
        // While a banner is playing, the bean waits in the queue and playNext shows it after the
        // current slide-out ends.
        if (animating) {
            pendingQueue.offer(bean);
        } else {
            showEnterRoom(bean);
            DebugLog.logError(tag, " startAnim = ");
        }
    }

    /**
     * Teardown is the same as release.
     */
    public void destroy() {
        release();
    }

    /**
     * Parks both views at +slideDistance, the position a slide-in starts from, and empties the
     * image, avatar and texts. It does not touch the queue, the animators or the animating flag.
     */
    public void resetViews() {
        // 图片回退
        if (starView != null) {
            starView.setTranslationX(slideDistance);
            starView.setImageDrawable(null);
            starView.release();
        }
        // 用户布局回退
        if (userContainer != null) {
            userContainer.setTranslationX(slideDistance);
        }
        // 头像重置
        if (avatarView != null) {
            avatarView.clear();
        }
        // 用户名清空
        if (userNameView != null) {
            userNameView.setText("");
        }
        if (descriptionView != null) {
            descriptionView.setText("");
        }
    }
}
