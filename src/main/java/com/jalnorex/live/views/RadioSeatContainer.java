/*
 * Lays out a host seat plus 3, 5 or 8 guest seats for a linked-mic room. Guest list index 0 always
 * goes to the host seat, and indices 1 onward go to seat views keyed by the index as a string. The
 * first setGuests call, or the first after clearSeats, builds that key map in setupSeats. Later
 * calls go through updateSeats, which compares each guest's mic stream with the previous round's
 * snapshot to move link mics between seats and track which seat holds the current user.
 * showLoading adds a loading overlay with a blurred host avatar to the host seat; the end of its
 * fade-out removes the overlay.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.base.BaseCustomView;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.ItemActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 连麦
 */

public class RadioSeatContainer extends BaseCustomView {

    private SeatVideoView hostSeat;
    /**
     * Keys run from "1" to one less than the seat count. The map is null before the first
     * setGuests and after clearSeats, and a null map sends setGuests down the full setup path.
     */
    private HashMap<String, SeatVideoView> seatViews;
    private int seatCount;//当前麦位总数
    private ItemActionListener handler;
    /**
     * Guest index of the seat holding the current user, or -1 when the user is not seated.
     */
    private int mySeatIndex = -1;
    /**
     * Supplied from outside and handed unchanged to every seat when it is bound or updated.
     */
    private List<String> streamIds;
    /**
     * Snapshot of the previous round's guest mic streams, with "" for null guests; entry p belongs
     * to seat p+1.
     */
    private List<String> micStreams;

    private ImageView coverView;
    private ImageView coverGifView;
    private TextView coverTitleView;
    private View loadingView;
    private AnimationDrawable loadingAnimation;
    private Animation outAnimation;

    public RadioSeatContainer(Context context, ViewGroup parentView, int seatCount) {
        super(context, parentView, seatCount);
    }

    /**
     * The map's capacity argument is only a sizing hint. The 6- and 9-seat variants below do the
     * same with 5 and 8 seats, and all expect those seat ids in the inflated layout.
     */
    private void mapSeatsFor4(List<RadioStationGuestBean> guests, boolean isRtc) {
        if (seatViews == null) {
            seatViews = new HashMap<>(4 - 1);
        } else {
            seatViews.clear();
        }
        //VideoSeat1为队长，队员从1开始
        seatViews.put("1", findView(R.id.seat_1));
        seatViews.put("2", findView(R.id.seat_2));
        seatViews.put("3", findView(R.id.seat_3));
        bindGuestsToSeats(guests, isRtc);
    }

    private void mapSeatsFor6(List<RadioStationGuestBean> guests, boolean isRtc) {
        if (seatViews == null) {
            seatViews = new HashMap<>(6 - 1);
        } else {
            seatViews.clear();
        }
        //VideoSeat1为队长，队员从1开始
        seatViews.put("1", findView(R.id.seat_1));
        seatViews.put("2", findView(R.id.seat_2));
        seatViews.put("3", findView(R.id.seat_3));
        seatViews.put("4", findView(R.id.seat_4));
        seatViews.put("5", findView(R.id.seat_5));
        bindGuestsToSeats(guests, isRtc);
    }

    private void mapSeatsFor9(List<RadioStationGuestBean> guests, boolean isRtc) {
        if (seatViews == null) {
            seatViews = new HashMap<>(9 - 1);
        } else {
            seatViews.clear();
        }
        //VideoSeat1为队长，队员从1开始
        seatViews.put("1", findView(R.id.seat_1));
        seatViews.put("2", findView(R.id.seat_2));
        seatViews.put("3", findView(R.id.seat_3));
        seatViews.put("4", findView(R.id.seat_4));
        seatViews.put("5", findView(R.id.seat_5));
        seatViews.put("6", findView(R.id.seat_6));
        seatViews.put("7", findView(R.id.seat_7));
        seatViews.put("8", findView(R.id.seat_8));
        bindGuestsToSeats(guests, isRtc);
    }

    /**
     * Skips index 0, the host, and binds guest i to key "i". Guests beyond the mapped seats, or
     * seats findView returned as null, are skipped. For four guests, i runs from 1 to 3.
     */
    private void bindGuestsToSeats(List<RadioStationGuestBean> guests, boolean isRtc) {
        //VideoSeat1为队长，队员从1开始
        for (int i = 1; i < guests.size(); i++) {
            String guestKey = "" + i;
            if (seatViews.containsKey(guestKey)) {
                SeatVideoView seatView = seatViews.get(guestKey);
                if (seatView != null) {
                    seatView.setData(guests.get(i));
                    seatView.updateLinkMic(i, streamIds, guests.size());
                    seatView.setIsRtc(isRtc);
                    if (handler != null) {
                        seatView.setHandler(handler);
                    }
                }
            }
        }
    }

