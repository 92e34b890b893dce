/*
 * Lays out the normal, non-party live room on top of LiveRoomView. initViews binds this class's
 * views and several inherited ones, such as the notice container and the wish bar, banner and
 * indicator, before handing over to the base setup. It then routes their clicks to the shared
 * click handler. The getters give the base class the operator, PK, random-PK and link-mic views,
 * and party mode toggles the wish bar and the chat's top margin.
 */
package com.jalnorex.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.youth.banner.Banner;

public class NormalRoomView extends LiveRoomView {

    private FrameLayout operatorNormalLayout; //非PK状态下的按钮集合
    private FrameLayout operatorPkLayout; //PK状态下的按钮集合
    private ImageView moreButton;
    private ImageView linkMicIcon;
    private TextView randomPkText;
    private FrameLayout pkContainer;//随机PK容器
    private RelativeLayout newUserLayout;
    private ObjectAnimator animator;

    public NormalRoomView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_room2;
    }

    @Override
    public void initViews() {
        // These inherited fields are filled before super.initViews() runs, so any use of them in
        // the base setup sees the views rather than null.
        noticeContainer = (ViewGroup) findView(R.id.notice_container);
        operatorNormalLayout = (FrameLayout) findView(R.id.fl_operator_normal);
        operatorPkLayout = (FrameLayout) findView(R.id.fl_operator_pk);
        pkContainer = (FrameLayout) findView(R.id.pk_container);
        wishLayout = (LinearLayout) findView(R.id.btn_wish);//许愿bar
        wishBanner = (Banner) findView(R.id.wish_banner);//banner
        wishContainer = (LinearLayout) findView(R.id.wish_indicator);//点点点的容器
        slideLayout = (FrameLayout) findView(R.id.anchor_wish_rl);
        moreButton = (ImageView) findView(R.id.btn_more);
        firstFrame = (ImageView) findView(R.id.btn_guide);
        randomPkText = (TextView) findView(R.id.tv_random_pk);
        linkMicIcon = (ImageView) findView(R.id.link_mic_icon);
        newUserLayout = (RelativeLayout) findView(R.id.live_new_user_rl);
        ImageView ivBag = (ImageView) findView(R.id.live_new_user_bag);

        super.initViews();

        // Click listeners are attached only after the base setup, and every one of them goes to
        // this view's inherited click handler.
        firstFrame.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        slideLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        linkMicIcon.setOnClickListener(this);
        newUserLayout.setOnClickListener(this);
    }


    @Override
    public ImageView getLinkMicIcon() {
        return linkMicIcon;
    }

    /**
     * The top operator slot is the non-PK button layout, and the bottom slot is the PK one.
     */
    @Override
    public FrameLayout getOperatorTopLayout() {
        return operatorNormalLayout;
    }

    @Override
    public FrameLayout getOperatorBottomLayout() {
        return operatorPkLayout;
    }

    @Override
    public FrameLayout getPkContainer() {
        return pkContainer;
    }

    @Override
    public View getRandomPkView() {
        return randomPkText;
    }

    @Override
    public LiveRoomType resolveRoomType() {
        return LiveRoomType.NORMAL;
    }

    @Override
    public void onPartyModeChanged(boolean partyMode) {
        // Party mode hides the wish bar and sets the chat top margin to pkChatHeight. Leaving it
        // restores normalChatHeight and shows the bar only if the wish adapter has items, so an
        // empty wish list keeps the bar hidden.
        wishHidden = partyMode;
        if (partyMode) {
            wishLayout.setVisibility(View.GONE);
            setChatTopMargin(pkChatHeight);
        } else {
            if (wishAdapter != null && wishAdapter.getItemCount() > 0) {
                wishLayout.setVisibility(View.VISIBLE);
            }
            setChatTopMargin(normalChatHeight);
        }
    }

    @Override
    public void release() {
        super.release();
        // Base release runs first; the animator is cancelled only when one exists.
        if (animator != null) {
            animator.cancel();
        }
    }
}
