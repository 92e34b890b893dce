/*
 * Lists the users shown on a live-end screen in one of two layouts, chosen once by the
 * constructor's type. Type 0 builds rank rows with an order number and a chat button; any other
 * type builds fan rows with a follow button. Binding takes the first payload if there is one:
 * without a payload the whole row is filled, and with one only the tags and the button are
 * refreshed. The rank button opens a conversation and, through its callback, marks every matching
 * user as chatted and refreshes the list. The fan button calls setAttention and hides itself when
 * the result is 1. Tapping a row opens that user's home page through the bean stored on
 * rootLayout.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.MyRadioButton;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveContributeListBean;
import com.jalnorex.live.utils.ChatUtils;

import java.util.List;

import kotlin.Unit;

public class LiveEndGifFanListAdapter extends RefreshAdapter<LiveContributeListBean> {

    private View.OnClickListener itemClickListener;
    private View.OnClickListener followClickListener;
    /**
     * Fixed at construction, this picks both the holder class made and the cast used when binding,
     * for every row.
     */
    private int type;

    public LiveEndGifFanListAdapter(Context context, int type) {
        super(context);
        this.type = type;

        followClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when allowClick() returns false.
                if (!allowClick()) return;
                Object tag = v.getTag();
                if (tag == null) return;
                // The tag is the adapter position stored by bind, and it is used to read the bean
                // from data.
                int position = (int) tag;
                LiveContributeListBean bean = data.get(position);
                if (bean != null) {
                    // The conversation is opened with the flag getIsprivate() == 1, and the
                    // callback marks this user through markFollowed.
                    ChatUtils.openConversationWithOptions(
                            LiveEndGifFanListAdapter.this.context,
                            bean.getUid(),
                            bean.getUserNiceName(),
                            bean.getIsprivate() == 1,
                            () -> {
                                markFollowed(bean.getUid());
                                return Unit.INSTANCE;
                            }
                    );
                }
            }

        };

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // rootLayout's tag holds the bean, so the instanceof check also rules out a
                // missing tag.
                if (tag instanceof LiveContributeListBean) {
                    LiveContributeListBean bean = (LiveContributeListBean) tag;
                    if (bean != null) {
                        RouteNavigator.openUserHome(LiveEndGifFanListAdapter.this.context, bean.getUid());
                    }
                }
            }
        };

        StringResources.getString(R.string.follow);
        StringResources.getString(R.string.following);
    }

    /**
     * Every entry with the given uid is set, not only the first; a null or empty data list or an
     * empty uid does nothing.
     */
    private void markFollowed(String uid) {
        // 将数据源中该用户的私聊状态置为1并刷新
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(uid)) {
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getUid()) && data.get(i).getUid().equals(uid)) {
                    data.get(i).setIsprivate(1);
                }
            }

            // notifyDataSetChanged sends no payload, so each row is fully rebound and picks up the
            // new icon.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * This override is empty because the payload version below does all the binding, and
     * RecyclerView calls that version.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object diffPartial = null;
        // Only the first payload is used; if any payload is present, the full rebind is skipped.
        if (payloads.size() > 0) {
            diffPartial = payloads.get(0);
        }
        // The cast relies on onCreateViewHolder having made the holder class that matches the same
        // type.
        if (type == 0) {
            ((RankViewHolder) holder).bind(data.get(position), position, diffPartial);
        } else {
            ((FanViewHolder) holder).bind(data.get(position), position, diffPartial);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type == 0) {
            return new RankViewHolder(inflater.inflate(R.layout.item_gift_rank, parent, false));
        } else {
            return new FanViewHolder(inflater.inflate(R.layout.item_add_fans, parent, false));
        }
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView orderView;
        FrameAvatar avatarView;
        TextView nameView;
        TextView votesView;
        ImageView sexView;
        GradeView gradeView;
        MyRadioButton followButton;

        public RankViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            orderView = itemView.findViewById(R.id.order);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            votesView = itemView.findViewById(R.id.votes);
            sexView = itemView.findViewById(R.id.sex);
            gradeView = itemView.findViewById(R.id.level);
            followButton = itemView.findViewById(R.id.btn_follow);
            ImageView imgSign = itemView.findViewById(R.id.img_sign);

            followButton.setOnClickListener(followClickListener);

            rootLayout.setOnClickListener(itemClickListener);
        }

        void bind(LiveContributeListBean bean, int position, Object diffPartial) {
            // Without a payload every field is filled; with one, only the tags and the button
            // below are updated.
            if (diffPartial == null) {
                itemView.setTag(bean);
                // The order shown is 1-based, so position 0 shows "1".
                orderView.setText(String.valueOf(position + 1));
                avatarView.setAvatarAndFrame(bean.getAvatarThumb(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                avatarView.setSignLayout(20, 20, 0);
                avatarView.setSign(bean.getIdentityicon());
                nameView.setText(bean.getUserNiceName());
                votesView.setText(bean.getTotalCoinFormat());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                gradeView.setUserGrade(bean.getLevel());
            }

            // The position is stored on the button so followClickListener can find the bean.
            followButton.setTag(position); // 点击位置
            rootLayout.setTag(bean);

            // For the signed-in user's own row the button is hidden but still takes up space; fan
            // rows use GONE instead.
            if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                // isPrivate is true while getIsprivate() is not 1, which shows the start-chat
                // icon. Once markFollowed sets the value to 1, the next bind shows the other icon.
                boolean isPrivate = bean.getIsprivate() != 1;
                Drawable drawable;
                if (isPrivate) {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.near_start_chat);// 私聊
                } else {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.icon_privite_chat);
                }
                followButton.setBackground(drawable);
            }
        }
    }

    class FanViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        FrameAvatar avatarView;
        TextView nameView;
        TextView votesView;
        ImageView sexView;
        GradeView gradeView;
        MyRadioButton followButton;

        public FanViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            votesView = itemView.findViewById(R.id.votes);
            sexView = itemView.findViewById(R.id.sex);
            gradeView = itemView.findViewById(R.id.level);
            ImageView imgSign = itemView.findViewById(R.id.img_sign);
            followButton = itemView.findViewById(R.id.btn_follow);
            // Each fan holder has its own listener, so the result callback hides or shows this
            // holder's button.
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!allowClick()) return;
                    Object tag = v.getTag();
                    if (tag == null) return;
                    int position = (int) tag;
                    LiveContributeListBean bean = data.get(position);
                    // The returned value is stored on the bean, so a later bind keeps the same
                    // visibility. A result of 1 hides the button and any other value shows it.
                    CommonHttpUtil.setAttention(bean.getUid(), new ResultCallback2<Integer>() {
                        @Override
                        public void onResult(Integer integer) {
                            bean.setAttention(integer);
                            if (integer == 1) {
                                followButton.setVisibility(View.GONE);
                            } else {
                                followButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });

            rootLayout.setOnClickListener(itemClickListener);
        }

        void bind(LiveContributeListBean bean, int position, Object diffPartial) {
            if (diffPartial == null) {
                itemView.setTag(bean);
                avatarView.setAvatarAndFrame(bean.getAvatarThumb(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                avatarView.setSignLayout(20, 20, 0);
                avatarView.setSign(bean.getIdentityicon());
                nameView.setText(bean.getUserNiceName());
                votesView.setText(bean.getTotalCoinFormat());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                gradeView.setUserGrade(bean.getLevel());
            }

            followButton.setTag(position); // 点击位置
            rootLayout.setTag(bean);

            // The own row never shows the button. Other rows show it unless getAttention() is 1,
            // so the first setVisibility call can be overridden by the check below.
            if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                if (bean.getAttention() == 1) {
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