    /**
     * The mapping is chosen by the guest list size, not by seatCount. For any other size no seat
     * map is built, so the next setGuests runs this setup again, though the host seat is still
     * filled.
     */
    private void setupSeats(List<RadioStationGuestBean> guests, boolean isRtc) {
        //VideoSeat1为队长，队员从1开始;
        if (guests.size() == 4) {
            mapSeatsFor4(guests, isRtc);
        } else if (guests.size() == 6) {
            mapSeatsFor6(guests, isRtc);
        } else if (guests.size() == 9) {
            mapSeatsFor9(guests, isRtc);
        }
        hostSeat.setData(guests.get(0));
        hostSeat.setHandler(handler);
        hostSeat.updateLinkMic(0, streamIds, guests.size());
        if(coverView != null && guests != null && !guests.isEmpty()){
            // The cover behind the loading overlay is the host avatar blurred with radius 80.
            ImageLoader.loadUrlTransformed(context, guests.get(0).getAvatar(), coverView, new jp.wasabeef.glide.transformations.BlurTransformation(80));
        }
    }

    private void updateSeats(List<RadioStationGuestBean> guests, boolean isRtc) {
        // The first pass fills videoStreams so that entry p is guest p+1's mic stream, with "" for
        // a null guest. It matches micStreams in layout, so indices from the two lists can be
        // compared.
        List<String> videoStreams = new ArrayList<>(guests.size());
        List<String> videoStreamsCheck = new ArrayList<>(guests.size());
        //预先处理好连麦的状态
        for (int i = 1; i < guests.size(); i++) {
            if (guests.get(i) != null) {
                videoStreams.add(guests.get(i).getSelfMicStream());
            } else {
                videoStreams.add("");
            }
        }
        boolean hasSelf = false;
        for (int i = 1; i < guests.size(); i++) {
            String guestKey = "" + i;
            if (seatViews.containsKey(guestKey)) {
                if (guests.get(i) != null && guests.get(i).getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                    // Example: the user was at seat 5 and now appears at guest 2. Seat 5's link
                    // mic is released and mySeatIndex becomes 2. A move to a higher index releases
                    // nothing here.
                    if (mySeatIndex != -1 && i < mySeatIndex) {
                        SeatVideoView seatVideoView = seatViews.get("" + mySeatIndex);
                        if (seatVideoView != null) {
                            seatVideoView.releaseLinkMic();
                        }
                    }
                    mySeatIndex = i;
                    hasSelf = true;
                }
                SeatVideoView seatView = seatViews.get(guestKey);
                if (seatView != null) {
                    String oldStream = seatView.getStreamId();
                    if (guests.get(i) != null && !TextUtils.isEmpty(guests.get(i).getSelfMicStream())) {
                        String newStream = guests.get(i).getSelfMicStream();
                        // Finds where this stream sat last round; its old seat is index+1. If the
                        // stream is new, index is -1, key "0" is not in the map, and nothing is
                        // released. Example: a stream at micStreams[2] now held by guest 1 makes
                        // seat 3 give up its link mic.
                        int index = micStreams.indexOf(newStream);
                        if (i != (index + 1)) {
                            SeatVideoView oldSeat = seatViews.get("" + (index + 1));
                            if (oldSeat != null) {
                                if (videoStreams.contains(newStream)) {
                                    oldSeat.removeLinkMic();
                                } else {
                                    oldSeat.releaseLinkMic();
                                }
                            }
                        }
                        // videoStreamsCheck only holds streams of seats handled so far in this
                        // loop. The flag below is true when this seat's old stream has not been
                        // claimed by this seat or a lower one.
                        videoStreamsCheck.add(newStream);
                    }
                    seatView.setSeatGuest(guests.get(i), isRtc, i, streamIds, !videoStreamsCheck.contains(oldStream), guests.size());
                    if (handler != null) {
                        seatView.setHandler(handler);
                    }
                }
            }
        }
        // Resets the index when the user is no longer in any guest seat.
        if (!hasSelf) {
            mySeatIndex = -1;
        }
        // Replaces the contents in place, so micStreams remains the same list object for the next
        // comparison.
        micStreams.clear();
        micStreams.addAll(videoStreams);
    }

    @Override
    protected int getLayoutId() {
        // Any count other than 4, 6 or 9, including the default zero, falls back to the four-seat
        // layout.
        if (seatCount == 4) {
            return R.layout.item_video_seat_contain_4;
        } else if (seatCount == 6) {
            return R.layout.item_video_seat_contain_6;
        } else if (seatCount == 9) {
            return R.layout.item_video_seat_contain_9;
        }
        return R.layout.item_video_seat_contain_4;
    }

