/*
 * Renders a ranking list in which the first three entries form a header block and the rest follow
 * as numbered rows. replaceData splits the incoming list: entries 0 to 2 go into topUsers for the
 * header at adapter position 0, and the remainder becomes data. Adapter positions 1 onward map to
 * data with an offset of one. Both holder types bind through the payload overload; a null payload
 * redraws everything, while any payload only refreshes tags and follow buttons. The header holder
 * is created once and reused.
 */
package com.jalnorex.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.MyRadioButton;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.ListBean;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends RefreshAdapter<ListBean> {

    private String coinUnit;
    private HeadViewHolder headHolder;
    /**
     * Holds at most three leading entries in list order; only replaceData fills it and clearData
     * empties it.
     */
    private List<ListBean> topUsers = new ArrayList<>();
    private View.OnClickListener itemClickListener, followListener, headFollowListener;

    @Override
    public void clearData() {
        // An empty topUsers alone makes getItemCount return 0, whatever state super.clearData
        // leaves data in.
        topUsers.clear();
        super.clearData();
    }

    @Override
    public int getItemCount() {
        // The header counts as one extra item. With no top users the list is reported empty; for
        // example, 10 entries give 3 top users, 7 rows and a count of 8.
        return data != null && topUsers.size() > 0 ? data.size() + 1 : 0;
    }

    @Override
    public void addData(List<ListBean> list) {
        // While recyclerView is null the new entries are dropped, not stored.
        if (recyclerView != null) {
            if (data != null && list != null && list.size() > 0) {
                // Positions are shifted by one for the header, so with 5 rows present the new rows
                // are inserted from adapter position 6.
                int start = data.size() + 1;
                data.addAll(list);
                notifyItemRangeInserted(start, list.size());
            }
        }
    }

    @Override
    public void replaceData(List<ListBean> list) {
        topUsers.clear();
        // list is dereferenced at once, so it must not be null.
        int size = list.size();
        if (size > 0) {
            topUsers.add(list.get(0));
        }
        if (size > 1) {
            topUsers.add(list.get(1));
        }
        if (size > 2) {
            topUsers.add(list.get(2));
        }
        // A list of three or fewer entries leaves data empty, so only the header shows; longer
        // lists pass on the part after the top three, e.g. indices 3 to 9 of a 10-entry list.
        super.replaceData(size <= 3 ? new ArrayList<>() : list.subList(3, list.size()));
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        View item1, item2, item3;
        View dataGroup2, dataGroup3, noData2, noData3;
        ImageView avatar1, avatar2, avatar3;
        TextView name1, name2, name3;
        TextView votes1, votes2, votes3;
        ImageView sex1, sex2, sex3;
        MyRadioButton follow1, follow2, follow3;

        /**
         * Listeners are read from the adapter fields here, so they must be set before the header
         * is first created.
         */
        public HeadViewHolder(View headView) {
            super(headView);
            item1 = headView.findViewById(R.id.item_1);
            item2 = headView.findViewById(R.id.item_2);
            item3 = headView.findViewById(R.id.item_3);
            item1.setOnClickListener(itemClickListener);
            item2.setOnClickListener(itemClickListener);
            item3.setOnClickListener(itemClickListener);
            avatar1 = headView.findViewById(R.id.avatar_1);
            avatar2 = headView.findViewById(R.id.avatar_2);
            avatar3 = headView.findViewById(R.id.avatar_3);
            name1 = headView.findViewById(R.id.name_1);
            name2 = headView.findViewById(R.id.name_2);
            name3 = headView.findViewById(R.id.name_3);
            votes1 = headView.findViewById(R.id.votes_1);
            votes2 = headView.findViewById(R.id.votes_2);
            votes3 = headView.findViewById(R.id.votes_3);
            sex1 = headView.findViewById(R.id.sex_1);
            sex2 = headView.findViewById(R.id.sex_2);
            sex3 = headView.findViewById(R.id.sex_3);
            ImageView level1 = headView.findViewById(R.id.level_1);
            ImageView level2 = headView.findViewById(R.id.level_2);
            ImageView level3 = headView.findViewById(R.id.level_3);
            follow1 = headView.findViewById(R.id.btn_follow_1);
            follow2 = headView.findViewById(R.id.btn_follow_2);
            follow3 = headView.findViewById(R.id.btn_follow_3);
            follow1.setOnClickListener(headFollowListener);
            follow2.setOnClickListener(headFollowListener);
            follow3.setOnClickListener(headFollowListener);
            dataGroup2 = headView.findViewById(R.id.data_group_2);
            dataGroup3 = headView.findViewById(R.id.data_group_3);
            noData2 = headView.findViewById(R.id.no_data_2);
            noData3 = headView.findViewById(R.id.no_data_3);
        }

        /**
         * A non-null payload skips the avatar, name, votes and sex icon and only refreshes tags
         * and the follow buttons.
         */
        void bind(Object payload) {
            int size = topUsers.size();
            ListBean u;
            // Tags are cleared first. On every bind each filled slot gets its user back as the
            // tag.
            item1.setTag(null);
            item2.setTag(null);
            item3.setTag(null);
            if (size > 0) {
                u = topUsers.get(0);
                item1.setTag(u);
                if (payload == null) {
                    ImageLoader.loadAvatar(context, u.getAvatarThumb(), avatar1);
                    name1.setText(u.getUserNiceName());
                    votes1.setText(FormatUtil.concat(u.getTotalCoinFormat(), " ", coinUnit));
                    sex1.setImageResource(SexIconUtils.getSexIcon(u.getSex()));
                }
                // Header follow buttons carry the user bean as their tag, whereas list rows carry
                // their data index.
                follow1.setTag(u);
                // An attention value of 1 marks the user as followed: the button is checked and
                // hidden. Any other value shows it unchecked.
                if (u.getAttention() == 1) {
                    follow1.setCheckedState(true);
                    follow1.setVisibility(View.GONE);
                } else {
                    follow1.setVisibility(View.VISIBLE);
                    follow1.setCheckedState(false);
                }
            }
            if (size > 1) {
                u = topUsers.get(1);
                item2.setTag(u);
                if (payload == null) {
                    ImageLoader.loadUrl(context, u.getAvatarThumb(), avatar2);
                    name2.setText(u.getUserNiceName());
                    votes2.setText(FormatUtil.concat(u.getTotalCoinFormat(), " ", coinUnit));
                    sex2.setImageResource(SexIconUtils.getSexIcon(u.getSex()));
                }
                follow2.setTag(u);
                if (u.getAttention() == 1) {
                    follow2.setCheckedState(true);
                    follow2.setVisibility(View.GONE);
                } else {
                    follow2.setVisibility(View.VISIBLE);
                    follow2.setCheckedState(false);
                }
                // Slots 2 and 3 become INVISIBLE rather than GONE when empty, so the header keeps
                // its layout; visibility is written only when it actually changes.
                if (dataGroup2.getVisibility() != View.VISIBLE) {
                    dataGroup2.setVisibility(View.VISIBLE);
                }
            } else {
                if (dataGroup2.getVisibility() == View.VISIBLE) {
                    dataGroup2.setVisibility(View.INVISIBLE);
                }
            }
            if (size > 2) {
                u = topUsers.get(2);
                item3.setTag(u);
                if (payload == null) {
                    ImageLoader.loadAvatar(context, u.getAvatarThumb(), avatar3);
                    name3.setText(u.getUserNiceName());
                    votes3.setText(FormatUtil.concat(u.getTotalCoinFormat(), " ", coinUnit));
                    sex3.setImageResource(SexIconUtils.getSexIcon(u.getSex()));
                }
                follow3.setTag(u);
                if (u.getAttention() == 1) {
                    follow3.setCheckedState(true);
                    follow3.setVisibility(View.GONE);
                } else {
                    follow3.setVisibility(View.VISIBLE);
                    follow3.setCheckedState(false);
                }
                if (dataGroup3.getVisibility() != View.VISIBLE) {
                    dataGroup3.setVisibility(View.VISIBLE);
                }
            } else {
                if (dataGroup3.getVisibility() == View.VISIBLE) {
                    dataGroup3.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    class ListItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView rankView;
        TextView nameView;
        TextView votesView;
        ImageView sexView;
        MyRadioButton followButton;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.order);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            votesView = itemView.findViewById(R.id.votes);
            sexView = itemView.findViewById(R.id.sex);
            ImageView levelView = itemView.findViewById(R.id.level);
            followButton = itemView.findViewById(R.id.btn_follow);
            followButton.setOnClickListener(followListener);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ListBean bean, int position, Object payload) {
            if (payload == null) {
                // The bean tag is set only on full binds; a payload bind keeps the tag from this
                // holder's last full bind.
                itemView.setTag(bean);
                // position is the data index and the top three sit in the header, so index 0 reads
                // NO.4, index 1 NO.5, and so on.
                rankView.setText(FormatUtil.concat("NO.", String.valueOf(position + 4)));
                ImageLoader.loadUrl(context, bean.getAvatarThumb(), avatarView);
                nameView.setText(bean.getUserNiceName());
                votesView.setText(FormatUtil.concat(bean.getTotalCoinFormat(), " ", coinUnit));
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
            }
            // The follow button carries the data index, so its click handler gets an index, not a
            // bean.
            followButton.setTag(position);
            if (bean.getAttention() == 1) {
                followButton.setCheckedState(true);
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setCheckedState(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        // Rows subtract one from the adapter position to skip the header; any other holder is the
        // header, which binds from topUsers and ignores position.
        if (holder instanceof ListItemViewHolder) {
            ((ListItemViewHolder) holder).bind(data.get(position - 1), position - 1, payload);
        } else {
            ((HeadViewHolder) holder).bind(payload);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The header is inflated on the first request, and the same instance is returned for
            // every later type-0 request. It therefore keeps the listeners captured at that first
            // creation.
            if (headHolder == null) {
                headHolder = new HeadViewHolder(inflater.inflate(R.layout.item_main_list_head, parent, false));
            }
            return headHolder;
        }
        return new ListItemViewHolder(inflater.inflate(R.layout.item_main_list, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 0); every other position is a row (type 1).
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    protected MainListAdapter() {
        super(null);
    }
}
