/*
 * Shows a guard ranking as a header row followed by one row per entry in data. getItemCount adds
 * one row for the header whenever data is non-empty, and getItemViewType gives position 0 type 0,
 * which onCreateViewHolder turns into the header layout. onBindViewHolder subtracts one from the
 * adapter position to index data. replaceData sets topUser from the new list before delegating, so
 * the header always reflects the latest full load. addData only appends rows and leaves the header
 * as it was.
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
import com.jalnorex.common.custom.GuardView;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GuardUserBean;

import java.util.List;

public class GuardListAdapter extends RefreshAdapter<GuardUserBean> {

    /**
     * Header entry taken from element 0 of the list last passed to replaceData. It is null when
     * that list was empty, and the header then hides itself.
     */
    private GuardUserBean topUser;

    public GuardListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Example: 5 entries give 6 rows, the header plus five items. With no entries, no header
        // row is produced either.
        return (data != null && data.size() > 0) ? (data.size() + 1) : 0;
    }

    @Override
    public void addData(List<GuardUserBean> list) {
        // Appending is skipped silently for null or empty input, and also while no RecyclerView is
        // held.
        if (recyclerView == null || data == null || list == null || list.size() <= 0) {
            return;
        }
        // The old count already includes the header, so it is the adapter position of the first
        // new row. Example: 5 entries give an old count of 6; appending 3 makes the count 9, and
        // the inserted range is (6, 3).
        int position = getItemCount();
        data.addAll(list);
        notifyItemRangeInserted(position, getItemCount() - position);
    }

    @Override
    public void replaceData(List<GuardUserBean> list) {
        // Cleared first so an empty list cannot leave the header from a previous load on screen.
        this.topUser = null;
        if (list.size() > 0) {
            this.topUser = list.get(0);
        }
        super.replaceData(list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Item rows start at position 1, so position - 1 is the data index. The unshifted position
        // is passed on as the displayed rank, which starts at 1.
        if(holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(data.get(position - 1), position);
        }else {
            ((TopViewHolder) holder).bind(topUser);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 only comes from position 0 in getItemViewType, so this branch builds the single
        // header. Every other position gets a list row.
        if(viewType == 0){
            return new TopViewHolder(inflater.inflate(R.layout.layout_guard_live_top, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_guard, parent, false));

    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 0;
        }
        return 1;
    }

    /**
     * Header row for the top guard. It shows the avatar with a fixed star frame, the nickname and
     * the guard level, and it collapses to GONE when there is no top entry.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {

        // 头像
        FrameAvatar avatarView;
        // 名字
        TextView nameView;
        // 守护等级
        GuardView levelView;
        TextView titleView;
        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.dialog_guard_live_avatar);
            nameView = itemView.findViewById(R.id.dialog_guard_live_name);
            levelView = itemView.findViewById(R.id.dialog_guard_live_level);
            titleView =  itemView.findViewById(R.id.dialog_guard_live_title);
        }

        void bind(final GuardUserBean bean) {
            // Focus is requested before the null check, so it happens even when the header is then
            // hidden.
            titleView.setFocusable(true);
            titleView.requestFocus();
            if(bean == null){
                itemView.setVisibility(View.GONE);
                return;
            }

            itemView.setVisibility(View.VISIBLE);

            // 不是隐形守护
            if(!bean.isList_invisible()){
                // Both branches set the badge visibility, because a recycled header could
                // otherwise keep the state from an invisible guard.
                levelView.setVisibility(View.VISIBLE);
            }else {
                // 隐形守护
                levelView.setVisibility(View.GONE);
            }

            avatarView.setAvatarAndFrame(bean.getAvatar(), null);
            nameView.setText(bean.getUserNiceName());
            // 守护等级
            levelView.setLevel(bean.getGuardLevel());
            // 头像框
            avatarView.setFrame(R.mipmap.icon_guard_star);

        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        // 排名
        ImageView rankIcon;
        TextView rankNumView;

        // 头像
        FrameAvatar avatarView;

        // 名字
        TextView nameView;

        // 守护等级
        GuardView levelView;

        // 贡献
        TextView coinView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.item_guard_rank);
            rankNumView = itemView.findViewById(R.id.item_guard_rank_num);
            avatarView = itemView.findViewById(R.id.item_guard_avatar);
            nameView = itemView.findViewById(R.id.item_guard_name);
            levelView = itemView.findViewById(R.id.item_guard_level);
            coinView = itemView.findViewById(R.id.item_guard_coin);
        }

        void bind(final GuardUserBean bean,int position) {

            // Ranks 1 to 3 show a medal image and hide the number. From rank 4 on, the number text
            // is shown instead: position 5 displays "5".
            if(position > 3){
                rankIcon.setVisibility(View.GONE);
                rankNumView.setVisibility(View.VISIBLE);
                rankNumView.setText(String.valueOf(position));
            }else {
                rankIcon.setVisibility(View.VISIBLE);
                rankNumView.setVisibility(View.GONE);
                if(position == 1){
                    rankIcon.setImageResource(R.mipmap.icon_guard_one);
                }else if(position == 2){
                    rankIcon.setImageResource(R.mipmap.icon_guard_two);
                }else if(position == 3){
                    rankIcon.setImageResource(R.mipmap.icon_guard_three);
                }
            }

            // 不是隐形守护
            if(!bean.isList_invisible()){
                // Both branches reset the avatar level and the badge visibility, because a
                // recycled holder would otherwise keep an earlier row's level. Invisible guards
                // get level 0 on the avatar and no badge.
                levelView.setVisibility(View.VISIBLE);
                avatarView.setGuardLevel(bean.getGuardLevel());
                levelView.setLevel(bean.getGuardLevel());
            }else {
                // 隐形守护
                avatarView.setGuardLevel(0);
                levelView.setVisibility(View.GONE);
            }

            avatarView.setAvatarAndFrame(bean.getAvatar(), null);
            nameView.setText(bean.getUserNiceName());
            coinView.setText(bean.getContribute());
            // A new listener is set on each bind, so it captures the bean of the current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 隐形守护不用点击
                    if(!bean.isList_invisible()){
                        // Only guards that are not invisible open the user home page. Taps on
                        // invisible guards do nothing.
                        RouteNavigator.openUserHome(context,bean.getId());
                    }
                }
            });

        }

    }
}
