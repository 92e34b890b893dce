/*
 * Lists LiveShutUpBean users, showing avatar, nickname and sex icon, with a delete button on each
 * row. Each button is tagged with its row position. The shared click listener checks that the tag
 * falls inside data, then passes the bean and index to the listener inherited from RefreshAdapter.
 * removeByUid drops the first matching entry and refreshes the whole list, so every row is rebound
 * and gets its new tag.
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

public class LiveBlackAdapter extends RefreshAdapter<LiveShutUpBean> {

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if(tag == null){
                return;
            }
            int tag_int = (int)tag;
            // A tag past the end of data, left over from a longer list, gives no callback instead
            // of an index error. Example: with 2 entries, tag 3 is ignored.
            if(listener != null && data != null && tag_int < data.size()){
                listener.onItemClick(data.get(tag_int),tag_int);
            }
        }
    };

    public LiveBlackAdapter(Context context) {
        super(context);
    }


    /**
     * RecyclerView binds through this overload. A null payload means a full bind; any payload only
     * updates the delete-button tag.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((BlackViewHolder) holder).bind(data.get(position), position, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlackViewHolder(inflater.inflate(R.layout.item_black, parent, false));
    }


    class BlackViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        ImageView sexView;
        View deleteButton;

        public BlackViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            ImageView levelView = itemView.findViewById(R.id.level);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(clickListener);
        }

        void bind(final LiveShutUpBean bean, final int position, Object payload) {
            // The tag is set before the payload check, so every bind keeps it equal to the row
            // position.
            deleteButton.setTag(position);
            if (payload == null) {
                ImageLoader.loadAvatar(context, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
            }
        }

    }

    public void removeByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int position = -1;
        // A linear scan that stops at the first uid match, so at most one entry is removed per
        // call.
        for (int i = 0, len = data.size(); i < len; i++) {
            LiveShutUpBean bean = data.get(i);
            if (uid.equals(bean.getUid())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            data.remove(position);
            // A full refresh rebinds every row, so all position tags match the shortened data.
            notifyDataSetChanged();
        }
    }
}
