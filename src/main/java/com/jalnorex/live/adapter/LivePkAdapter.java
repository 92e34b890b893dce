/*
 * Lists candidate hosts for a PK invitation, each row with avatar, frame, name, sex, host level
 * and an invite button. The button is disabled and shows the link-mic label for hosts already in a
 * link mic; for everyone else it is enabled and shows the invite label. Clicks on an enabled
 * button pass the row's bean to the item listener inherited from RefreshAdapter.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LivePkBean;

public class LivePkAdapter extends RefreshAdapter<LivePkBean> {
    /**
     * Both labels are read once in the constructor and reused for every row.
     */
    private String inviteText;
    private String linkMicText;

    public LivePkAdapter(Context context) {
        super(context);
        inviteText = StringResources.getString(R.string.live_pk_invite);
        linkMicText = StringResources.getString(R.string.live_link_mic);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PkViewHolder(inflater.inflate(R.layout.item_live_pk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PkViewHolder vh = (PkViewHolder) holder;
        vh.bind(data.get(position));
    }

    class PkViewHolder extends RecyclerView.ViewHolder {
        FrameAvatar avatar;
        TextView nameView;
        ImageView sexView;
        GradeView levelView;
        TextView inviteButton;

        public PkViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level);
            inviteButton = itemView.findViewById(R.id.btn_invite);
            ImageView iconView = itemView.findViewById(R.id.icon);
            // inviteClickListener is assigned by a field initialiser, so it is already set by the
            // time RecyclerView creates holders after construction.
            inviteButton.setOnClickListener(inviteClickListener);
        }

        void bind(LivePkBean bean) {
            // The tag holds the bean, so a click hands over the host this row was last bound to.
            inviteButton.setTag(bean);
            avatar.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
            nameView.setText(bean.getUserNiceName());
            sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
            levelView.setLiveGrade(bean.getLevelAnchor());
            // A disabled view does not fire its click listener, so a host already in a link mic
            // cannot be invited from this row.
            if (bean.isLinkMic()) {
                inviteButton.setText(linkMicText);
                inviteButton.setEnabled(false);
            } else {
                inviteButton.setText(inviteText);
                inviteButton.setEnabled(true);
            }
        }
    }

    private View.OnClickListener inviteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            if (object != null) {
                if (listener != null) {
                    // The position argument is always 0, so receivers must rely on the bean rather
                    // than the index.
                    listener.onItemClick((LivePkBean) object, 0);
                }
            }
        }
    };

}
