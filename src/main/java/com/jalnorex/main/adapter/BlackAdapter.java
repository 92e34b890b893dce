/*
 * Lists blocked users (SearchUserBean) in a RecyclerView on top of RefreshAdapter, which supplies
 * the data list, inflater, the item listener and allowClick(). Rows are fully drawn only when
 * bound without a payload. A payload bind refreshes only the tags and the row click handler, so
 * the visible content stays as it is. Delete taps go to actionListener with the position taken
 * from the button tag, while row taps go to the inherited listener's onItemClick. removeItem
 * deletes from data and rebinds everything so those tags stay correct.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.HistoryFlexboxLayout;
import com.jalnorex.common.callback2.UserActionListener;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.bean.SearchUserBean;
import com.jalnorex.main.R;

import java.util.List;

/**
 * 黑名单adapter
 *
 */
public class BlackAdapter extends RefreshAdapter<SearchUserBean> {
    /**
     * Receives delete taps, separately from the row-tap listener inherited from RefreshAdapter.
     */
    private UserActionListener<SearchUserBean> actionListener;
    public BlackAdapter(Context context) {
        super(context);
        CommonAppConfig.getInstance().getUserId();
    }

    /**
     * Shared by every row's delete button, so the position must come from the tag set in bind().
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Delete taps are ignored while allowClick() is false.
            if (!allowClick()) return;
            Object object = v.getTag();
            if (object == null) return;
            int position = (int) object;
            if (actionListener != null) {
                actionListener.onDeleteClick(data.get(position), position);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the first payload is used. An empty payload list means a full bind.
        Object pl = payloads.size() > 0 ? payloads.get(0) : null;
        ((BlackViewHolder) holder).bind(data.get(position), position, pl);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlackViewHolder(inflater.inflate(R.layout.item_contact_black, parent, false));
    }

    /**
     * Left empty because all binding happens in the payload overload, which RecyclerView calls for
     * every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    class BlackViewHolder extends RecyclerView.ViewHolder {
        FrameAvatar avatarView;
        TextView nameView;
        RelativeLayout itemLayout;
        TextView deleteView;
        HistoryFlexboxLayout signView;
        ImageView sexView;
        GradeView levelView;
        public BlackViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_rl);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            deleteView = itemView.findViewById(R.id.tv_delete);
            signView = itemView.findViewById(R.id.sign);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.item_contact_level);
            ImageView signImageView = itemView.findViewById(R.id.img_sign);
            deleteView.setOnClickListener(deleteClickListener);
        }

        void bind(final SearchUserBean bean, final int position, Object payload) {
            // The row tag holds the bean, while the delete button tag holds the position read by
            // deleteClickListener.
            itemView.setTag(bean);
            deleteView.setTag(position);
            // Avatar, name, signature, sex and level are redrawn only on a full bind; a payload
            // bind skips them.
            if (payload == null) {
                // A null header frame falls back to an empty frame thumb.
                avatarView.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                avatarView.setSignLayout(20, 20, 0);
                avatarView.setSign(bean.getIdentity());
                nameView.setText(bean.getUserNiceName());
                if (TextUtils.isEmpty(bean.getSignature())) {
                    signView.setVisibility(View.GONE);
                } else {
                    signView.setVisibility(View.VISIBLE);
                }
                signView.addItem(bean.getSignature());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                levelView.setUserGrade(bean.getLevel());
            }
            // A new listener is attached on every bind so that it captures the current bean and
            // position, including on payload binds.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!allowClick()) return;
                    if (listener != null) {
                        listener.onItemClick(bean, position);
                    }
                }
            });
        }
    }

    /**
     * Rebinds every row, so each delete button's tag holds its new position; position must be
     * within data.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setActionListener(UserActionListener<SearchUserBean> listener) {
        this.actionListener = listener;
    }
}
