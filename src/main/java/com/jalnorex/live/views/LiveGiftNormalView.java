/*
 * Standard gift banner built on LiveGiftView. initViews binds the shared views plus a star, and
 * attachContent caps the host container at 65 dp. onEntranceEnd reveals the star, and onCountStart
 * moves the slide view back to its hidden offset and hides it and the star again, so each count
 * run starts from the same state.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;

/**
 * 普通礼物样式
 */
public class LiveGiftNormalView extends LiveGiftView {

    private View starView;

    /**
     * This is an upper bound in attachContent, the reverse of the lucky view's minimum height.
     */
    private final int minHeight = DensityUtils.dp2px(65);
    private final int topMargin = DensityUtils.dp2px(250);
    private final int altTopMargin = DensityUtils.dp2px(310);

    public LiveGiftNormalView(Context context, boolean rev) {
        super(context, rev);
    }

    public LiveGiftNormalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftNormalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        rootView = findViewById(R.id.root);
        slideView = findViewById(R.id.bg);
        starView = findViewById(R.id.star);
        avatar = findViewById(R.id.avatar);
        nameText = findViewById(R.id.name);
        giftNameText = findViewById(R.id.content);
        giftIcon = findViewById(R.id.gift_icon);
        countText = findViewById(R.id.gift_count);
        sendText = findViewById(R.id.mul_sign);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_normal;
    }

    @Override
    protected void clearViews() {
        //do nothing
    }

    @Override
    protected void onEntranceEnd() {
        if (starView != null && starView.getVisibility() != VISIBLE) {
            starView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attachContent(FrameLayout flContent) {
        int top = topMargin;
        // Position 2 uses the 310 dp margin; other positions use 250 dp.
        if (position == 2) {
            top = altTopMargin;
        }

        //普通礼物，调整固定高度
        if (flContent != null) {
            try {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flContent.getLayoutParams();
                // The container only shrinks: an 80 dp container left by a lucky gift becomes 65
                // dp, while a shorter one keeps its height and margin; topMargin changes only when
                // reverse is false.
                if (params.height > minHeight) {
                    params.height = minHeight;
                    if (!reverse) {
                        params.topMargin = top;
                    }
                    flContent.setLayoutParams(params);

                    DebugLog.log("Lucky-->普通礼物，调整高度:" + minHeight);
                }
            } catch (Exception e) {
                DebugLog.log("Lucky-->调整幸运礼物高度失败:" + e.getMessage());
            }
        }
    }

    @Override
    protected void onCountStart() {
        // slideView is moved back by hiddenOffset and hidden; both views go INVISIBLE rather than
        // GONE, so the layout keeps their space.
        if (slideView != null) {
            //恢复初始状态
            slideView.setTranslationX(-hiddenOffset);
            if (slideView.getVisibility() == VISIBLE) {
                slideView.setVisibility(INVISIBLE);
            }
        }

        if (starView != null && starView.getVisibility() == VISIBLE) {
            starView.setVisibility(INVISIBLE);
        }
    }

}
