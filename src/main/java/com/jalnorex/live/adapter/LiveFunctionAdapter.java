/*
 * Builds the fixed menu of live-room function buttons shown in a RecyclerView and reports which
 * one was tapped. The constructor picks the entries from the room type, and it chooses toggle
 * icons and labels from the mirror, flash, mute and camera flags. These flags are read only there,
 * so later changes do not update the list. Each bound row stores its entry's ID as the row view's
 * tag, and one click listener shared by all rows reads that tag back and forwards it to the
 * ItemClickListener given through setListener.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveFunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能界面
 */
public class LiveFunctionAdapter extends RecyclerView.Adapter<LiveFunctionAdapter.FunctionViewHolder> {
    /**
     * Entries in display order, filled only by the constructor, so an adapter position is used
     * directly as an index into this list.
     */
    private List<LiveFunctionBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private ItemClickListener<Integer> listener;

    public LiveFunctionAdapter(Context context, boolean isMirrorOn, boolean isFlashOn, boolean isMuteOn, boolean isCameraClosed, LiveRoomType type) {
        // MULTI rooms get the camera open/close toggle (2022) instead of the mute toggle (2012)
        // that the other video room types get.
        if (type == LiveRoomType.MULTI) {
            items.add(new LiveFunctionBean(2011, R.mipmap.icon_live_func_announce, R.string.live_announcement));
            items.add(new LiveFunctionBean(2001, R.mipmap.icon_live_func_beauty, R.string.live_beauty));
            items.add(new LiveFunctionBean(2022, isCameraClosed ? R.mipmap.icon_camera_close : R.mipmap.icon_camera_open, R.string.fun_camera));
            items.add(new LiveFunctionBean(2002, R.mipmap.icon_live_func_camera, R.string.live_camera));
            items.add(new LiveFunctionBean(2003, isFlashOn ? R.mipmap.icon_live_func_flash : R.mipmap.icon_live_func_flash_1, R.string.live_flash));
            items.add(new LiveFunctionBean(2005, R.mipmap.icon_live_func_share, R.string.live_share));
            items.add(new LiveFunctionBean(2009, isMirrorOn ? R.mipmap.icon_live_func_jx : R.mipmap.icon_live_func_jx_1, isMirrorOn ? R.string.live_mirror_open : R.string.live_mirror_close));
            items.add(new LiveFunctionBean(2013, R.mipmap.icon_manager_func, R.string.live_room_manager));
            items.add(new LiveFunctionBean(2019, R.mipmap.icon_live_send_inform, R.string.live_send_inform));
            items.add(new LiveFunctionBean(2021, R.mipmap.icon_live_animation_setting, R.string.animation_setting_title));
        } else {
            //所有任务都有 分享
            items.add(new LiveFunctionBean(2005, R.mipmap.icon_live_func_share, R.string.live_share));

            // Radio rooms end up with five entries: share, announcement, manager, inform and
            // animation setting. Every other type that is not MULTI gets ten entries, adding
            // beauty, camera, flash, mirror and mute.
            if (type == LiveRoomType.RADIO_STATION) {
                //语音直播间 不显示下面的按钮
                items.add(new LiveFunctionBean(2011, R.mipmap.icon_live_func_announce, R.string.live_announcement));
            } else {
                items.add(new LiveFunctionBean(2011, R.mipmap.icon_live_func_announce, R.string.live_announcement));
                items.add(new LiveFunctionBean(2001, R.mipmap.icon_live_func_beauty, R.string.live_beauty));
                items.add(new LiveFunctionBean(2002, R.mipmap.icon_live_func_camera, R.string.live_camera));
                items.add(new LiveFunctionBean(2003, isFlashOn ? R.mipmap.icon_live_func_flash : R.mipmap.icon_live_func_flash_1, R.string.live_flash));
                items.add(new LiveFunctionBean(2009, isMirrorOn ? R.mipmap.icon_live_func_jx : R.mipmap.icon_live_func_jx_1, isMirrorOn ? R.string.live_mirror_open : R.string.live_mirror_close));
                items.add(new LiveFunctionBean(2012, isMuteOn ? R.mipmap.icon_mute_voice_true : R.mipmap.icon_mute_voice_false, R.string.live_function_mute));
            }
            items.add(new LiveFunctionBean(2013, R.mipmap.icon_manager_func, R.string.live_room_manager));
            items.add(new LiveFunctionBean(2019, R.mipmap.icon_live_send_inform, R.string.live_send_inform));
            items.add(new LiveFunctionBean(2021, R.mipmap.icon_live_animation_setting, R.string.animation_setting_title));
        }
        this.inflater = LayoutInflater.from(context);
        // Created here, before RecyclerView can call onCreateViewHolder, so that every holder is
        // wired to a non-null listener.
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                // A click on a row that was never bound has no tag, and a click before setListener
                // has no receiver, so both are ignored. For a bound share row the call is
                // onItemClick(2005, 0), and the second argument is always 0.
                if (o != null) {
                    int i = (int) o;
                    if (listener != null) {
                        listener.onItemClick(i, 0);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public FunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionViewHolder(inflater.inflate(R.layout.item_live_function, parent, false));
    }

    /**
     * Can be set or replaced at any time, because the shared click listener reads this field only
     * when a click happens.
     */
    public void setListener(ItemClickListener<Integer> listener) {
        this.listener = listener;
    }


    class FunctionViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);

            // All holders share one listener, so the tapped entry is known only from the tag that
            // bind sets.
            itemView.setOnClickListener(clickListener);
        }

        void bind(LiveFunctionBean bean) {
            // Reset on every bind so that a recycled row reports the ID of its current entry, not
            // the one it showed before.
            itemView.setTag(bean.getID());
            icon.setImageResource(bean.getIcon());
            name.setText(bean.getName());
        }
    }
}
