/*
 * Lists the rooms this user administers, each row showing the owner's nickname joined to a
 * localized room label. On bind, each row view stores its bean as a tag. One shared click listener
 * reads the tag back and passes the bean to the listener inherited from RefreshAdapter.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveAdminRoomBean;

public class LiveAdminRoomAdapter extends RefreshAdapter<LiveAdminRoomBean> {

    /**
     * The room label is read once, when the adapter instance is created.
     */
    private String roomTitle = StringResources.getString(R.string.live_admin_room);

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                if (listener != null) {
                    LiveAdminRoomBean bean = (LiveAdminRoomBean) tag;
                    // The position argument is always 0, so receivers must rely on the bean alone.
                    listener.onItemClick(bean, 0);
                }
            }
        }
    };

    public LiveAdminRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RoomViewHolder) holder).bind(data.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(inflater.inflate(R.layout.item_live_admin_room, parent, false));
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public RoomViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(clickListener);
        }

        void bind(LiveAdminRoomBean bean) {
            // The tag is replaced on every bind, so a recycled row reports its current bean when
            // tapped.
            itemView.setTag(bean);
            nameView.setText(FormatUtil.concat(bean.getUserNiceName(), roomTitle));
        }

    }
}
