/*
 * Holds the host's list of pending link-mic applications and renders each one with the applicant's
 * profile, a one-based order number, an accept button and a voice or video icon chosen by the
 * application type. addApply and removeApply edit the internal list and refresh the whole view,
 * and addApply skips a user whose id is already listed. Accept clicks map the button's position
 * tag back to the application and go to the OnAcceptClickListener. Avatar clicks open the
 * applicant's home page.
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

import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.GuardView;
import com.jalnorex.common.custom.MyRadioButton;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveApplyDataBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 主播端接受连麦申请
 */

public class LiveLinkRequestMicAdapter extends RecyclerView.Adapter<LiveLinkRequestMicAdapter.RequestMicViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts empty and changes only through addApply and removeApply; the positions stored in row
     * tags index into this list.
     */
    private List<LiveApplyDataBean> applies = new ArrayList<>();
    private OnAcceptClickListener listener;
    private View.OnClickListener acceptClickListener;
    private View.OnClickListener avatarClickListener;

    public LiveLinkRequestMicAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The position tag comes from the last bind, so the lookup matches only once the list has
        // been redrawn after its last change; both mutators call notifyDataSetChanged, which
        // rebinds every row.
        acceptClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    if (listener != null) {
                        listener.onAcceptClick(applies.get((int) tag));
                    }
                }
            }
        };

        // The avatar carries the whole application as its tag, and the home page opened is that of
        // the application's user id.
        avatarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    LiveApplyDataBean bean = (LiveApplyDataBean) tag;
                    RouteNavigator.openUserHome(context, bean.getUserBean().getId());
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return applies.size();
    }

    public void setListener(OnAcceptClickListener listener) {
        this.listener = listener;
    }

    /**
     * 添加新的连麦申请，同一用户已在列表中时不重复添加
     */
    public void addApply(LiveApplyDataBean bean) {
        // A second application from the same user id is ignored, so the first keeps its place in
        // the order; the list is refreshed either way.
        if (findApplyById(bean.getUserBean().getId()) == null) {
            applies.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * 移除连麦申请
     */
    public void removeApply(LiveApplyDataBean bean) {
        // Removal matches the bean by equals; a bean that is not in the list leaves it unchanged
        // and only causes a redraw.
        applies.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * Only logs; the row is filled by the payload overload.
     */
    @Override
    public void onBindViewHolder(@NonNull RequestMicViewHolder holder, int position) {
        DebugLog.logError("LiveLinkRequestMicAdapter", "onBindViewHolder");
    }

    @Override
    public void onBindViewHolder(@NonNull RequestMicViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation calls the two-argument onBindViewHolder, so each bind logs both
        // messages before the row is filled.
        super.onBindViewHolder(holder, position, payloads);
        DebugLog.logError("LiveLinkRequestMicAdapter", "onBindViewHolder2");
        Object object = null;
        if (payloads.size() > 0) {
            object = payloads.get(0);
        }
        holder.bind(applies.get(position), position, object);
    }

    /**
     * 根据用户ID判断是不是已经申请过连麦了
     */
    private LiveApplyDataBean findApplyById(String userId) {
        for (LiveApplyDataBean bean : applies) {
            if (bean.getUserBean().getId().equals(userId)) {
                return bean;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RequestMicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DebugLog.logError("LiveLinkRequestMicAdapter", "onCreateViewHolder");
        return new RequestMicViewHolder(inflater.inflate(R.layout.item_live_link_mic_request, parent, false));
    }

    class RequestMicViewHolder extends RecyclerView.ViewHolder {
        private FrameAvatar avatar;
        private TextView nameView;
        private ImageView sexView;
        private GradeView levelView;
        private GuardView guardView;
        private MyRadioButton acceptButton;
        private TextView orderView;
        private ImageView voiceView;
        private ImageView videoView;

        /**
         * Listeners are attached once per holder and find their row through the tags set in bind.
         */
        public RequestMicViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level);
            guardView = itemView.findViewById(R.id.guard_level);
            acceptButton = itemView.findViewById(R.id.btn_accept);
            orderView = itemView.findViewById(R.id.order);
            voiceView = itemView.findViewById(R.id.voice);
            videoView = itemView.findViewById(R.id.video);
            acceptButton.setOnClickListener(acceptClickListener);
            acceptButton.setVisibility(View.VISIBLE);
            avatar.setOnClickListener(avatarClickListener);
            orderView.setVisibility(View.VISIBLE);
        }

        void bind(LiveApplyDataBean bean, int position, Object payload) {
            UserBean ub = bean.getUserBean();
            acceptButton.setTag(position);
            avatar.setTag(bean);
            sexView.setImageResource(SexIconUtils.getSexIcon(ub.getSex()));
            nameView.setText(ub.getUserNiceName());
            if (ub.getGuardLevel() > 0) {
                guardView.setVisibility(View.VISIBLE);
                guardView.setLevel(ub.getGuardLevel());
            } else {
                guardView.setVisibility(View.GONE);
            }
            avatar.setGuardLevel(ub.getGuardLevel());
            avatar.setAvatarAndFrame(ub.getAvatar(), ub.getHeader_frame() != null ? ub.getHeader_frame().getThumb() : "");
            // One-based order, e.g. position 2 shows 3.
            orderView.setText(MessageFormat.format("{0}", position + 1));
            // The type "mic" shows only the voice icon; any other value, null included, shows only
            // the video icon.
            if ("mic".equals(bean.getType())) {
                voiceView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
            } else {
                voiceView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
            }
            levelView.setUserGrade(ub.getLevel());
        }
    }

    public interface OnAcceptClickListener {
        void onAcceptClick(LiveApplyDataBean bean);
    }
}
