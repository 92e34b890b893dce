/*
 * Shows a live room contribution ranking in a RecyclerView. replaceData splits each incoming list:
 * the first three entries go to topList and are drawn by one HeadHolder at adapter position 0, and
 * the rest go to the inherited data list as ItemHolder rows from position 1. Every row position is
 * therefore one more than its data index, and updateAttention, addData and the bind path all apply
 * that offset. All binding runs in the payload overload of onBindViewHolder, where a non-null
 * payload refreshes only tags, visibility and follow state. Avatar and row taps go to the
 * inherited listener, and follow taps send setAttention for the tapped entry's uid.
 */
package com.jalnorex.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.MyRadioButton;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveContributeListBean;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间-贡献排行榜
 */

public class ContributeListAdapter extends RefreshAdapter<LiveContributeListBean> {

    /**
     * Holds at most three leading entries and is filled only by replaceData. While it is empty,
     * getItemCount reports zero rows even if data holds entries.
     */
    private final List<LiveContributeListBean> topList;
    /**
     * Created on the first request for view type 0 and returned again on every later request, so
     * the header is always this one holder.
     */
    private HeadHolder headHolder;

    /**
     * rankType and mode together pick the votes icon: the coin icon only when rankType is not 0
     * and mode is 1, the diamond otherwise. Mode 2 also switches levels to the anchor grade and
     * lets entries with list_invisible set still be clicked.
     */
    private final int rankType;
    private final int mode;

    /**
     * Prefix for the debug logs below; it is joined to each message with no separator.
     */
    private final String logTag = ContributeListAdapter.class.getCanonicalName();

    /**
     * Starts with an empty topList, so the adapter shows nothing until replaceData is called with
     * at least one entry.
     */
    public ContributeListAdapter(Context context, int rankType,int mode,boolean audience) {
        super(context);
        this.mode = mode;
        this.rankType = rankType;
        topList = new ArrayList<>();
    }

    /**
     * The three listeners are built once and shared by every holder; each works only from the tag
     * of the tapped view, not from holder state.
     */
    private final View.OnClickListener itemClickListener = v -> onItemClick(v);
    private final View.OnClickListener topFollowClickListener = v -> onTopFollowClick(v);
    private final View.OnClickListener listFollowClickListener = v -> onListFollowClick(v);

    /**
     * Tags come from the header avatars or from each row's itemView, and both hold a
     * LiveContributeListBean. An entry with list_invisible set is passed on only in mode 2. The
     * index argument is always 0, so a receiver cannot learn the row from it.
     */
    private void onItemClick(View v) {
        Object tag = v.getTag();
        if (tag != null) {
            if (listener!=null){
                LiveContributeListBean bean = (LiveContributeListBean) tag;
                if (!bean.isList_invisible()||mode==2){
                    listener.onItemClick((LiveContributeListBean)tag,0);
                }
            }
        }
        // Logged on every tap, including taps with no tag or no listener.
        LogUtils.e("rank-->"+tag+","+listener);
    }

    private void onTopFollowClick(View v) {
        // Does nothing when the inherited allowClick check fails.
        if (!allowClick()) {
            return;
        }
        // Header follow buttons carry the bean itself as their tag, set in bindTop. The request
        // has a null callback, so the button changes only when updateAttention or a full rebind
        // updates the bean.
        Object tag = v.getTag();
        if (tag != null) {
            CommonHttpUtil.setAttention(((LiveContributeListBean) tag).getUid(), null);
        }
    }

    private void onListFollowClick(View v) {
        if (!allowClick()) {
            return;
        }
        // Row follow buttons carry an Integer data index rather than a bean. ItemHolder.bind sets
        // it after the header offset is already removed, so it indexes data directly.
        Object tag = v.getTag();
        if (tag != null) {
            int position = (int) tag;
            CommonHttpUtil.setAttention(data.get(position).getUid(), null);
        }
    }