    @Override
    public void initViews() {
        // The overlay is inflated without a parent; showLoading attaches it to the host seat
        // later. The cast below requires the gif's parent in that layout to be a ConstraintLayout.
        loadingView = LayoutInflater.from(context).inflate(R.layout.live_room_loading, null, false);
        coverView = loadingView.findViewById(R.id.cover);
        coverGifView = loadingView.findViewById(R.id.cover_gif);
        coverTitleView = loadingView.findViewById(R.id.cover_title);
        hostSeat = findView(R.id.seat_0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coverGifView.getLayoutParams();
        layoutParams.width = DensityUtils.dp(80);
        layoutParams.height = DensityUtils.dp(80);
        coverTitleView.setTextSize(10f);

        loadingAnimation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.loading_animation);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.image_animal_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the overlay here, at the end of the fade-out, detaches it so a later
                // showLoading(true) can add it to the host seat again.
                if(loadingAnimation != null){
                    loadingAnimation.stop();
                }
                coverTitleView.setText("");

                //加载成功要移除loading图层
                if (hostSeat != null && loadingView != null) {
                    hostSeat.removeView(loadingView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void applyArguments(Object... args) {
        super.applyArguments(args);
        // The first argument is unboxed to int, so it must be a non-null Integer.
        this.seatCount = (int) args[0];
    }

    /**
     * Releases the link mic on every guest seat, not the host seat, and drops the map so the next
     * setGuests rebuilds it.
     */
    public void clearSeats() {
        if (seatViews != null) {
            for (SeatVideoView seatView : seatViews.values()) {
                if (seatView != null) {
                    seatView.releaseLinkMic();
                }
            }
            seatViews.clear();
            seatViews = null;
        }
    }

    public SeatVideoView getHostSeat(){
        return hostSeat;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setStreamIds(List<String> streamIds) {
        this.streamIds = streamIds;
    }

    public void setHandler(ItemActionListener handler) {
        this.handler = handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearSeats();
    }

    public void setHostSoundLevel(float level) {
        if (hostSeat != null) {
            hostSeat.setHostSoundLeve(level);
        }
    }

    /**
     * Builds seatCount placeholders with the current user as host and empty guests, and resets
     * micStreams. Example: seatCount 6 gives a list of the user plus 5 empty beans, and setupSeats
     * maps 5 seats.
     */
    public void initSelfGuests(boolean isRtc){
        micStreams = new ArrayList<>(seatCount);
        List<RadioStationGuestBean> guests = new ArrayList<>(seatCount);
        for (int i = 0; i < seatCount; i++) {
            if(i == 0){
                RadioStationGuestBean bean = new RadioStationGuestBean();
                UserBean userBean = CommonAppConfig.getInstance().getUser();
                bean.setAvatar(userBean.getAvatar());
                bean.setUid(userBean.getId());
                bean.setUserNicename(userBean.getUserNiceName());
                guests.add(bean);
            }else{
                guests.add(new RadioStationGuestBean());
            }
        }
        setGuests(guests, isRtc);
    }

    /**
     * true adds the overlay over the whole host seat with its title and running frame animation.
     * false only starts the cover fade-out; the animation listener handles the removal.
     */
    public void showLoading(boolean isShow){
        if (hostSeat != null && loadingView != null) {
            if(isShow){
                if(coverTitleView != null){
                    coverTitleView.setText(StringResources.getString(R.string.live_audicnce_title));
                }
                if(loadingAnimation != null && coverGifView != null){
                    coverGifView.setImageDrawable(loadingAnimation);
                    loadingAnimation.start();
                }
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                hostSeat.addView(loadingView, p);
            }else{
                if(coverView != null && outAnimation != null){
                    coverView.startAnimation(outAnimation);
                }
            }
        }
    }

    /**
     * Null or empty lists are ignored. On the update path the host is rebound with its old-stream
     * flag fixed to false, the blurred cover is reloaded, and then the guest seats are reconciled.
     */
    public void setGuests(List<RadioStationGuestBean> guests, boolean isRtc) {
        if (guests == null || guests.isEmpty()) {
            return;
        }
        if (micStreams == null) {
            micStreams = new ArrayList<>(guests.size());
        }
        if (seatViews == null) {
            setupSeats(guests, isRtc);
        } else {
            if (hostSeat != null) {
                //VideoSeat1为队长，队员从1开始
                hostSeat.setSeatGuest(guests.get(0), isRtc, 0, streamIds, false, guests.size());
            }
            if(coverView != null && guests != null && !guests.isEmpty()){
                ImageLoader.loadUrlTransformed(context, guests.get(0).getAvatar(), coverView, new jp.wasabeef.glide.transformations.BlurTransformation(80));
            }
            updateSeats(guests, isRtc);
        }
    }
}
