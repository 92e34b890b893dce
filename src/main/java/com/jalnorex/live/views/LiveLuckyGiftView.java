/*
 * Shows a lucky-gift banner for one sender and gift, with a combo count and two looping frame
 * animations. setupViews binds the layout, blanks it, and builds a 300 ms slide-in and a 200 ms
 * shrink animation. setData fills in the sender and gift and compares the gift's key with the last
 * one. A new key hides the count and slides the background in, and WeakHandler shows the count 200
 * ms after the slide ends. The same key counts as a combo, so only the count is updated and
 * pulsed. Each call restarts the frame animations from their first frame.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.LiveChatSpans;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LuckyGiftBean;

import java.lang.ref.WeakReference;

public class LiveLuckyGiftView extends AbsRelativeView<LuckyGiftBean> {
    private ImageView avatarView;

    private TextView userNameView;

    private TextView giftNameView;

    private View bgView;

    private ImageView giftIconView;

    private TextView xView, numberView, timesView;
    private AnimationImageView roundView, lightView;
    private Animation scaleAnim;

    private ObjectAnimator translateAnim;

    /**
     * Key of the last gift shown; a later gift with the same non-empty key is treated as a combo.
     */
    private String currentKey;
    /**
     * Count of the latest gift, not a running sum. The handler reads it when it shows the number,
     * so it holds the newest value even when several calls arrive during a slide.
     */
    private int giftCount;

    /**
     * Holds the view only weakly, so queued messages do not keep a detached view alive.
     */
    private final WeakHandler uiHandler = new WeakHandler(this);

    // Shows the count and plays the scale animation once the slide-in has finished
    private static class WeakHandler extends Handler {
        private final WeakReference<LiveLuckyGiftView> viewRef;

        WeakHandler(LiveLuckyGiftView luckyGiftView) {
            this.viewRef = new WeakReference<>(luckyGiftView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveLuckyGiftView luckyGiftView = viewRef.get();
            if (luckyGiftView != null) {
                // Message 0 reveals the number with giftCount if it is hidden, then replays the
                // shrink; clearAnimation restarts a shrink that is already running.
                if (msg.what == 0) {
                    if (luckyGiftView.numberView != null) {
                        if (luckyGiftView.numberView.getVisibility() != VISIBLE) {
                            luckyGiftView.numberView.setVisibility(VISIBLE);
                            luckyGiftView.numberView.setText(LiveChatSpans.buildNumberSpan(luckyGiftView.giftCount));
                        }
                    }
                    if (luckyGiftView.numberView != null) {
                        luckyGiftView.numberView.clearAnimation();
                        if (luckyGiftView.scaleAnim != null) {
                            luckyGiftView.numberView.startAnimation(luckyGiftView.scaleAnim);
                        }
                    }
                }
            }
        }
    }

    public LiveLuckyGiftView(Context context) {
        super(context);
    }

    public LiveLuckyGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveLuckyGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isSameGift(LuckyGiftBean data) {
        // setData has already returned on null gift info. An empty or null currentKey never
        // matches, so the first gift is never a combo.
        return !TextUtils.isEmpty(currentKey) && currentKey.equals(data.getGiftInfo().getKey());
    }

    /**
     * Stops both frame animations, rewinds them to the first frame, makes them visible and starts
     * them again, so each gift plays them from the start.
     */
    private void resetAnimations() {
        roundView.stop();
        roundView.displayFirstFrame();
        lightView.stop();
        lightView.displayFirstFrame();
        roundView.setVisibility(VISIBLE);
        lightView.setVisibility(VISIBLE);
        roundView.start();
        lightView.start();
    }

    @Override
    protected void setupViews() {
        FrameLayout fl_lucky = findViewById(R.id.fl_lucky);
        bgView = findViewById(R.id.v_bg);
        roundView = findViewById(R.id.v_round);
        avatarView = findViewById(R.id.avatar);
        userNameView = findViewById(R.id.tv_user_name);
        giftNameView = findViewById(R.id.tv_gift_name);
        lightView = findViewById(R.id.v_light);
        giftIconView = findViewById(R.id.iv_gift);
        RelativeLayout rl_number = findViewById(R.id.rl_number);
        xView = findViewById(R.id.tv_x);
        numberView = findViewById(R.id.tv_number);
        timesView = findViewById(R.id.tv_times);
        // Starts blank, with no texts and the decorations GONE until the first setData.
        userNameView.setText("");
        giftNameView.setText("");
        roundView.setVisibility(GONE);
        lightView.setVisibility(GONE);
        xView.setVisibility(GONE);
        timesView.setVisibility(GONE);
        numberView.setText("");
        timesView.setText("");
        AccelerateDecelerateInterpolator decelerateInterpolator = new AccelerateDecelerateInterpolator();
        // slide-in of the background; the count appears shortly after it ends
        translateAnim = ObjectAnimator.ofFloat(bgView, "translationX", 0);
        translateAnim.setDuration(300);
        translateAnim.setInterpolator(decelerateInterpolator);
        translateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (uiHandler != null) {
                    // 200 ms after the slide ends, the handler shows and pulses the count.
                    uiHandler.sendEmptyMessageDelayed(0, 200);
                }
            }
        });
        // Shrinks from 1.5x to 0.7x around the view's left edge and bottom.
        scaleAnim = new ScaleAnimation(1.5f, 0.7f, 1.5f, 0.7f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnim.setDuration(200);
        scaleAnim.setInterpolator(decelerateInterpolator);
        // Both frame animations load their images from array resources and share the same frame
        // duration.
        roundView.loadIconArray(R.array.lucky_bg);
        roundView.setMDuration(132);
        lightView.loadIconArray(R.array.lucky_light_bg);
        lightView.setMDuration(132);
        DebugLog.log("Lucky-->执行lucky view初始化完成");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_lucky_gift;
    }

    @Override
    public void setData(LuckyGiftBean data) {
        // Nothing happens without gift info, since every later line reads it.
        if (data == null || data.getGiftInfo() == null) {
            DebugLog.log("Lucky-->幸运礼物数据为空，不执行");
            return;
        }
        DebugLog.log("Lucky-->执行幸运礼物显示:" + JSON.toJSONString(data));
        // Each field is updated only when it is non-null, so a missing one keeps the previous
        // gift's value.
        if (data.getGiftInfo().getAvatar() != null) {
            ImageLoader.loadAvatar(context, data.getGiftInfo().getAvatar(), avatarView);
        }
        if (data.getGiftInfo().getUserNiceName() != null) {
            userNameView.setText(data.getGiftInfo().getUserNiceName());
        }
        if (data.getGiftInfo().getGiftName() != null) {
            giftNameView.setText(data.getGiftInfo().getGiftName());
        }
        if (data.getGiftInfo().getGiftIcon() != null) {
            ImageLoader.loadUrl(context, data.getGiftInfo().getGiftIcon(), giftIconView);
        }
        // combo and the check below both test the key; a new key also resets the count's colour to
        // white.
        boolean combo = false;
        if (isSameGift(data)) {
            combo = true;
        } else {
            numberView.setTextColor(Color.WHITE);
        }
        if (!TextUtils.isEmpty(currentKey) && currentKey.equals(data.getGiftInfo().getKey())) {
            // same gift as before: no new slide-in
        } else {
            // For a new gift, the old count is hidden while the background slides in. Example: key
            // A with 3 slides in and shows 3 about 500 ms later; a following A with 5 skips the
            // slide and shows 5 at once with a pulse.
            if (numberView != null && numberView.getVisibility() == VISIBLE) {
                numberView.setVisibility(INVISIBLE);
            }
            if (translateAnim != null) {
                translateAnim.start();
            }
        }
        giftCount = data.getGiftInfo().getGiftCount();
        // Only a visible count is rewritten here; a hidden one is filled in by the handler.
        if (numberView != null && numberView.getVisibility() == VISIBLE) {
            numberView.setText(LiveChatSpans.buildNumberSpan(giftCount));
        }
        // Stored after the comparisons above, so they see the previous key.
        currentKey = data.getGiftInfo().getKey();
        if (combo) {
            if (numberView != null && scaleAnim != null) {
                numberView.startAnimation(scaleAnim);
            }
        }
        // The frame animations restart on every call, combos included.
        resetAnimations();
    }
}
