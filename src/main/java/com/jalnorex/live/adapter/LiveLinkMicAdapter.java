/*
 * Shows the users in a live room's link-mic queue, each row with avatar, frame, name, sex icon,
 * level, guard badge and voice/video buttons. Room type and mic type are fixed in the constructor,
 * so each view holder picks its icons, visible buttons and listeners once when it is created. bind
 * then fills only per-user data and click tags. Button clicks turn the row's position tag back
 * into an item of the inherited data list and go to the OnLinkMicClickListener given to
 * setListener; avatar clicks open the user's home page directly.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.GuardView;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveUserGiftBean;

import java.text.MessageFormat;
import java.util.List;

public class LiveLinkMicAdapter extends RefreshAdapter<LiveUserGiftBean> {
    private View.OnClickListener voiceClickListener;
    private View.OnClickListener videoClickListener;
    private View.OnClickListener avatarClickListener;
    private OnLinkMicClickListener linkMicClickListener;//语音和视频的点击监听
    private LiveRoomType roomType = LiveRoomType.NORMAL;
    /**
     * Fixed for the adapter's lifetime; the value 2 gives each row the close icons, hides the
     * order number and is reported to the listener as isPreview = true.
     */
    private int micType;

    public LiveLinkMicAdapter(Context context, int micType, LiveRoomType roomType) {
        super(context);
        this.micType = micType;
        this.roomType = roomType;

        // Reads the position that bind stored in the button's tag and looks it up in data at click
        // time, so the row must have been rebound since the list last changed for the lookup to
        // hit the same user. Clicks are dropped while no listener is set.
        voiceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    int position = (int) object;
                    if (linkMicClickListener != null) {
                        linkMicClickListener.onVoiceClick(micType == 2, data.get(position));
                    }
                }
            }
        };

        videoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    int position = (int) object;
                    if (linkMicClickListener != null) {
                        linkMicClickListener.onVideoClick(micType == 2, data.get(position));
                    }
                }
            }
        };

        // The avatar's tag holds the bean itself rather than a position, so the home page opened
        // is that of the user the row was last bound to.
        avatarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    LiveUserGiftBean bean = (LiveUserGiftBean) object;
                    RouteNavigator.openUserHome(LiveLinkMicAdapter.this.context, bean.getId());
                }
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkMicViewHolder(inflater.inflate(R.layout.item_live_link_mic, parent, false));
    }

    /**
     * RecyclerView calls the payload overload below, and that override does not call this one, so
     * this body never does the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Passes only the first payload, or null when RecyclerView sent none, as on a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object object = null;
        if (payloads.size() > 0) {
            object = payloads.get(0);
        }
        ((LinkMicViewHolder) holder).bind(data.get(position), position, object);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * The click listeners read this field only when a click happens, so it can be set or replaced
     * after rows are already shown.
     */
    public void setListener(OnLinkMicClickListener linkMicClickListener) {
        this.linkMicClickListener = linkMicClickListener;
    }

    class LinkMicViewHolder extends RecyclerView.ViewHolder {
        private FrameAvatar avatar;
        private TextView nameView;
        private ImageView sexView;
        private GradeView levelView;
        private GuardView guardView;
        private ImageView voiceView;
        private ImageView videoView;
        private TextView orderView;

        /**
         * Icons, visibility and listeners depend only on roomType and micType, which never change
         * after construction, so they are set here once per holder instead of in bind.
         */
        public LinkMicViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            ImageView iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level);
            guardView = itemView.findViewById(R.id.guard_level);
            voiceView = itemView.findViewById(R.id.link_open_voice);
            videoView = itemView.findViewById(R.id.link_open_video);
            orderView = itemView.findViewById(R.id.order);
            voiceView.setVisibility(View.VISIBLE);

            // Radio-station rooms show only the voice button; the video button is hidden and gets
            // no listener. With micType 2 the voice icon becomes the close variant and the order
            // number is hidden.
            if (roomType == LiveRoomType.RADIO_STATION) {
                if (micType == 2) {
                    voiceView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_live_link_mic_close_voice));
                    orderView.setVisibility(View.GONE);
                } else {
                    orderView.setVisibility(View.VISIBLE);
                }
                avatar.setOnClickListener(avatarClickListener);
                voiceView.setOnClickListener(voiceClickListener);
                videoView.setVisibility(View.GONE);
            } else {
                videoView.setVisibility(View.VISIBLE);
                if (micType == 2) {
                    videoView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_live_link_mic_close_video));
                    voiceView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_live_link_mic_close_voice));
                    orderView.setVisibility(View.GONE);
                } else {
                    orderView.setVisibility(View.VISIBLE);
                }
                avatar.setOnClickListener(avatarClickListener);
                voiceView.setOnClickListener(voiceClickListener);
                videoView.setOnClickListener(videoClickListener);
            }
        }

        /**
         * Tags are refreshed first so the shared click listeners resolve the row this holder now
         * shows.
         */
        void bind(LiveUserGiftBean bean, int position, Object payload) {
            voiceView.setTag(position);
            videoView.setTag(position);
            avatar.setTag(bean);
            sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
            nameView.setText(bean.getUserNiceName());
            // The badge is hidden explicitly for a level of zero or below, so a recycled holder
            // does not keep a previous user's badge.
            if (bean.getGuardLevel() > 0) {
                guardView.setVisibility(View.VISIBLE);
                guardView.setLevel(bean.getGuardLevel());
            } else {
                guardView.setVisibility(View.GONE);
            }
            avatar.setGuardLevel(bean.getGuardLevel());
            // Users without a header frame pass an empty frame thumb instead of dereferencing
            // null.
            avatar.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
            // Order numbers are one-based, so position 0 shows 1; MessageFormat groups digits by
            // locale, so position 999 shows 1,000 in an English locale.
            if (micType != 2)
                orderView.setText(MessageFormat.format("{0}", position + 1));
            levelView.setUserGrade(bean.getLevel());
        }
    }

    /**
     * Both calls carry the row's bean; isPreview is true exactly when the adapter was built with
     * micType 2.
     */
    public interface OnLinkMicClickListener {
        void onVoiceClick(boolean isPreview, LiveUserGiftBean bean);

        void onVideoClick(boolean isPreview, LiveUserGiftBean bean);
    }
}
