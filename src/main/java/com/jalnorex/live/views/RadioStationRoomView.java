/*
 * Builds the radio-station live room: it binds its own and inherited views, fits the UI to an
 * anchor or an audience member, and keeps a guest list shown in a RecyclerView. Guest updates come
 * through setRadioGuests. They replace the Vector's contents in place, refresh the current user's
 * on-mic state, the mic icon and the add-guest button, and then start or update a shared volume
 * monitor. The monitor's callbacks turn per-stream volumes into levels 0–5 on the guest beans and
 * redraw the list and mic icon. An announcement popup shows the text from onStreamChanged. release
 * and resetRoom stop or reset the flipper, the monitor and the guest list.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.LiveVoiceLinkMicManager;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.adapter.RadioStationGuestAdapter;
import com.jalnorex.live.bean.RadioStationGuestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class RadioStationRoomView extends LiveRoomView {

    private RecyclerView guestRecyclerView;
    private ImageView guestAddIcon;
    private RelativeLayout newUserLayout;
    private ImageView announcementButton;
    private RelativeLayout redViewContainer;
    private View announcementView;
    private PopupWindow popupWindow;
    private TextView announcementText;
    private ImageView voiceStopIcon;
    private ImageView micSwitch;
    private RadioStationGuestAdapter guestAdapter;
    /**
     * A single Vector shared with guestAdapter, which was built on it, so changes made in place
     * show in the list. Loops over it lock on the Vector itself, the same monitor its own methods
     * use.
     */
    private Vector<RadioStationGuestBean> guestList;
    private ViewFlipper votesFlipper;
    /**
     * Stays null until the first non-empty guest list arrives. After that it holds the shared
     * singleton and is kept even through resets.
     */
    private LiveVoiceLinkMicManager volumeMonitor;
    private FrameLayout pkContainer;
    private ImageView moreButton;
    private ImageView linkMicIcon;
    /**
     * The time of the last accepted announcement click in milliseconds, used for the 500 ms
     * debounce.
     */
    private long lastAnnouncementClickTime;

    public RadioStationRoomView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_radio_station_room;
    }

    /**
     * Fills both its own fields and inherited view fields from this layout before calling
     * super.initViews(), then adds the click handlers and role-specific setup.
     */
    @Override
    public void initViews() {
        effectContainer = findViewById(R.id.notice_container);
        pkContainer = findViewById(R.id.pk_container);
        wishLayout = findViewById(R.id.btn_wish);
        wishBanner = findViewById(R.id.wish_banner);
        wishContainer = findViewById(R.id.wish_indicator);
        slideLayout = findViewById(R.id.anchor_wish_rl);
        moreButton = findViewById(R.id.btn_more);
        firstFrame = findViewById(R.id.btn_guide);
        linkMicIcon = findViewById(R.id.link_mic_icon);
        newUserLayout = findViewById(R.id.live_new_user_rl);
        announcementButton = findViewById(R.id.live_announcement);
        redViewContainer = findViewById(R.id.btn_red_view);
        micSwitch = findViewById(R.id.live_room_mic_switch);
        voiceStopIcon = findViewById(R.id.live_room_voice_stop);
        guestRecyclerView = findViewById(R.id.live_room_guest_rv);
        guestAddIcon = findViewById(R.id.live_room_guest_add);
        votesFlipper = findViewById(R.id.live_votes_vf);
        super.initViews();
        firstFrame.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        slideLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        linkMicIcon.setOnClickListener(this);
        newUserLayout.setOnClickListener(this);
        micSwitch.setOnClickListener(this);
        voiceStopIcon.setOnClickListener(this);
        guestAddIcon.setOnClickListener(this);
        // Anchors get the announcement button, the mic switch, a 70 dp red-view margin and the
        // invite icon. The audience gets a 20 dp margin and the add icon, and their announcement
        // button is shown later by onStreamChanged.
        if (isAnchor) {
            announcementButton.setVisibility(View.VISIBLE);
            micSwitch.setVisibility(View.VISIBLE);
            setRedViewTopMargin(70);
            guestAddIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_radio_station_invite));
        } else {
            announcementButton.setVisibility(View.GONE);
            setRedViewTopMargin(20);
            guestAddIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_radio_station_add));
        }
        ((LinearLayoutManager) chatRecycler.getLayoutManager()).setStackFromEnd(true);
        announcementButton.setOnClickListener(this::onAnnouncementClick);
        // Inflated once with no parent and reused for every popup that showAnnouncementPopup
        // creates.
        announcementView = LayoutInflater.from(context).inflate(R.layout.view_announcement, null);
        LinearLayout announceBg = announcementView.findViewById(R.id.view_announce_bg);
        announcementText = announcementView.findViewById(R.id.view_announce_tv);
        announcementView.setOnClickListener(this::dismissPopup);
        announceBg.setOnClickListener(this::onAnnouncementBgClick);
        announcementText.setOnClickListener(this::onAnnouncementTextClick);
        // Must run before any setGuestData call, because that path uses guestAdapter without a
        // null check.
        initGuestList();
        votesFlipper.startFlipping();
    }

    @Override
    public ImageView setGrayscale() {
        return linkMicIcon;
    }

    /**
     * Stops the flipping started in initViews. It resets the monitor with true, whereas resetRoom
     * and the empty-list volume callback pass false.
     */
    @Override
    public void release() {
        super.release();
        if (votesFlipper != null) {
            votesFlipper.stopFlipping();
        }
        if (volumeMonitor != null) {
            volumeMonitor.reset(true);
        }
    }

    private void setRedViewTopMargin(int top) {
        // Changes the existing params object in place without calling setLayoutParams, so the
        // margin takes effect at the next layout pass, such as the first one after inflation.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) redViewContainer.getLayoutParams();
        lp.topMargin = DensityUtils.dp2px(top);
    }

    /**
     * Does nothing while the list is empty. The first non-empty call gets the singleton, registers
     * the listener once and joins with the list, and later calls only pass the new list through
     * updateGuests.
     */
    private void startVolumeMonitor() {
        if (guestList != null && guestList.size() > 0) {
            if (volumeMonitor == null) {
                volumeMonitor = LiveVoiceLinkMicManager.getInstance();
                volumeMonitor.setVolumeListener(new LiveVoiceLinkMicManager.VoiceLinkListener() {
                    @Override
                    public void onLinkQuality(String linkMicStream, int volume) {
                        if (guestList != null && guestList.size() > 0) {
                            RadioStationGuestBean selfGuest = findSelfGuest();
                            if (selfGuest != null) {
                                selfGuest.setVolumeLevel(volume);
                                updateMicIcon(selfGuest);
                            }
                        } else {
                            // If the guest list has become empty, publishing is stopped.
                            volumeMonitor.stopPublishing();
                        }
                    }

                    @Override
                    public void onVolumes(HashMap<String, Float> volumeMap) {
                        if (guestList != null && guestList.size() > 0) {
                            Set<String> keySet = volumeMap.keySet();
                            synchronized (guestList) {
                                for (int i = 0; i < guestList.size(); i++) {
                                    String linkMicStream = guestList.get(i).getSelfMicStream();
                                    if (!TextUtils.isEmpty(linkMicStream) && keySet.contains(linkMicStream)) {
                                        Float volume = volumeMap.get(linkMicStream);
                                        if (volume != null) {
                                            // At 20 or above the guest gets the top level, 5. For
                                            // example, 12.3 maps to level 3 and 0.4 to level 0.
                                            if (volume < 1) {
                                                guestList.get(i).setVolumeLevel(0);
                                            } else if (volume < 5) {
                                                guestList.get(i).setVolumeLevel(1);
                                            } else if (volume < 10) {
                                                guestList.get(i).setVolumeLevel(2);
                                            } else if (volume < 15) {
                                                guestList.get(i).setVolumeLevel(3);
                                            } else if (volume < 20) {
                                                guestList.get(i).setVolumeLevel(4);
                                            } else {
                                                guestList.get(i).setVolumeLevel(5);
                                            }
                                        } else {
                                            // A key with a null value counts as silence.
                                            guestList.get(i).setVolumeLevel(0);
                                        }
                                    }
                                    guestAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // An empty guest list makes the monitor reset with false instead of
                            // updating levels.
                            volumeMonitor.reset(false);
                        }
                    }
                });
                volumeMonitor.joinRoom(context, guestList);
            } else {
                volumeMonitor.updateGuests(guestList);
            }
        }
    }

    /**
     * Returns the entry whose uid equals the logged-in user's id. An anchor is never treated as a
     * guest, so anchors always get null.
     */
    private RadioStationGuestBean findSelfGuest() {
        if (isAnchor) {
            return null;
        }
        if (guestList == null) {
            return null;
        }
        synchronized (guestList) {
            for (RadioStationGuestBean bean : guestList) {
                if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                    return bean;
                }
            }
            return null;
        }
    }

    /**
     * Called from initViews. Its closing refreshGuestState runs with an empty list, so an audience
     * member starts with the add icon shown and the mic controls hidden.
     */
    private void initGuestList() {
        guestList = new Vector<>();
        guestAdapter = new RadioStationGuestAdapter(guestList);
        guestAdapter.setOnItemChildClickListener(this::onGuestChildClick);
        ItemDecoration decoration = new ItemDecoration(context, Color.TRANSPARENT, 0, 5);
        decoration.setDrawEdges(true);
        guestRecyclerView.addItemDecoration(decoration);
        guestRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        guestRecyclerView.setAdapter(guestAdapter);
        refreshGuestState();
    }

    private void onAnnouncementClick(View view) {
        showAnnouncementPopup();
    }

    private void dismissPopup(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Only the anchor can open the edit dialog from the popup background. The cast assumes the
     * anchor's context is a LiveActivity.
     */
    private void onAnnouncementBgClick(View view) {
        if (isAnchor) {
            ((LiveActivity) context).showAnnouncementDialog(roomId);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    private void onAnnouncementTextClick(View view) {
        if (isAnchor) {
            ((LiveActivity) context).showAnnouncementDialog(roomId);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Only a tap on the guest item's avatar child counts. It passes that guest's uid to
     * setBroadcastText, and only when the host is a LiveActivity.
     */
    private void onGuestChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_radio_station_guest_fa) {
            if (context instanceof LiveActivity) {
                ((LiveActivity) context).setBroadcastText(guestList.get(position).getUid());
            }
        }
    }

    private void showAnnouncementPopup() {
        // Clicks within 500 ms of the last accepted one are ignored. With clicks at 1000, 1300 and
        // 1600 ms, the 1300 click is dropped without updating the timestamp, and the 1600 click is
        // 600 ms after 1000, so it opens.
        if (System.currentTimeMillis() - lastAnnouncementClickTime < 500) {
            return;
        }
        lastAnnouncementClickTime = System.currentTimeMillis();
        // A new 350 dp high window is created each time around the same announcementView, and the
        // field keeps only the latest one for dismissal.
        popupWindow = new PopupWindow(announcementView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(350));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(announcementButton, 0, 0, Gravity.BOTTOM);
    }

    @Override
    public FrameLayout getPkContainer() {
        return pkContainer;
    }

    @Override
    public List<RadioStationGuestBean> getRadioStationGuests() {
        // Returns a new ArrayList copy, so callers can change the result without touching the list
        // the adapter shows.
        List<RadioStationGuestBean> guests = new ArrayList<>();
        guests.addAll(guestList);
        return guests;
    }

    @Override
    public void setRadioGuests(List<RadioStationGuestBean> guests) {
        setGuestData(guests);
    }

    @Override
    public void onMicStateChanged(boolean muted, int volume) {
        // A muted mic shows the off icon. Otherwise the volume passes through setVoiceVolumeIcon's
        // clamping.
        if (muted) {
            micSwitch.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_voice_off));
        } else {
            setVoiceVolumeIcon(volume);
        }
    }

    @Override
    public LiveRoomType resolveRoomType() {
        return LiveRoomType.RADIO_STATION;
    }

    private void refreshGuestState() {
        if (guestList == null) {
            guestList = new Vector<>();
        }
        RadioStationGuestBean bean = findSelfGuest();
        // Sets the app-wide isOnMic flag to whether the current user is among the guests, and for
        // the audience it also scrolls to the current room.
        CommonAppConfig.isOnMic = bean != null;
        if (bean != null && context instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) context).scrollToCurrentRoom();
        }
        updateMicIcon(bean);
        // The add icon shows only when there are fewer than 8 guests and the user is not one of
        // them. For example, 7 guests without the user shows it, while 8 guests hides it.
        if (guestList.size() < 8) {
            if (bean != null) {
                guestAddIcon.setVisibility(View.GONE);
            } else {
                guestAddIcon.setVisibility(View.VISIBLE);
            }
        } else {
            guestAddIcon.setVisibility(View.GONE);
        }
    }

    private void updateMicIcon(RadioStationGuestBean guest) {
        // For the anchor this only makes the switch visible, and its image comes from
        // onMicStateChanged. For the audience, the anchor's ban comes first, then the user's own
        // mute, then the volume level.
        if (isAnchor) {
            micSwitch.setVisibility(View.VISIBLE);
        } else {
            if (guest != null) {
                micSwitch.setVisibility(View.VISIBLE);
                voiceStopIcon.setVisibility(View.VISIBLE);
                if (!guest.getAnchorVoice()) {
                    micSwitch.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_voice_ban));
                } else {
                    if (!guest.getUserVoice()) {
                        micSwitch.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_voice_off));
                    } else {
                        int volumeLevel = guest.getVolumeLevel();
                        setVoiceVolumeIcon(volumeLevel);
                    }
                }
            } else {
                micSwitch.setVisibility(View.GONE);
                voiceStopIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears and refills the same Vector instead of replacing it, so the adapter's reference stays
     * valid, and a null list leaves it empty. The guest state is refreshed before the monitor sees
     * the new list.
     */
    private synchronized void setGuestData(List<RadioStationGuestBean> list) {
        if (guestList == null) {
            guestList = new Vector<>();
        }
        guestList.clear();
        if (list != null) {
            guestList.addAll(list);
        }
        guestAdapter.setNewData(guestList);
        refreshGuestState();
        startVolumeMonitor();
    }

    private void setVoiceVolumeIcon(int volume) {
        String iconName;
        // Picks a mipmap by name, for example 3 gives icon_voice_volume_3, 7 is capped to _5, and
        // 0 or a negative value falls back to _1.
        if (volume > 0) {
            if (volume > 5) {
                iconName = "icon_voice_volume_5";
            } else {
                iconName = "icon_voice_volume_" + volume;
            }
        } else {
            iconName = "icon_voice_volume_1";
        }
        // The name is resolved at runtime in the app's package. A missing name yields id 0.
        int id = context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
        micSwitch.setImageDrawable(ContextCompat.getDrawable(context, id));
    }

    @Override
    public void onPartyModeChanged(boolean partyMode) {
        this.partyMode = partyMode;
        // Leaving party mode brings the wish button back only when the wish adapter has items, and
        // chat uses the normal height. Party mode hides it and uses the PK height.
        if (!partyMode) {
            if (wishAdapter != null) {
                if (wishAdapter.getItemCount() > 0) {
                    wishLayout.setVisibility(View.VISIBLE);
                }
            }
            setChatTopMargin(normalChatHeight);
        } else {
            wishLayout.setVisibility(View.GONE);
            setChatTopMargin(pkChatHeight);
        }
    }

    @Override
    public void onStreamChanged(String stream) {
        super.onStreamChanged(stream);
        // The text given here is what the announcement popup shows. For the audience the button
        // shows only when that text is non-empty, while the anchor's button stays visible.
        announcementText.setText(stream);
        if (!isAnchor) {
            if (TextUtils.isEmpty(stream)) {
                announcementButton.setVisibility(View.GONE);
            } else {
                announcementButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetRoom() {
        super.resetRoom();
        // Passing an empty string hides the audience's announcement button and clears the popup
        // text.
        onStreamChanged("");
        if (volumeMonitor != null) {
            volumeMonitor.reset(false);
        }
        // Clears the guests in place but keeps volumeMonitor, so the next non-empty setGuestData
        // goes through updateGuests instead of joinRoom.
        guestList.clear();
        guestAdapter.notifyDataSetChanged();
    }
}
