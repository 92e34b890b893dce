/*
 * Shows a sliding gift banner that plays a queue of received gifts one after another and keeps a
 * running combo count. init loads the first gifts, slot position and key, and playEntrance slides
 * the panel in; when the slide ends, the handler loop starts. addGift appends more gifts while the
 * banner is up. The handler takes one queued gift every 300 ms and adds its count to totalCount,
 * then hides the banner 5 s after the queue stays empty. reset reports the combo to the activity,
 * blanks every view and clears all state so the banner can be reused. The view fields are not
 * assigned in this class, and steps that use a null one are skipped.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.LiveChatSpans;
import com.jalnorex.common.views.AbsFrameLayout;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.bean.LiveReceiveGiftBean;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class LiveGiftView extends AbsFrameLayout<List<LiveReceiveGiftBean>> {

    /**
     * Identifies the gift stream the banner is showing, read through getKey; init sets it and
     * reset clears it to null.
     */
    private String key;

    protected boolean reverse;
    /**
     * Distance in pixels the slide panel is moved left when hidden. reset parks it at
     * -hiddenOffset, and the entrance animation brings it back to 0.
     */
    protected int hiddenOffset;
    protected View slideView;
    protected View flashView;
    private ObjectAnimator translateAnimator;
    private Animation scaleAnimation;
    protected FrameAvatar avatar;
    protected TextView nameText;
    protected ImageView giftIcon;
    protected TextView giftNameText;
    protected TextView countText;
    protected TextView sendText;

    private RemoveListener removeListener;
    /**
     * Gifts waiting to be counted. init and addGift append, the handler polls one per tick, and
     * reset clears it.
     */
    protected ConcurrentLinkedQueue<LiveReceiveGiftBean> pendingGifts = new ConcurrentLinkedQueue<>();

    /**
     * Slot index passed to the RemoveListener. It is -1 after construction and after reset.
     */
    protected int position = -1;
    /**
     * Running combo total shown in countText, summed from each played gift's count; reset sets it
     * back to 0.
     */
    protected int totalCount = 0;
    protected LiveReceiveGiftBean currentGift;

    /**
     * User who was logged in when the animators were built. reportCombo shows its tip only when
     * this user sent the gift.
     */
    private UserBean currentUser;

    // 0: play the next queued gift, 1: hide after the queue stays empty
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // Subclass hook that runs on every tick, including the one that finds the
                    // queue empty.
                    onCountStart();
                    DebugLog.log("live gift-->:开始执行数字动画 " + pendingGifts.size());
                    // Takes one gift per tick. For queued counts 1, 5 and 10 the display reads 1,
                    // then 6, then 16, 300 ms apart.
                    LiveReceiveGiftBean item = pendingGifts.poll();

                    if (item == null) {
                        DebugLog.log("live gift-->:礼物播放完毕，5秒后隐藏");
                        // The queue is empty, so the hide is scheduled; addGift removes this
                        // message if another gift arrives within the 5 seconds.
                        sendEmptyMessageDelayed(1, 5000);
                    } else {
                        totalCount += item.getGiftCount();
                        updateCountView();

                        onGiftShow(item);
                        // The loop keeps re-posting itself until poll returns null.
                        sendEmptyMessageDelayed(0, 300);
                        DebugLog.log("live gift-->:连送数量" + totalCount);
                    }
                    break;
                case 1:
                    // The listener gets the slot before reset sets position back to -1.
                    notifyRemove();
                    reset(true);
                    break;
                default:
                    // Message codes other than 0 and 1 go to subclasses.
                    handleCustomMessage(msg);
                    break;
            }
        }
    };

    /**
     * Only this constructor sets reverse; the others leave it false.
     */
    public LiveGiftView(Context context, boolean reverse) {
        super(context);
        this.reverse = reverse;
        initAnimators();
    }

    public LiveGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    public LiveGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimators();
    }

    private void initAnimators() {
        // 214 dp converted to pixels for the current screen density.
        hiddenOffset = DensityUtils.dpToPx(214);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        // Animates the slide panel's translationX from wherever it is to 0, over 300 ms.
        translateAnimator = ObjectAnimator.ofFloat(slideView, "translationX", 0);
        translateAnimator.setDuration(300);
        translateAnimator.setInterpolator(interpolator);

        // Shrinks the count from 1.5x to 0.7x over 200 ms. Pivot type 1 is
        // Animation.RELATIVE_TO_SELF, with the pivot at the view's left edge and bottom.
        scaleAnimation = new ScaleAnimation(1.5f, 0.7f, 1.5f, 0.7f, 1, 0f, 1, 1f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(interpolator);
        // The user is read once here, so a later change of login does not reach this field.
        currentUser = CommonAppConfig.getInstance().getUser();
    }

    /**
     * Fills the banner from currentGift and leaves the count blank and hidden until the handler's
     * next tick shows it. Nothing is filled while currentGift is null.
     */
    private void refreshGiftView() {
        // Only an INVISIBLE flash view is shown again; a GONE one stays GONE.
        if (flashView != null && flashView.getVisibility() == View.INVISIBLE) {
            flashView.setVisibility(View.VISIBLE);
        }
        if (currentGift != null) {
            if (avatar != null) { // the sender's avatar, the default one when the gift names none
                avatar.setAvatarAndFrame(currentGift.getAvatar(),
                        currentGift.getHeader_frame() != null ? currentGift.getHeader_frame().getThumb() : "");
            }

            if (countText != null) {
                nameText.setTextColor(Color.WHITE);
                // Always the gift's sender's: a reused banner keeps no earlier sender's name.
                nameText.setText(currentGift.getUserNiceName());
            }

            if (currentGift.getGiftName() != null && giftNameText != null) {
                giftNameText.setText(currentGift.getGiftName());
            }
            if (currentGift.getGiftIcon() != null && giftIcon != null) {
                ImageLoader.loadUrl(context, currentGift.getGiftIcon(), giftIcon);
            }

            if (countText != null) {
                countText.setText("");
            }

            if (sendText != null) {
                sendText.setText(R.string.live_gift_send_lian_2);
            }

            // The count is hidden here so updateCountView can reveal it with the new total.
            if (countText != null && countText.getVisibility() == View.VISIBLE) {
                countText.setText("");
                countText.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Adds the counts of gifts still queued to totalCount. Then, if the logged-in user sent
     * currentGift and its mark is not 4, it asks LiveActivity to show a tip with that total. It
     * must run before reset clears the queue and the total; for example, 6 already shown plus a
     * queued 10 reports 16.
     */
    private void reportCombo(boolean notifyTip) {
        if (currentGift != null) {
            if (pendingGifts != null && !pendingGifts.isEmpty()) {
                for (LiveReceiveGiftBean giftBean : pendingGifts) {
                    if (giftBean != null) {
                        totalCount += giftBean.getGiftCount();
                    }
                }
            }
            if (totalCount > 0) {
                // context is cast to LiveActivity, so the banner must be hosted by that activity
                // when a tip is shown.
                if (currentUser != null && currentUser.getId() != null && currentUser.getId().equals(currentGift.getUid())
                        && currentGift.getMark() != 4) {
                    ((LiveActivity) context).showGiftTip(String.valueOf(totalCount), false, currentGift.getGiftIcon(), currentGift.getGiftName(), notifyTip);
                }
            }
        }
    }

    /**
     * Reveals the count if it is hidden, writes totalCount as a number span, and replays the
     * shrink. clearAnimation lets each tick restart the shrink from 1.5x.
     */
    private void updateCountView() {
        if (countText != null && countText.getVisibility() == INVISIBLE) {
            countText.setVisibility(VISIBLE);
        }

        if (countText != null && countText.getVisibility() == VISIBLE) {
            countText.setText(LiveChatSpans.buildNumberSpan(totalCount));
        }

        if (totalCount > 0 && countText != null && scaleAnimation != null) {
            countText.clearAnimation();
            countText.startAnimation(scaleAnimation);
        }
    }

    public void addGift(LiveReceiveGiftBean gift) {
        if (gift != null) {
            // Cancels a pending hide so the banner stays up for the new gift.
            handler.removeMessages(1);
            pendingGifts.offer(gift);
            refreshGiftView();
            // Size 1 means the queue had been empty and the loop had stopped, so the loop is
            // restarted now; otherwise the running loop will poll the gift. Removing message 0
            // first keeps a single loop going.
            if (pendingGifts.size() == 1) {
                handler.removeMessages(0);
                handler.sendEmptyMessage(0);
            }
            DebugLog.log("live gift-->:" + pendingGifts.size());
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * Cancels every queued handler message and reports the combo, passing notifyTip through to the
     * activity's tip. It then cancels the animations, parks the panel at -hiddenOffset, blanks the
     * views and clears the state.
     */
    public void reset(boolean notifyTip) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reportCombo(notifyTip);
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }

        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        if (slideView != null) {
            slideView.setTranslationX(-hiddenOffset);
        }
        if (countText != null && countText.getVisibility() == VISIBLE) {
            countText.setText("");
            countText.setVisibility(INVISIBLE);
        }
        if (countText != null) {
            countText.clearAnimation();
        }
        if (flashView != null && flashView.getVisibility() == VISIBLE) {
            flashView.setVisibility(INVISIBLE);
        }
        if (flashView != null) {
            flashView.clearAnimation();
        }
        if (avatar != null) {
            avatar.clear();
        }
        if (giftIcon != null) {
            giftIcon.setImageDrawable(null);
        }
        // The subclass clears its own views before the shared state is wiped.
        clearViews();
        pendingGifts.clear();
        totalCount = 0;
        // From here the banner has no key, no gift and slot -1, ready for init.
        key = null;
        currentGift = null;
        position = -1;
    }

    protected void notifyRemove() {
        if (removeListener != null) {
            removeListener.onRemove(position);
        }
    }

    /**
     * Replaces the queue with the non-null gifts from the list. currentGift becomes the first of
     * them only when it is null, as it is after reset. Playback does not start here; playEntrance
     * or addGift starts it.
     */
    public void init(List<LiveReceiveGiftBean> gifts, int position, String key) {

        this.position = position;
        this.key = key;

        pendingGifts.clear();
        if (gifts != null && !gifts.isEmpty()) {
            for (LiveReceiveGiftBean liveReceiveGift : gifts) {
                if (liveReceiveGift != null) {
                    if (currentGift == null) {
                        currentGift = liveReceiveGift;
                    }
                    pendingGifts.offer(liveReceiveGift);
                }
            }
        }
    }

    public abstract void attachContent(FrameLayout container);

    protected void handleCustomMessage(Message msg) {

    }

    /**
     * Resets with notifyTip false, then drops the handler, so the entrance end listener posts
     * nothing.
     */
    public void release() {
        reset(false);
        handler = null;
    }

    public void setOnRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public void setData(List<LiveReceiveGiftBean> data) {
        // Data is given through init and addGift instead.
        throw new UnsupportedOperationException("不支持该方法");
    }

    protected void onCountStart() {
    }

    /**
     * Hook that receives each gift as it is polled from the queue.
     */
    protected void onGiftShow(LiveReceiveGiftBean gift) {

    }

    protected abstract void clearViews();

    protected void onEntranceEnd() {
    }

    /**
     * Fills the views, shows the slide panel and animates it in. When the slide ends, the panel is
     * made INVISIBLE, onEntranceEnd runs and the handler loop starts. Old listeners are removed
     * first, so repeated entrances do not stack callbacks and start the loop more than once.
     */
    public void playEntrance() {
        refreshGiftView();
        if (translateAnimator != null) {
            if (slideView != null) {
                if (slideView.getVisibility() != View.VISIBLE) {
                    slideView.setVisibility(View.VISIBLE);
                }
            }
            translateAnimator.removeAllListeners();
            translateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    if (slideView != null) {
                        slideView.setVisibility(View.INVISIBLE);
                    }

                    onEntranceEnd();

                    if (handler != null) {
                        handler.removeMessages(0);
                        handler.sendEmptyMessage(0);
                    }
                }
            });
            translateAnimator.start();
        } else if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Receives the slot position when a banner hides after its queue stays empty.
     */
    public interface RemoveListener {
        void onRemove(int position);
    }
}