    /**
     * Sets the follow flag on the entry with this uid and redraws only that item with a payload,
     * so its holder refreshes the follow button without reloading the avatar. An empty uid, or a
     * uid that matches no entry, redraws nothing.
     */
    public void updateAttention(String uid, int isAttention) {
        if (!TextUtils.isEmpty(uid)) {
            boolean needUpdate = false;
            for (LiveContributeListBean bean : topList) {
                if (bean != null && uid.equals(bean.getUid())) {
                    bean.setAttention(isAttention);
                    needUpdate = true;
                    break;
                }
            }
            if (needUpdate) {
                // A match among the top three redraws the whole header at position 0. The search
                // stops at the first match, so a uid in both lists is updated only in topList.
                notifyItemChanged(0, "payload");
                return;
            }

            // Example: a match at data index 2 notifies position 3, the row showing rank 6.
            for (int i = 0, len = data.size(); i < len; i++) {
                LiveContributeListBean bean = data.get(i);
                if (bean != null && uid.equals(bean.getUid())) {
                    bean.setAttention(isAttention);
                    // the head item takes position 0
                    notifyItemChanged(i + 1, "payload");
                    return;
                }
            }
        }
    }

    @Override
    public void clearData() {
        // topList is cleared along with data so that getItemCount drops to zero instead of still
        // counting the header.
        topList.clear();
        super.clearData();
    }

    @Override
    public int getItemCount() {
        // Counts the header plus one row per data entry. Example: replaceData with 10 entries
        // leaves 3 in topList and 7 in data, giving 8 items.
        if (data != null && topList.size() > 0) {
            LogUtils.e(logTag+"getItemCount ="+(data.size() + 1));
            return data.size() + 1;
        } else{
            return 0;
        }
    }

    @Override
    public void addData(List<LiveContributeListBean> list) {
        // New entries go only to the rows, never to the header, and are announced from data.size()
        // + 1, the first position after the current last row. Example: with 5 rows, 2 new entries
        // land at positions 6 and 7. A null or empty list, or a null recyclerView, adds nothing.
        if (recyclerView != null && data != null && list != null && list.size() > 0) {
            int index = data.size() + 1;
            data.addAll(list);
            notifyItemRangeInserted(index, list.size());
        }
    }

    @Override
    public void replaceData(List<LiveContributeListBean> list) {
        // Rebuilds the header from the first three entries in rank order and hands the rest to
        // RefreshAdapter. Example: 5 entries put 2 rows in data, ranked 4 and 5, while 2 entries
        // leave data empty and the header's third slot shows its no-data group. The list must not
        // be null, since size() is called on it.
        topList.clear();
        int size = list.size();
        if (size > 0) {
            topList.add(list.get(0));
        }
        if (size > 1) {
            topList.add(list.get(1));
        }
        if (size > 2) {
            topList.add(list.get(2));
        }
        super.replaceData(size <= 3 ? new ArrayList<>() : list.subList(3, list.size()));
    }

