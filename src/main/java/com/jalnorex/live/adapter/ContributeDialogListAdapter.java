/*
 * Shows a contribution ranking as a RecyclerView list whose first row is a header holding the top
 * three entries, with one row per remaining entry below it. replaceData splits the incoming list:
 * up to three leading entries go into topThree and the rest become the base adapter's data.
 * Adapter position 0 maps to the header, and position n ≥ 1 maps to data index n−1. Both holders
 * share one click listener that reads the entry stored in the clicked view's tag. The heartMode
 * and rankType values fixed at construction pick the icon and the value shown on each row.
 */
package com.jalnorex.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveContributeListBean;

import java.util.ArrayList;
import java.util.List;

public class ContributeDialogListAdapter extends RefreshAdapter<LiveContributeListBean> {

    private final String TAG = ContributeDialogListAdapter.class.getCanonicalName();
    /**
     * Holds at most three entries, the ranks shown in the header; data holds everything from the
     * fourth rank on.
     */
    private final List<LiveContributeListBean> topThree;
    /**
     * Shared by the three header slots and every list row; it works only because each bind stores
     * the row's bean as the view tag.
     */
    private final View.OnClickListener itemClickListener;
    /**
     * Cached so onCreateViewHolder hands back the same header holder each time view type 0 is
     * requested.
     */
    private HeadViewHolder headHolder;
    /**
     * A value of 1 switches every row to the heart icon and heart totals, overriding rankType's
     * icon choice.
     */
    private int heartMode;
    /**
     * Outside heart mode, 1 selects the coin icon and any other value the diamond icon; 2 also
     * makes list rows show the anchor grade instead of the user grade.
     */
    private final int rankType;

    public ContributeDialogListAdapter(Context context, int liveStatus, int rankType) {
        this(context, liveStatus, rankType, false, 0);
    }

