/*
 * Lists users from a viewing history, showing each one's avatar, name, signature, sex icon, anchor
 * grade and a day label, and lets the current user follow them. A tap on the row body passes the
 * tagged bean to the inherited listener with position 0. A tap on the follow button calls
 * CommonHttpUtil.setAttention; when that call's callback fires, the button is hidden and the bean
 * is marked as followed. Full binding runs only when no payload arrives, while the follow button
 * and day label are refreshed on every bind.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.MyRadioButton;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.bean.HistoryUserBean;
import com.jalnorex.main.R;

import java.util.List;

public class WatchRecordAdapter extends RefreshAdapter<HistoryUserBean> {

    /**
     * Read once at construction and compared with each bean's live id, so the follow button is
     * hidden on the user's own row.
     */
    private final String myLiveId;

    public WatchRecordAdapter(Context context) {
        super(context);
        myLiveId = CommonAppConfig.getInstance().getUserId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        RecordViewHolder vh = (RecordViewHolder) holder;
        Object payload = null;
        // Only the first payload matters, and bind checks only whether it is null.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        vh.bind(data.get(position), payload);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(inflater.inflate(R.layout.item_record, parent, false));
    }

    private void onItemClick(View v) {
        if (!allowClick()) {
            return;
        }
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        if (null != listener) {
            listener.onItemClick((HistoryUserBean) tag, 0);
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        FrameAvatar avatarView;
        TextView nameView;
        TextView signView;
        TextView timeView;
        ImageView sexView;
        GradeView gradeView;
        MyRadioButton followButton;
        View containView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.tv_time);
            signView = itemView.findViewById(R.id.sign);
            sexView = itemView.findViewById(R.id.sex);
            gradeView = itemView.findViewById(R.id.level_anchor);
            ImageView sign = itemView.findViewById(R.id.img_sign);
            followButton = itemView.findViewById(R.id.btn_follow);
            containView = itemView.findViewById(R.id.rl_contain);
            containView.setOnClickListener(clickListener);
        }

        /**
         * The target id comes from the bean tagged on the button in bind. Setting isattention on
         * the captured bean keeps the button hidden when the row is rebound later.
         */
        private void requestFollow(HistoryUserBean bean, View v) {
            if (!allowClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            String targetId = ((HistoryUserBean) tag).getLiveid();
            CommonHttpUtil.setAttention(targetId, new ResultCallback2<Integer>() {
                @Override
                public void onResult(Integer integer) {
                    followButton.setVisibility(View.INVISIBLE);
                    bean.setIsattention(1);
                }
            });
        }

        void bind(HistoryUserBean bean, Object payload) {
            containView.setTag(bean);
            followButton.setTag(bean);
            // A null payload means a full bind, which sets the avatar, name, signature, sex icon,
            // grade and live sign.
            if (payload == null) {
                avatarView.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                nameView.setText(bean.getUser_nicename());
                signView.setText(bean.getSignature());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                // Fixed layout values for the identity sign on the avatar, applied on every full
                // bind.
                avatarView.setSignLayout(20, 20, -10);
                avatarView.setSign(bean.getIdentity());
                gradeView.setLiveGrade(bean.getLevelAnchor());
                if (bean.getIsLiving() == 1) {
                    avatarView.setLiveSignVisible(true);
                } else {
                    avatarView.setLiveSignVisible(false);
                }
            }
            // The user cannot follow themselves, so the button is hidden on their own row.
            if (myLiveId.equals(bean.getLiveid())) {
                if (followButton.getVisibility() == View.VISIBLE) {
                    followButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (followButton.getVisibility() != View.VISIBLE) {
                    followButton.setVisibility(View.VISIBLE);
                }
                // Followed users (isattention 1) get no button. For everyone else the button is
                // reset to not followed, because the reused holder may have shown a followed row
                // before.
                if (bean.getIsattention() == 1) {
                    followButton.setVisibility(View.INVISIBLE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                    followButton.setFollowed(false);
                }
            }
            // TextUtils.isEmpty treats null as empty, so a missing day hides the label entirely.
            if (TextUtils.isEmpty(bean.getDay())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setText(bean.getDay());
                timeView.setVisibility(View.VISIBLE);
            }
            // A fresh listener on each bind captures this row's bean for requestFollow.
            followButton.setOnClickListener(view -> {
                requestFollow(bean, view);
            });
        }
    }

    /**
     * This field initializer runs when the adapter is constructed, before any holder exists, so
     * containView's listener is never null.
     */
    private final View.OnClickListener clickListener = v -> onItemClick(v);
}
