/*
 * Renders the multi-guest live room layout and tracks which guests hold seats. setGuestList
 * replaces the guest Vector and recomputes the current user's own seat state: voice icon, hang-up
 * and control buttons, video flag and the seated flag in CommonAppConfig. It then forwards the new
 * list to whichever live activity hosts the view. Button clicks lead to anchor or audience actions
 * depending on the hosting activity. The control button's red point marks station changes until
 * the anchor opens the control dialog.
 */
package com.jalnorex.live.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.custom.RootInterceptView;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.RadioStationGuestBean;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MultiGuestView extends LiveRoomView {

    private ImageView voiceButton;
    private ImageView hangUpButton;
    private ImageView controlButton;

    private ImageView controlRedPoint;
    private ImageView moreButton;
    private FrameLayout operatorLayout;
    /**
     * Current seat holders; iterated under its own lock in findSelfGuest and replaced in
     * updateGuestList.
     */
    private Vector<RadioStationGuestBean> guestList;
    /**
     * Set from params[1]; used here only as the initial capacity of guest lists.
     */
    private int maxGuests;
    /**
     * Set from params[0]; combined with isAnchor in the flag sent along with guest updates.
     */
    private boolean allowMic;
    /**
     * True only for a seated audience member whose seat has video on; reset on every guest update.
     */
    boolean videoOn;

    public MultiGuestView(Context context, ViewGroup parentView, Object... params) {
        super(context, parentView, params);
    }

    @Override
    public LiveRoomType resolveRoomType() {
        return LiveRoomType.MULTI;
    }

    @Override
    public FrameLayout getOperatorTopLayout() {
        return operatorLayout;
    }

    @Override
    public void onRadioStationChanged() {
        // The red point stays visible until the anchor taps the control button.
        if (controlRedPoint.getVisibility() != View.VISIBLE) {
            controlRedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List<RadioStationGuestBean> getRadioStationGuests() {
        // Returns a copy, so callers can change it without touching guestList; maxGuests only
        // sizes the copy.
        List<RadioStationGuestBean> list = new ArrayList<>(maxGuests);
        list.addAll(guestList);
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_room_multi;
    }

    @Override
    public void initViews() {
        // These inherited view fields are assigned before super.initViews() runs.
        wishLayout = findViewById(R.id.btn_wish);
        wishBanner = findViewById(R.id.wish_banner);
        wishContainer = findViewById(R.id.wish_indicator);
        slideLayout = findViewById(R.id.anchor_wish_rl);
        operatorLayout = findViewById(R.id.fl_operator_normal);
        voiceButton = findViewById(R.id.btn_voice);
        hangUpButton = findViewById(R.id.btn_hang_up);
        controlButton = findViewById(R.id.btn_control);
        moreButton = findViewById(R.id.btn_more);
        firstFrame = findViewById(R.id.btn_guide);
        controlRedPoint = findViewById(R.id.iv_control_red_point);

        super.initViews();

        voiceButton.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);
        controlButton.setOnClickListener(this);
        firstFrame.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        slideLayout.setOnClickListener(this);

        // Only the anchor starts with the voice button shown; for audience members,
        // showVoiceButtons later decides from the seat state.
        if (isAnchor) {
            voiceButton.setVisibility(View.VISIBLE);
        } else {
            voiceButton.setVisibility(View.GONE);
        }

        guestList = new Vector<>();

        setRootInterceptSize();
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
        // params must start with a Boolean and then an Integer; other types make these unboxing
        // casts throw.
        this.allowMic = (boolean) params[0];
        this.maxGuests = (int) params[1];

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_voice) {
            // Anchors turn their camera off first; the broadcast text is then set to the current
            // user id for any hosting LiveActivity.
            if (context instanceof LiveAnchorActivity) {
                ((LiveAnchorActivity) context).closeCamera();
            }
            ((LiveActivity) context).setBroadcastText(CommonAppConfig.getInstance().getUserId());
        } else if (i == R.id.btn_hang_up) {
            // Hang-up asks for confirmation and acts only in the audience activity; elsewhere the
            // tap does nothing.
            if (context instanceof LiveAudienceActivity) {
                DialogUtils.showContentDialog(context, context.getString(R.string.hung_up_video_mic), false, this::onHangUpConfirmed);
            }
        } else if (i == R.id.btn_control) {
            // For anchors, opening the station dialog also clears the red point set by
            // onRadioStationChanged.
            if (context instanceof LiveAnchorActivity) {
                if (controlRedPoint.getVisibility() != View.GONE) {
                    controlRedPoint.setVisibility(View.GONE);
                }
                ((LiveAnchorActivity) context).showRadioStationDialog(0, 0);
            } else if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).showApplyMicDialog(0);
            }

        }
    }

    /**
     * Confirmation callback for hang-up; the dialog and input text are not used.
     */
    private void onHangUpConfirmed(Dialog dialog, String inputText) {
        ((LiveAudienceActivity) context).notifyRadioOrMultiExit();
    }

    private void setRootInterceptSize() {
        // The touch intercept band runs from 100 dp to 475 dp, converted to pixels for
        // RootInterceptView.
        float top = DensityUtils.dp2px(100);
        float bottom = DensityUtils.dp2px(475);
        ((RootInterceptView) rootView).setInterceptRange(top, bottom);
    }

    /**
     * 设置嘉宾状态
     */
    private void refreshGuestState() {

        if (guestList == null) {
            guestList = new Vector<>();
        }
        // Cleared first, so anchors and unseated audience members always end with video off.
        videoOn = false;
        // 获取用户自己的对应的guest 对象
        RadioStationGuestBean user = findSelfGuest();
        if (!isAnchor) {
            boolean isOnRadioGuest = user != null;
            // An audience member without a seat sees the control button for applying to the mic. A
            // seated one does not. CommonAppConfig.isGuestSeated mirrors the seated state.
            controlButton.setVisibility(user != null ? View.GONE : View.VISIBLE);
            CommonAppConfig.isGuestSeated = isOnRadioGuest;
            if (isOnRadioGuest && context instanceof LiveAudienceActivity) {
                videoOn = user.isVideo();
                ((LiveAudienceActivity) context).scrollToCurrentRoom();
            }
        }

        // Without a seat, the voice icon shows its off state.
        if (user != null) {
            setVoiceBackground(user.isVoice());
        } else {
            setVoiceBackground(false);
        }
        showVoiceButtons(user != null);
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    /**
     * Matches the guest whose uid equals the logged-in user id; guests with an empty uid are
     * skipped, and the first match wins.
     */
    private RadioStationGuestBean findSelfGuest() {
        if (guestList == null) {
            return null;
        }
        // Iterating under the Vector's own lock keeps its synchronized methods, such as clear and
        // addAll, from changing it mid-loop.
        synchronized (guestList) {
            for (RadioStationGuestBean guest : guestList) {
                if (guest != null) {
                    String uid = CommonAppConfig.getInstance().getUserId();
                    if (!TextUtils.isEmpty(guest.getUid()) && guest.getUid().equals(uid))
                        return guest;
                }
            }
        }
        return null;
    }

    /**
     * 生成新的麦位
     */
    private synchronized void updateGuestList(List<RadioStationGuestBean> update) {
        // The seats are replaced and the user's own state is refreshed before the caller's list,
        // not the copy, goes to the host activity. A null update clears the seats and forwards
        // null.
        if (guestList == null) {
            guestList = new Vector<>(maxGuests);
        }
        guestList.clear();
        if (update != null) guestList.addAll(update);
        refreshGuestState(); // 设置嘉宾状态
        // The flag sent is true only for an anchor in a room that allows the mic.
        if (context instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) context).updateGuests(update, isAnchor && allowMic);
        } else if (context instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) context).updateRadioGuests(update, isAnchor && allowMic);
        }
    }

    @Override
    public void setGuestList(List<RadioStationGuestBean> guestList) {
        updateGuestList(guestList);
    }

    public void showVoiceButtons(boolean b) {
        // Ignored for anchors, whose voice button was made visible in initViews.
        if (!isAnchor) {
            voiceButton.setVisibility(b ? View.VISIBLE : View.GONE);
            hangUpButton.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public void setVoiceBackground(boolean b) {
        // Voice on shows the normal icon; voice off shows the off icon.
        voiceButton.setBackground(ContextCompat.getDrawable(context, b ? R.mipmap.icon_voice_normal : R.mipmap.icon_voice_mulit_off));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Loading, party mode and network quality changes have no effect in this room type.
     */
    @Override
    public void setLoadingVisible(boolean show) {}
    @Override
    public void setPartyMode(boolean mode) {}
    @Override
    public void updateNetworkStrength(ZegoStreamQualityLevel networkQualityUpdate) {}


}
