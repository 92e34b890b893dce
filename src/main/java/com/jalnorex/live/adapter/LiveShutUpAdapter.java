/*
 * Shows the list of muted users and lets each row report a removal request. Rows bind through the
 * payload overload: a null payload loads the avatar, name and sex icon, and a non-null payload
 * only refreshes the row's position tag. One click listener serves every delete button and finds
 * its row through that tag. removeUser drops a user by uid from the inherited data list and then
 * redraws the whole list.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveShutUpBean;

import java.util.List;

/**
 * 禁言列表
 */
public class LiveShutUpAdapter extends RefreshAdapter<LiveShutUpBean> {


    public LiveShutUpAdapter(Context context) {
        super(context);
    }

    /**
     * RecyclerView routes its binding through the payload overload below once it is overridden, so
     * this version stays empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the first payload counts; a null value means a full bind.
        Object o = payloads.size() > 0 ? payloads.get(0) : null;
        ShutUpViewHolder h = (ShutUpViewHolder) holder;
        h.bind(data.get(position), position, o);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShutUpViewHolder(inflater.inflate(R.layout.item_shut_up, parent, false));
    }

    class ShutUpViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        ImageView sexView;
        View deleteButton;

        public ShutUpViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            ImageView levelView = itemView.findViewById(R.id.level);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            // One listener is shared by all rows, so the row index has to come from the view tag
            // set in bind.
            deleteButton.setOnClickListener(deleteClickListener);
        }

        void bind(LiveShutUpBean bean, int position, Object payload) {
            // The tag is refreshed even on a payload-only bind, so a click after items shift still
            // resolves to the current position.
            deleteButton.setTag(position);
            if (payload == null) {
                ImageLoader.loadAvatar(context, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
            }
        }
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An untagged button is ignored; otherwise the tag holds the boxed int position
            // written in bind.
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (listener != null) {
                    // The bean for the clicked row goes to the inherited listener; this handler
                    // does not remove the row itself.
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };

    /**
     * Only the first entry whose uid matches is removed, followed by a full refresh. A null or
     * empty uid, or no match, leaves the list untouched.
     */
    public void removeUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int index = -1;
        for (int i = 0, size = data.size(); i < size; i++) {
            if (uid.equals(data.get(i).getUid())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }

}
