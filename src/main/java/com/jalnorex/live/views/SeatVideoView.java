/*
 * Shows one seat in a video seat grid: a seat number or a Host label, plus at most one link-mic
 * child view that plays a remote guest's stream or, for the current user, pushes the local stream.
 * setSeatGuest is the main entry: it releases the child for an empty seat, replaces it when the
 * guest's push-or-play kind changes, and otherwise updates it in place, calling setData to build a
 * new one when none exists. Taps go to the ItemActionListener: a tap on the guest reports that uid
 * as selected, and a tap on the seat frame reports the seated guest's removal or, for an empty
 * seat, the seat index.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.ItemActionListener;
import com.jalnorex.live.callback.Marker;

import java.text.MessageFormat;
import java.util.List;

public class SeatVideoView extends AbsRelativeView<RadioStationGuestBean> {
    /**
     * The only child of contentLayout, or null for an empty seat; a SeatViewPushVideoLinkMic when
     * the guest is the current user, otherwise a SeatViewPlayVideoLinkMic.
     */
    private AbsSeatViewVideoLinkMic linkMic;
    private ItemActionListener handler;
    protected View seatContainer;
    protected LinearLayout contentLayout;
    protected TextView indexText;
    protected View addIcon;
    /**
     * 0 means the host seat; it decides the seat style and what a tap on an empty seat reports.
     */
    protected int seatIndex;

    public SeatVideoView(Context context) {
        super(context);
    }

    public SeatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SeatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews() {
        contentLayout = (LinearLayout) findView(R.id.view_contain);
        seatContainer = findView(R.id.container_seat);
        indexText = (TextView) findView(R.id.tv_index);
        addIcon = findView(R.id.img_add);
        seatContainer.setOnClickListener(this::onSeatClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_video_seat_view;
    }

    /**
     * The only method that restyles the seat; setSeatGuest changes seatIndex without calling
     * updateSeatStyle.
     */
    public void updateLinkMic(int index,List<String> urls,int status){
        seatIndex = index;
        updateSeatStyle();
        if (linkMic != null){
            linkMic.setSeatConfig(index,urls,status);
        }

    }

    public void setSeatGuest(RadioStationGuestBean guest,
                             boolean brocast, int index,
                             List<String> urls, boolean releaseIfEmpty,
                             int status) {
        // A null guest returns before seatIndex is updated.
        if (guest == null) {
            if (releaseIfEmpty) {
                releaseLinkMic();
            }
            return;
        }
        this.seatIndex = index;
        // An empty uid or "0" marks an empty seat.
        if (TextUtils.isEmpty(guest.getUid()) || guest.getUid().equals("0")) {
            if (releaseIfEmpty) {
                releaseLinkMic();
            }
            return;
        }
        // An existing view is reused only when its push or play kind still fits the new guest;
        // otherwise it is released and a new one is created.
        boolean isSelf = guest.getUid().equals(CommonAppConfig.getInstance().getUserId());
        // Example: a play view is present and the guest is now the current user, so instanceof
        // gives false and isSelf true; they differ, the view is released, and the else branch
        // builds a push view.
        if (linkMic != null && (linkMic instanceof SeatViewPushVideoLinkMic) != isSelf) {
            releaseLinkMic();
        }
        if (linkMic != null) {
            // Read before setData so it holds the previous guest's stream; it must be non-null,
            // since equals is called on it.
            String oldStream = linkMic.getStreamId();
            linkMic.setSeatConfig(index,urls,status);
            linkMic.setData(guest);
            linkMic.setClickListener(view -> onGuestClick(guest, view));
            // 非主持位且流已变化时重新设置预览
            if (index != 0 && !oldStream.equals(guest.getSelfMicStream())) {
                linkMic.setPreviewEnabled(brocast);
            }
        } else {
            // 创建连麦视图
            this.setData(guest);
            // linkMic is non-null here, because setData builds a view whenever none exists and the
            // uid is non-empty, which the check above ensures.
            linkMic.setSeatConfig(index,urls,status);
            linkMic.setData(guest);
            // The host seat, index 0, never has its preview set on creation.
            if (index != 0) {
                linkMic.setPreviewEnabled(brocast);
            }
        }
    }

    @Override
    public void setData(RadioStationGuestBean guest) {
        // Builds a view only when the seat has none; with an existing view this call changes
        // nothing.
        if (linkMic == null && guest != null && !TextUtils.isEmpty(guest.getUid())) {
            if (guest.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                linkMic = new SeatViewPushVideoLinkMic(context);
            } else {
                linkMic = new SeatViewPlayVideoLinkMic(context);
            }
            linkMic.setData(guest);
            contentLayout.addView(linkMic);
            // The click handler keeps the guest it was set with; a reused view gets a new handler.
            linkMic.setClickListener(view -> onGuestClick(guest, view));
        }
    }

    private void updateSeatStyle() {
        // The host seat hides the add icon and gets a 2dp padding inside its own background.
        if (seatIndex == 0) {
            indexText.setText("Host");
            indexText.setBackgroundResource(R.drawable.bg_video_seat_host);
            indexText.setTextColor(Color.parseColor("#D19AFF"));
            addIcon.setVisibility(View.GONE);
            contentLayout.setBackgroundResource(R.drawable.bg_video_seat_host_bg);
            int padding = DensityUtils.dp2px(2);
            contentLayout.setPadding(padding, padding, padding, padding);
        } else {
            indexText.setText(MessageFormat.format("{0}", seatIndex));
            indexText.setBackgroundResource(R.drawable.bg_video_seat_radius_10);
            indexText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            addIcon.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundResource(R.drawable.bg_video_seat_bg);
        }
    }

    private void onGuestClick(RadioStationGuestBean guest, View view) {
        if (handler != null) {
            handler.onItemSelected(guest.getUid());
        }
    }

    private void onSeatClick(View view) {
        if (handler != null) {
            // A seated guest makes the frame tap report that uid for removal; an empty seat
            // reports its index instead.
            if (linkMic != null && linkMic.guest != null) {
                handler.onItemRemoved(linkMic.guest.getUid());
            } else {
                handler.onIndexChanged(seatIndex);
            }
        }
    }

    public void setIsRtc(boolean isRtc) {
        if (linkMic != null) {
            linkMic.setPreviewEnabled(isRtc);
        }

    }

    public void setHandler(ItemActionListener handler) {
        this.handler = handler;
    }

    public void setHostSoundLeve(float volume) {
        if (linkMic != null) {
            linkMic.setSoundLevel(volume);
        }
    }

    /**
     * Returns null for an empty seat.
     */
    public Marker getLinkMic(){
        return linkMic;
    }

    /**
     * Detaches the view without calling onSeatReady, unlike releaseLinkMic below; both clear every
     * child of contentLayout.
     */
    public void removeLinkMic() {
        if (linkMic != null) {
            contentLayout.removeAllViews();
            linkMic = null;
        }
    }

    public void releaseLinkMic() {
        if (linkMic != null) {
            contentLayout.removeAllViews();
            linkMic.onSeatReady();
            linkMic = null;
        }
    }

    /**
     * An empty seat gives an empty string.
     */
    public String getStreamId() {
        if (linkMic != null) {
            return linkMic.streamId;
        }
        return "";
    }
}