    /**
     * Left empty because all binding is done in the payload overload below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.e(logTag+"onBindViewHolder");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.e(logTag+"onCreateViewHolder");
        // View type 0 is the header, as given by getItemViewType.
        if (viewType == 0) {
            if (headHolder == null) {
                headHolder = new HeadHolder(inflater.inflate(R.layout.item_contribute_list_head, parent, false));
            }
            return headHolder;
        } else {
            return new ItemHolder(inflater.inflate(R.layout.item_contribute_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        LogUtils.e(logTag+"onBindViewHolderTwo");
        // Only the first payload is read. updateAttention sends "payload", which makes the holders
        // skip the full rebind and refresh only tags, visibility and the follow button. Rows
        // receive position - 1 as their data index.
        Object partialPayload = payloads.size() > 0 ? payloads.get(0) : null;
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(data.get(position - 1), position - 1, partialPayload);
        } else {
            ((HeadHolder) holder).bindTop(partialPayload);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; every other position is a ranked row.
        return position == 0 ? 0 : 1;
    }

    /**
     * Draws the three top contributors. Slot n shows topList entry n - 1, and a slot with no entry
     * shows its no-data group.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        FrameAvatar avatar1;
        FrameAvatar avatar2;
        FrameAvatar avatar3;
        TextView name1;
        TextView name2;
        TextView name3;
        TextView votes1;
        TextView votes2;
        TextView votes3;
        ImageView sex1;
        ImageView sex2;
        ImageView sex3;
        GradeView level1;
        GradeView level2;
        GradeView level3;
        MyRadioButton follow1;
        MyRadioButton follow2;
        MyRadioButton follow3;
        Group group1;
        Group group2;
        Group group3;
        Group noDataGroup1;
        Group noDataGroup2;
        Group noDataGroup3;

        /**
         * Sets ring width, colors and oval shape on the three avatars and wires the avatar and
         * follow taps. It picks the votes icon once, because rankType and mode are final.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public HeadHolder(View itemView) {
            super(itemView);
            avatar1 = itemView.findViewById(R.id.avatar_1);
            avatar2 = itemView.findViewById(R.id.avatar_2);
            avatar3 = itemView.findViewById(R.id.avatar_3);

            avatar1.setRoundeWidth(DensityUtils.dp2px(2));
            avatar2.setRoundeWidth(DensityUtils.dp2px(2));
            avatar3.setRoundeWidth(DensityUtils.dp2px(2));

            avatar1.setRoundedColor(R.color.color_king);
            avatar2.setRoundedColor(R.color.color_purpel);
            avatar3.setRoundedColor(R.color.color_red);

            avatar1.setOnClickListener(itemClickListener);
            avatar2.setOnClickListener(itemClickListener);
            avatar3.setOnClickListener(itemClickListener);
            name1 = itemView.findViewById(R.id.name_1);
            name2 = itemView.findViewById(R.id.name_2);
            name3 = itemView.findViewById(R.id.name_3);
            votes1 = itemView.findViewById(R.id.votes_1);
            votes2 = itemView.findViewById(R.id.votes_2);
            votes3 = itemView.findViewById(R.id.votes_3);
            sex1 = itemView.findViewById(R.id.sex_1);
            sex2 = itemView.findViewById(R.id.sex_2);
            sex3 = itemView.findViewById(R.id.sex_3);
            level1 = itemView.findViewById(R.id.level_1);
            level2 = itemView.findViewById(R.id.level_2);
            level3 = itemView.findViewById(R.id.level_3);
            follow1 = itemView.findViewById(R.id.btn_follow_1);
            follow2 = itemView.findViewById(R.id.btn_follow_2);
            follow3 = itemView.findViewById(R.id.btn_follow_3);
            follow1.setOnClickListener(topFollowClickListener);
            follow2.setOnClickListener(topFollowClickListener);
            follow3.setOnClickListener(topFollowClickListener);
            group1 = itemView.findViewById(R.id.item_group_1);
            group2 = itemView.findViewById(R.id.item_group_2);
            group3 = itemView.findViewById(R.id.item_group_3);
            noDataGroup1 = itemView.findViewById(R.id.item_group_no_data_1);
            noDataGroup2 = itemView.findViewById(R.id.item_group_no_data_2);
            noDataGroup3 = itemView.findViewById(R.id.item_group_no_data_3);

            avatar1.setRoundeOval(true);
            avatar2.setRoundeOval(true);
            avatar3.setRoundeOval(true);

            if (rankType != 0 && mode==1){
                votes1.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.rank_coin),null,null,null);
                votes2.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.rank_coin),null,null,null);
                votes3.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.rank_coin),null,null,null);
            }else{
                votes1.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_diamond_draw),null,null,null);
                votes2.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_diamond_draw),null,null,null);
                votes3.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_diamond_draw),null,null,null);
            }
        }

        /**
         * Runs on every bind: it sets visibility for each slot, then fills each slot that has an
         * entry. The visibility loop touches only the group, sex and level entries of each views
         * row. The follow buttons get their visibility in the per-slot blocks below.
         */
        void bindTop(Object partialPayload) {
            View[] groups = {noDataGroup1, noDataGroup2, noDataGroup3};
            View[][] views = {{group1, sex1, level1, follow1}, {group2, sex2, level2, follow2}, {group3, sex3, level3, follow3}};
            int size = 0;
            if (topList == null || topList.size() == 0) {
                for (int i = 0; i < 3; i++) {
                    View emptyGroup = groups[i];
                    emptyGroup.setVisibility(View.VISIBLE);
                    for (int j = 0; j < 3; j++) {
                        views[i][j].setVisibility(View.GONE);
                    }
                }
            } else {
                // Example: with two entries, slots 1 and 2 show group, sex and level and hide
                // their no-data groups, while slot 3 shows only its no-data group.
                size = topList.size();
                for (int i = 0; i < 3; i++) {
                    View emptyGroup = groups[i];
                    if (i < size) {
                        emptyGroup.setVisibility(View.GONE);
                    } else {
                        emptyGroup.setVisibility(View.VISIBLE);
                    }
                    for (int j = 0; j < 3; j++) {
                        if (i < size) {
                            views[i][j].setVisibility(View.VISIBLE);
                        } else {
                            views[i][j].setVisibility(View.GONE);
                        }
                    }
                }
            }
            if (size > 0) {
                LiveContributeListBean bean = topList.get(0);
                // Tags are set on payload binds too, so taps always reach the current bean.
                avatar1.setTag(bean);
                // Full content is drawn only when there is no payload. The frame falls back to an
                // empty string when the bean has no header frame.
                if (partialPayload == null) {
                    avatar1.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame()!=null?bean.getHeader_frame().getThumb():"");
                    avatar1.setSignLayout(20, 20, 0);
                    avatar1.setSign(bean.getIdentity());
                    name1.setText(bean.getUserNiceName());
                    votes1.setText(FormatUtil.concat(bean.getTotalCoinFormat()));
                    sex1.setImageResource(SexIconUtils.getSexIcon( bean.getSex()));
                    // Mode 2 shows the anchor grade; any other mode shows the user grade.
                    if (mode==2){
                        level1.setLiveGrade(bean.getLevelAnchor());
                    }else{
                        level1.setUserGrade(bean.getLevel());
                    }

                }
                follow1.setTag(bean);
                // An entry with list_invisible set loses sex, level and follow. Since this holder
                // is reused, a later bind shows them again once the flag clears.
                if (bean.isList_invisible()){
                    sex1.setVisibility(View.GONE);
                    level1.setVisibility(View.GONE);
                    follow1.setVisibility(View.GONE);
                }else {
                    sex1.setVisibility(View.VISIBLE);
                    level1.setVisibility(View.VISIBLE);
                    //  1标识已关注，0未关注
                    if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                        // No follow button is shown on the signed-in user's own entry.
                        follow1.setVisibility(View.GONE);
                    } else {
                        // Attention 1 shows a gray, unclickable following state; any other value
                        // shows a clickable follow button.
                        if (bean.getAttention() == 1) {
                            follow1.setBackgroundResource(R.drawable.bg_default_gray);
                            follow1.setTextColor(Color.parseColor("#ffffe4f5"));
                            follow1.setText(StringResources.getString(R.string.following));
                            follow1.setClickable(false);
                        } else {
                            follow1.setBackgroundResource(R.drawable.bg_default_shape);
                            follow1.setTextColor(Color.WHITE);
                            follow1.setText(StringResources.getString(R.string.follow));
                            follow1.setClickable(true);
                        }
                        follow1.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Slots 2 and 3 repeat slot 1's steps for topList entries 1 and 2.
            if (size > 1) {
                LiveContributeListBean bean = topList.get(1);
                avatar2.setTag(bean);
                if (partialPayload == null) {
                    avatar2.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame()!=null?bean.getHeader_frame().getThumb():"");
                    avatar2.setSignLayout(20, 20, 0);
                    avatar2.setSign(bean.getIdentity());
                    name2.setText(bean.getUserNiceName());
                    votes2.setText(FormatUtil.concat(bean.getTotalCoinFormat()));
                    sex2.setImageResource(SexIconUtils.getSexIcon( bean.getSex()));
                    if (mode==2){
                        level2.setLiveGrade(bean.getLevelAnchor());
                    }else{
                        level2.setUserGrade(bean.getLevel());
                    }
                }
                follow2.setTag(bean);
                if (bean.isList_invisible()){
                    sex2.setVisibility(View.GONE);
                    level2.setVisibility(View.GONE);
                    follow2.setVisibility(View.GONE);
                }else {
                    sex2.setVisibility(View.VISIBLE);
                    level2.setVisibility(View.VISIBLE);
                    if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                        follow2.setVisibility(View.GONE);
                    } else {
                        if (bean.getAttention() == 1) {
                            follow2.setBackgroundResource(R.drawable.bg_default_gray);
                            follow2.setTextColor(Color.parseColor("#ffffe4f5"));
                            follow2.setText(StringResources.getString(R.string.following));
                            follow2.setClickable(false);
                        } else {
                            follow2.setBackgroundResource(R.drawable.bg_default_shape);
                            follow2.setTextColor(Color.WHITE);
                            follow2.setText(StringResources.getString(R.string.follow));
                            follow2.setClickable(true);
                        }
                        follow2.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (size > 2) {
                LiveContributeListBean bean = topList.get(2);
                avatar3.setTag(bean);
                if (partialPayload == null) {
                    avatar3.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame()!=null?bean.getHeader_frame().getThumb():"");
                    avatar3.setSignLayout(20, 20, 0);
                    avatar3.setSign(bean.getIdentity());
                    name3.setText(bean.getUserNiceName());
                    votes3.setText(FormatUtil.concat(bean.getTotalCoinFormat()));
                    sex3.setImageResource(SexIconUtils.getSexIcon( bean.getSex()));
                    if (mode==2){
                        level3.setLiveGrade(bean.getLevelAnchor());
                    }else{
                        level3.setUserGrade(bean.getLevel());
                    }
                }
                follow3.setTag(bean);
                if (bean.isList_invisible()){
                    sex3.setVisibility(View.GONE);
                    level3.setVisibility(View.GONE);
                    follow3.setVisibility(View.GONE);
                }else {
                    sex3.setVisibility(View.VISIBLE);
                    level3.setVisibility(View.VISIBLE);
                    if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                        follow3.setVisibility(View.GONE);
                    } else {
                        if (bean.getAttention() == 1) {
                            follow3.setBackgroundResource(R.drawable.bg_default_gray);
                            follow3.setTextColor(Color.parseColor("#ffffe4f5"));
                            follow3.setText(StringResources.getString(R.string.following));
                            follow3.setClickable(false);
                        } else {
                            follow3.setBackgroundResource(R.drawable.bg_default_shape);
                            follow3.setTextColor(Color.WHITE);
                            follow3.setText(StringResources.getString(R.string.follow));
                            follow3.setClickable(true);
                        }
                        follow3.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * One ranked row below the header. Its follow button carries the data index, and its itemView
     * carries the bean.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        TextView orderView;
        FrameAvatar avatarView;
        TextView nameView;
        TextView votesView;
        ImageView sexView;
        GradeView levelView;
        MyRadioButton followButton;

        @SuppressLint("UseCompatLoadingForDrawables")
        public ItemHolder(View itemView) {
            super(itemView);
            LinearLayout ll_name = itemView.findViewById(R.id.ll_name);
            orderView = itemView.findViewById(R.id.tv_order);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            votesView = itemView.findViewById(R.id.votes);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level);
            ImageView signView = itemView.findViewById(R.id.img_sign);
            followButton = itemView.findViewById(R.id.btn_follow);
            followButton.setOnClickListener(listFollowClickListener);
            itemView.setOnClickListener(itemClickListener);
            // The votes icon is chosen by the same rankType and mode rule as in the header.
            if (rankType != 0 && mode==1){
                votesView.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.rank_coin),null,null,null);
            }else{
                votesView.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_diamond_draw),null,null,null);
            }
        }

        /**
         * position is the data index, already shifted by the header.
         */
        void bind(LiveContributeListBean bean, int position, Object partialPayload) {
            itemView.setTag(bean);
            if (partialPayload == null) {
                // Ranks start at 4 because the first three are in the header: data index 0 shows
                // 4, and index 5 shows 9.
                orderView.setText(String.valueOf(position + 4));
                avatarView.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame()!=null?bean.getHeader_frame().getThumb():"");
                avatarView.setSignLayout(20, 20,5);
                avatarView.setSign(bean.getIdentity());
                nameView.setText(bean.getUserNiceName());
                votesView.setVisibility(View.VISIBLE);
                votesView.setText(FormatUtil.concat(bean.getTotalCoinFormat()));
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                if (mode==2){
                    levelView.setLiveGrade(bean.getLevelAnchor());
                }else{
                    levelView.setUserGrade(bean.getLevel());
                }

            }
            // An entry with list_invisible set loses sex, level and follow button; the follow tag
            // is set only for visible entries.
            if (bean.isList_invisible()){
                sexView.setVisibility(View.GONE);
                levelView.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
            }else {
                sexView.setVisibility(View.VISIBLE);
                levelView.setVisibility(View.VISIBLE);
                followButton.setTag(position);
                if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                    //  1标识已关注，0未关注
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                    // Same follow rule as the header: 1 shows an unclickable following state, any
                    // other value shows a clickable follow button.
                    if (bean.getAttention() == 1) {
                        followButton.setBackgroundResource(R.drawable.bg_default_gray);
                        followButton.setTextColor(Color.parseColor("#ffffe4f5"));
                        followButton.setText(StringResources.getString(R.string.following));
                        followButton.setClickable(false);
                    } else {
                        followButton.setBackgroundResource(R.drawable.bg_default_shape);
                        followButton.setTextColor(Color.WHITE);
                        followButton.setText(StringResources.getString(R.string.follow));
                        followButton.setClickable(true);
                    }
                }
            }
        }
    }


}
