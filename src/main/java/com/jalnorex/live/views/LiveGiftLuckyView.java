/*
 * Gift banner built on LiveGiftView for lucky gifts. initViews binds the layout and its two
 * frame-animation backgrounds, attachContent grows the host container to at least 80 dp, and
 * onGiftShow picks win or normal styling from the gift's multiple. A big win starts the round and
 * light frame animations and posts message 100 on the handler; handleCustomMessage stops them when
 * that message comes 3 s later. clearViews hides the effect views and the times text and stops
 * both animations.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveReceiveGiftBean;

import java.text.MessageFormat;

/**
 * 幸运礼物信息展示View
 */
public class LiveGiftLuckyView extends LiveGiftView {

    private View bgView;
    private View roundView;
    private View lightView;
    private View bottomView;

    private TextView timesText;

    private AnimationDrawable roundAnimation;
    private AnimationDrawable lightAnimation;

    /**
     * Heights and margins are turned into pixels once per instance; attachContent uses the minimum
     * height and the two top margins, and onGiftShow uses the two bottom-bar heights.
     */
    private final int luckyMinHeight = DensityUtils.dp2px(80);
    private final int normalHeight = DensityUtils.dp2px(16);
    private final int winHeight = DensityUtils.dp2px(28);
    private final int normalTopMargin = DensityUtils.dp2px(242);
    private final int winTopMargin = DensityUtils.dp2px(306);

    public LiveGiftLuckyView(Context context, boolean rev) {
        super(context, rev);
        // attachContent reads reverse and leaves topMargin untouched when it is true.
        reverse = rev;
    }

    public LiveGiftLuckyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftLuckyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //展示大奖特效
    private void startLightAnimation() {
        //开始循环动画，并设置结束时间
        roundAnimation.stop();
        // Both animations are stopped and rewound to frame zero before starting, so a second big
        // win during a running effect replays from the first frame.
        roundAnimation.selectDrawable(0);

        lightAnimation.stop();
        lightAnimation.selectDrawable(0);

        lightView.setVisibility(VISIBLE);
        roundView.setVisibility(VISIBLE);

        roundAnimation.start();
        lightAnimation.start();

        //3秒后关闭特效
        handler.removeMessages(100);
        // The earlier close message is removed first, so a repeated big win gets a full 3000 ms
        // instead of being cut short.
        handler.sendEmptyMessageDelayed(100, 3000);
    }

    private void stopLightAnimation() {
        roundAnimation.stop();
        roundAnimation.selectDrawable(0);

        lightAnimation.stop();
        lightAnimation.selectDrawable(0);

        lightView.setVisibility(GONE);
        roundView.setVisibility(GONE);
    }

    @Override
    protected void initViews() {
        rootView = findViewById(R.id.root);
        bgView = findViewById(R.id.v_bg);
        roundView = findViewById(R.id.v_round);

        avatar = findViewById(R.id.avatar);
        nameText = findViewById(R.id.tv_user_name);
        giftNameText = findViewById(R.id.tv_gift_name);

        lightView = findViewById(R.id.v_light);

        giftIcon = findViewById(R.id.iv_gift);
        bottomView = findViewById(R.id.v_bottom);

        sendText = findViewById(R.id.tv_x);
        countText = findViewById(R.id.tv_number);
        timesText = findViewById(R.id.tv_times);

        nameText.setText("");
        giftNameText.setText("");

        roundView.setVisibility(GONE);
        lightView.setVisibility(GONE);
        timesText.setVisibility(GONE);

        countText.setText("");
        timesText.setText("");
        sendText.setText("");

        // The layout must give v_round and v_light AnimationDrawable backgrounds; any other
        // drawable makes these casts throw.
        roundAnimation = (AnimationDrawable) roundView.getBackground();
        lightAnimation = (AnimationDrawable) lightView.getBackground();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_lucky;
    }

    @Override
    public void attachContent(FrameLayout flContent) {
        DebugLog.log("Lucky-->位置：" + position);

        // Position 2 uses the 306 dp margin; any other position uses 242 dp.
        int topMargin = normalTopMargin;
        if (position == 2) {
            topMargin = winTopMargin;
        }

        if (flContent != null) {
            try {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flContent.getLayoutParams();
                DebugLog.log("Lucky-->当前高度:" + params.height + ",需要高度:" + luckyMinHeight);

                // The container only grows: a 65 dp container becomes 80 dp, while one already 80
                // dp or taller keeps its height and margin. Params that are not ConstraintLayout
                // params end in the catch and are only logged.
                if (params.height < luckyMinHeight) {
                    params.height = luckyMinHeight;
                    if (!reverse) {
                        params.topMargin = topMargin;
                    }
                    flContent.setLayoutParams(params);

                    DebugLog.log("Lucky-->调整幸运礼物高度:" + luckyMinHeight);
                }
            } catch (Exception e) {
                DebugLog.log("Lucky-->调整幸运礼物高度失败:" + e.getMessage());
            }
        }
    }

    @Override
    protected void clearViews() {
        if (lightView.getVisibility() == VISIBLE) {
            lightView.setVisibility(GONE);
        }

        if (roundView.getVisibility() == VISIBLE) {
            roundView.setVisibility(GONE);
        }

        if (timesText.getVisibility() == VISIBLE) {
            timesText.setVisibility(GONE);
        }

        if (roundAnimation != null && roundAnimation.isRunning()) {
            roundAnimation.stop();
        }

        if (lightAnimation != null && lightAnimation.isRunning()) {
            lightAnimation.stop();
        }
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        if (msg.what == 100) {
            //关闭大奖特效
            stopLightAnimation();
        }
    }

    @Override
    protected void onGiftShow(LiveReceiveGiftBean giftBean) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        DebugLog.log("Lucky-->current:" + lp.height + ",normal:" + normalHeight + ",win:" + winHeight);

        // A positive multiple means a win: multiple 5 with no coin text shows the lucky_times
        // string filled with 5, while coin text "200" shows "+200 coins".
        if (giftBean.getMultiple() > 0) {
            //中奖
            bgView.setBackgroundResource(R.mipmap.lucky_bg_luck);

            if (TextUtils.isEmpty(giftBean.getMultipleCoin())) {
                timesText.setText(String.format(context.getString(R.string.lucky_times), giftBean.getMultiple()));
            } else {
                timesText.setText(MessageFormat.format("+{0} coins", giftBean.getMultipleCoin()));
            }

            timesText.setVisibility(VISIBLE);


            // The bottom bar grows to at least 28 dp for the times text; the else branch shrinks
            // it back to at most 16 dp.
            if (lp.height < winHeight) {
                lp.height = winHeight;
                bottomView.setLayoutParams(lp);
            }

            // Only an isBig value of exactly "1" starts the light effect; message 2 is dropped
            // from the handler first.
            if ("1".equals(giftBean.getIsBig())) {
                //大奖，显示特效
                handler.removeMessages(2);
                startLightAnimation();
            }
        } else {
            //特效-无特效
            bgView.setBackgroundResource(R.mipmap.lucky_bg_normal);

            timesText.setVisibility(GONE);

            if (lp.height > normalHeight) {
                lp.height = normalHeight;
                bottomView.setLayoutParams(lp);
            }
        }
    }

}