    public ContributeDialogListAdapter(Context context, int liveStatus, int showType, boolean isAnimStart, int heartMode) {
        super(context);
        this.rankType = showType;
        this.heartMode = heartMode;
        topThree = new ArrayList<>();
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                // A null tag means an empty header slot, because bindTopThree clears all three
                // tags before filling them, so such clicks are ignored.
                if (object != null && listener != null) {
                    LiveContributeListBean bean = (LiveContributeListBean) object;
                    // Entries flagged list_invisible still show in the ranking but do not fire the
                    // item callback.
                    if (!bean.isList_invisible())
                    listener.onItemClick(bean, 0);
                }
                DebugLog.log("rank-->" + object + "," + listener);
            }
        };
    }

    @Override
    public void clearData() {
        // Emptying topThree makes getItemCount return 0, so the header cannot keep showing entries
        // from the previous list.
        topThree.clear();
        super.clearData();
    }

    @Override
    public int getItemCount() {
        // The header row is counted only when there is at least one top entry; e.g. 10 ranked
        // entries give topThree 3 and data 7, so the count is 8. With 1 to 3 entries the count is
        // 1, the header alone.
        if(data != null && topThree.size() > 0){
            DebugLog.logError(TAG,"getItemCount =" + (data.size() + 1));
            return data.size() + 1;
        }
        return 0;
    }

    @Override
    public void addData(List<LiveContributeListBean> loadItems) {
        if (recyclerView == null || data == null || loadItems == null || loadItems.size() <= 0)
            return;
        // Offset by one because the header occupies position 0; with 5 rows already in data, they
        // sit at positions 1..5 and new rows start at 6.
        int positionStart = data.size() + 1;
        data.addAll(loadItems);
        notifyItemRangeInserted(positionStart, loadItems.size());
    }

    // The first three entries are shown in the header, the rest in the list below it.
    @Override
    public void replaceData(List<LiveContributeListBean> dataList) {
        // A null dataList throws here on size().
        topThree.clear();
        int size = dataList.size();
        if (size > 0) {
            topThree.add(dataList.get(0));
        }
        if (size > 1) {
            topThree.add(dataList.get(1));
        }
        if (size > 2) {
            topThree.add(dataList.get(2));
        }
        // With three or fewer entries the list below the header is empty; otherwise it is a
        // subList view of the caller's list starting at the fourth entry.
        if (size > 3) {
            dataList = dataList.subList(3, dataList.size());
        } else {
            dataList = new ArrayList<>();
        }
        super.replaceData(dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DebugLog.logError(TAG,"onBindViewHolder");

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DebugLog.logError(TAG,"onCreateViewHolder");
        if (viewType == 0) {
            if (headHolder == null) {
                headHolder = new HeadViewHolder(inflater.inflate(R.layout.item_contribute_list_head_dialog, parent, false));
            }
            return headHolder;
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_contribute_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        DebugLog.logError(TAG,"onBindViewHolderTwo");

        // Only the first payload is looked at; a non-null one makes the holders refresh tags and
        // visibility but skip reloading avatars and texts.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        if (holder instanceof ContributeDialogListAdapter.ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // Subtracting one skips the header; adapter position 1 binds data index 0, the
            // fourth-ranked entry.
            vh.bindItem(data.get(position - 1), position - 1, payload);
        } else {
            HeadViewHolder vh = (HeadViewHolder) holder;
            vh.bindTopThree(payload);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a list row; onCreateViewHolder inflates a layout based
        // on this value.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        /**
         * Slot 1 has no data group or no-data placeholder, so only slots 2 and 3 can switch to an
         * empty state.
         */
        View noData2, noData3, item1View, item2View, item3View;
        FrameAvatar avatar1, avatar2, avatar3;
        FrameLayout  avatarBg1, avatarBg2, avatarBg3;
        TextView name1, name2, name3, votes1, votes2, votes3;
        View dataGroup2, dataGroup3;

        @SuppressLint("UseCompatLoadingForDrawables")
        public HeadViewHolder(View itemView) {
            super(itemView);
            item1View = itemView.findViewById(R.id.item_1);
            item2View = itemView.findViewById(R.id.item_2);
            item3View = itemView.findViewById(R.id.item_3);

            item1View.setOnClickListener(itemClickListener);
            item2View.setOnClickListener(itemClickListener);
            item3View.setOnClickListener(itemClickListener);

            avatar1 = itemView.findViewById(R.id.avatar_1);
            avatar2 = itemView.findViewById(R.id.avatar_2);
            avatar3 = itemView.findViewById(R.id.avatar_3);

            avatarBg1 = itemView.findViewById(R.id.avatar_bg_1);
            avatarBg2 = itemView.findViewById(R.id.avatar_bg_2);
            avatarBg3 = itemView.findViewById(R.id.avatar_bg_3);

            name1 = itemView.findViewById(R.id.name_1);
            name2 = itemView.findViewById(R.id.name_2);
            name3 = itemView.findViewById(R.id.name_3);

            votes1 = itemView.findViewById(R.id.votes_1);
            votes2 = itemView.findViewById(R.id.votes_2);
            votes3 = itemView.findViewById(R.id.votes_3);

            dataGroup2 = itemView.findViewById(R.id.data_group_2);
            dataGroup3 = itemView.findViewById(R.id.data_group_3);
            noData2 = itemView.findViewById(R.id.no_data_2);
            noData3 = itemView.findViewById(R.id.no_data_3);
            // The icons are fixed once when the holder is built, so they follow the heartMode and
            // rankType held at that moment.
            if (heartMode == 1){
                votes1.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_live_heart), null, null, null);
                votes2.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_live_heart), null, null, null);
                votes3.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_live_heart), null, null, null);
            } else {
                if (rankType == 1) {
                    votes1.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.rank_coin), null, null, null);
                    votes2.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.rank_coin), null, null, null);
                    votes3.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.rank_coin), null, null, null);
                } else {
                    votes1.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_diamond_draw), null, null, null);
                    votes2.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_diamond_draw), null, null, null);
                    votes3.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_diamond_draw), null, null, null);
                }
            }
        }

        void bindTopThree(Object payload) {
            int size = topThree.size();
            LiveContributeListBean bean;
            // Tags are cleared first so a slot that loses its entry on rebind cannot be clicked
            // with the stale bean.
            item1View.setTag(null);
            item2View.setTag(null);
            item3View.setTag(null);
            if (size > 0) {
                bean = topThree.get(0);
                item1View.setTag(bean);
                // A payload bind only refreshes the tag and the slot visibility, leaving the
                // avatar, name and value as previously drawn.
                if (payload == null) {
                    // Entries with a noble level above 0 get the avatar with its header frame, and
                    // the background ring is hidden; the others get a plain avatar with the ring
                    // shown. A missing header frame falls back to an empty frame URL.
                    if (bean.getNobleLevel() > 0){
                        avatar1.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                        avatarBg1.setVisibility(View.GONE);
                    }else {
                        avatar1.setAvatar(bean.getAvatar());
                        avatarBg1.setVisibility(View.VISIBLE);
                    }
                    name1.setText(bean.getUserNiceName());
                    if (heartMode == 1) {
                        votes1.setText(String.valueOf(bean.getHeartTotal()));
                    } else{
                        // Outside heart mode the preformatted coin total is shown, passed through
                        // FormatUtil.concat.
                        votes1.setText(FormatUtil.concat(bean.getTotalCoinFormat()));
                    }
                }
            } else {
                // With no entries at all, slots 2 and 3 are switched to their placeholders.
                dataGroup2.setVisibility(View.INVISIBLE);
                dataGroup3.setVisibility(View.INVISIBLE);
                noData2.setVisibility(View.VISIBLE);
                noData3.setVisibility(View.VISIBLE);
            }
            if (size > 1) {
                bean = topThree.get(1);
                item2View.setTag(bean);
                if (payload == null) {
                    if (bean.getNobleLevel() > 0){
                        avatar2.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                        avatarBg2.setVisibility(View.GONE);
                    }else {
                        avatar2.setAvatar(bean.getAvatar());
                        avatarBg2.setVisibility(View.VISIBLE);
                    }
                    name2.setText(bean.getUserNiceName());
                    if (heartMode == 1) {
                        votes2.setText(String.valueOf(bean.getHeartTotal()));
                    } else{
                        votes2.setText(FormatUtil.concat(bean.getTotalCoinFormat()));
                    }
                }
                // Visibility is changed only when it differs, so slots that already show data are
                // left alone on repeat binds.
                if (dataGroup2.getVisibility() != View.VISIBLE) {
                    dataGroup2.setVisibility(View.VISIBLE);
                    noData2.setVisibility(View.INVISIBLE);
                }
            } else {
                // With a single top entry this shows the slot-2 placeholder, turning an earlier
                // populated slot back into the empty state.
                if (dataGroup2.getVisibility() == View.VISIBLE) {
                    dataGroup2.setVisibility(View.INVISIBLE);
                    noData2.setVisibility(View.VISIBLE);
                }
            }

            if (size > 2) {
                bean = topThree.get(2);
                item3View.setTag(bean);
                if (payload == null) {
                    if (bean.getNobleLevel() > 0){
                        avatar3.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                        avatarBg3.setVisibility(View.GONE);
                    }else {
                        avatar3.setAvatar(bean.getAvatar());
                        avatarBg3.setVisibility(View.VISIBLE);
                    }
                    name3.setText(bean.getUserNiceName());
                    if (heartMode == 1) {
                        votes3.setText(String.valueOf(bean.getHeartTotal()));
                    } else{
                        votes3.setText(FormatUtil.concat(bean.getTotalCoinFormat()));
                    }
                }
                if (dataGroup3.getVisibility() != View.VISIBLE) {
                    dataGroup3.setVisibility(View.VISIBLE);
                    noData3.setVisibility(View.INVISIBLE);
                }
            } else {
                // Same toggle as slot 2; e.g. with two top entries slot 2 shows data and slot 3
                // shows its placeholder.
                if (dataGroup3.getVisibility() == View.VISIBLE) {
                    dataGroup3.setVisibility(View.INVISIBLE);
                    noData3.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView orderText;
        FrameAvatar avatar;
        TextView nameText;
        TextView votesText;
        ImageView sexIcon;
        GradeView gradeView;

        @SuppressLint("UseCompatLoadingForDrawables")
        public ItemViewHolder(View itemView) {
            super(itemView);
            LinearLayout ll_name = itemView.findViewById(R.id.ll_name);
            orderText = itemView.findViewById(R.id.order);
            avatar =  itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            votesText = itemView.findViewById(R.id.votes);
            sexIcon =itemView.findViewById(R.id.sex);
            gradeView = itemView.findViewById(R.id.level);

            // Clicking anywhere on the row goes through the shared listener with the bean set by
            // bindItem.
            itemView.setOnClickListener(itemClickListener);
            // Both heart-mode branches set the same heart icon; outside heart mode the icon
            // depends on rankType as in the header.
            if (heartMode == 1) {
                if (rankType == 1){
                    votesText.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_live_heart), null, null, null);
                } else {
                    votesText.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_live_heart), null, null, null);
                }
            } else {
                if (rankType == 1) {
                    votesText.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.rank_coin), null, null, null);
                } else{
                    votesText.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_diamond_draw), null, null, null);
                }
            }
        }

        /**
         * Here position is the index into data, not the adapter position.
         */
        void bindItem(LiveContributeListBean bean, int position, Object payload) {
            // Index 0 is the first row under the header and gets a different background from the
            // white used for the rest.
            if (position == 0) {
                itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_main_bottom));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            itemView.setTag(bean);
            if (payload == null) {
                // Ranks 1 to 3 sit in the header, so data index 0 is rank 4: index + 4.
                orderText.setText(String.valueOf(position + 4));
                // Unlike the header slots, list rows always draw the avatar with its frame,
                // whatever the noble level.
                avatar.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() !=  null ? bean.getHeader_frame().getThumb() : "");
                avatar.setSignLayout(20,20,5);
                avatar.setSign(bean.getIdentity());
                nameText.setText(bean.getUserNiceName());
                votesText.setVisibility(View.VISIBLE);
                if (heartMode == 1) {
                    votesText.setText(String.valueOf(bean.getHeartTotal()));
                } else{
                    votesText.setText(FormatUtil.concat(bean.getTotalCoinFormat()));
                }
                sexIcon.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                // A rankType of 2 ranks by anchor level; any other value shows the entry's user
                // level.
                if ( rankType == 2){
                    gradeView.setLiveGrade(bean.getLevelAnchor());
                } else{
                    gradeView.setUserGrade(bean.getLevel());
                }
                // Rows flagged list_invisible hide their sex icon and grade, matching the click
                // listener that ignores them.
                if (bean.isList_invisible()) {
                    sexIcon.setVisibility(View.GONE);
                    gradeView.setVisibility(View.GONE);
                } else {
                    sexIcon.setVisibility(View.VISIBLE);
                    gradeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
