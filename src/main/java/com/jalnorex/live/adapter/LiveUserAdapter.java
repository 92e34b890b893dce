/*
 * Shows the row of viewers in a live room as avatars, with rank, contribution and identity badges.
 * The gifts list holds the entries; appendGifts, clear and removeUser change it and tell
 * RecyclerView about the change. Each row stores its position as a view tag, and one shared click
 * listener uses that tag to pass the entry to the ItemClickListener. Badges depend on the room
 * type and on the row position: outside party rooms the first three rows with weight of at least
 * "1" get a rank icon and a coloured ring. Contributions are shortened by formatCount.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveUserGiftBean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间用户列表
 */
public class LiveUserAdapter extends RecyclerView.Adapter<LiveUserAdapter.UserViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Passed to an ItemClickListener<UserBean> on click, so each LiveUserGiftBean is used as a
     * UserBean.
     */
    private List<LiveUserGiftBean> gifts;
    private View.OnClickListener itemClickListener;
    private ItemClickListener<UserBean> userClickListener;
    /**
     * In PARTY rooms the rank badges are skipped.
     */
    private LiveRoomType roomType;

    public LiveUserAdapter(Context context, LiveRoomType roomType) {
        this.context = context;
        this.roomType = roomType;
        gifts = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                if (o != null) {
                    int position = (int) o;
                    // The size check drops clicks whose tag is stale, such as on a row still
                    // showing after a removal.
                    if (userClickListener != null && gifts != null && position < gifts.size()) {
                        userClickListener.onItemClick(gifts.get(position), position);
                    }
                }
            }
        };
    }

    /**
     * Does a linear search on getId. It returns -1 for a null or empty id or when no entry
     * matches.
     */
    private int indexOfId(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0, size = gifts.size(); i < size; i++) {
                if (id.equals(gifts.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public void clear() {
        if (gifts != null) {
            gifts.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying RecyclerView, so the caller has to send a change
     * notification before the next layout.
     */
    public void clearSilently() {
        if (gifts != null) {
            gifts.clear();
        }
    }

    /**
     * A null or empty batch adds nothing but still triggers a full refresh.
     */
    public void appendGifts(List<LiveUserGiftBean> giftBeans) {
        if (gifts != null && giftBeans != null && giftBeans.size() > 0) {
            gifts.addAll(giftBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is passed on. bind does not read it, so partial and full binds do
        // the same work.
        Object o = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(gifts.get(position), position, o);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new UserViewHolder(inflater.inflate(R.layout.item_live_user, parent, false));
    }

    /**
     * Matches uid against each entry's getId through indexOfId.
     */
    public void removeUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int index = indexOfId(uid);
        if (index >= 0) {
            gifts.remove(index);
            notifyItemRemoved(index);
            // Rows after the removed one are rebound, because their position tags and rank badges
            // depend on position. The count passed is the list size after removal.
            notifyItemRangeChanged(index, gifts.size(), "payload");
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView rankImage;
        FrameAvatar avatarView;
        TextView numberText;
        ImageView identityIcon;

        public UserViewHolder(View itemView) {
            super(itemView);
            rankImage = itemView.findViewById(R.id.wrap);
            avatarView = itemView.findViewById(R.id.item_avatar);
            identityIcon = itemView.findViewById(R.id.icon);
            ImageView guardIcon = itemView.findViewById(R.id.guard_icon);
            numberText = itemView.findViewById(R.id.tv_number);
            avatarView.setLogFrameTag("liveUser Frame");
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveUserGiftBean bean, int position, Object payload) {
            itemView.setTag(position);
            // The cast requires the avatar's parent in item_live_user to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
            // A guard level or a non-empty frame thumb gets 5dp side margins; other rows get 2dp.
            if (bean.getGuardLevel() > 0 || (bean.getHeader_frame() != null && !TextUtils.isEmpty(bean.getHeader_frame().getThumb()))) {
                layoutParams.leftMargin = DensityUtils.dp2px(5);
                layoutParams.rightMargin = DensityUtils.dp2px(5);
            } else {
                layoutParams.leftMargin = DensityUtils.dp2px(2);
                layoutParams.rightMargin = DensityUtils.dp2px(2);
            }
            avatarView.setLayoutParams(layoutParams);
            int guardlevel = bean.getGuardLevel();
            avatarView.setGuardLevel(guardlevel);
            avatarView.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
            // The ring width is reset before the rank branch, so a recycled view does not keep a
            // top-three ring.
            avatarView.setRoundeWidth(0f);
            if (roomType == LiveRoomType.PARTY) {
                rankImage.setImageDrawable(null);
            } else if (position == 0) {
                // Weight is compared as a string, not as a number. "1.5" and "10" pass, while
                // "0.9" fails.
                if (bean.getWeight() != null && bean.getWeight().compareTo("1") >= 0) {
                    rankImage.setImageResource(R.mipmap.icon_rank_1);
                    avatarView.setRoundedColor(R.color.rank_1);
                    avatarView.setRoundeWidth(DensityUtils.dp2px(1) * 1.0f);
                    rankImage.setVisibility(View.VISIBLE);
                } else {
                    rankImage.setImageDrawable(null);
                }
            } else if (position == 1) {
                if (bean.getWeight() != null && bean.getWeight().compareTo("1") >= 0) {
                    rankImage.setImageResource(R.mipmap.icon_rank_2);
                    avatarView.setRoundedColor(R.color.rank_2);
                    avatarView.setRoundeWidth(DensityUtils.dp2px(1) * 1.0f);
                    rankImage.setVisibility(View.VISIBLE);
                } else {
                    rankImage.setImageDrawable(null);
                }
            } else if (position == 2) {
                if (bean.getWeight() != null && bean.getWeight().compareTo("1") >= 0) {
                    rankImage.setImageResource(R.mipmap.icon_rank_3);
                    avatarView.setRoundedColor(R.color.rank_3);
                    avatarView.setRoundeWidth(DensityUtils.dp2px(1) * 1.0f);
                    rankImage.setVisibility(View.VISIBLE);
                } else {
                    rankImage.setImageDrawable(null);
                }
            } else {
                rankImage.setImageDrawable(null);
            }
            String identityiconStr = bean.getIdentityicon();
            if (TextUtils.isEmpty(identityiconStr)) {
                identityIcon.setVisibility(View.GONE);
            } else {
                identityIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(context, bean.getIdentityicon(), identityIcon);
            }

            // The contribution string is parsed and rounded, so "12.6" becomes 13. A null or
            // non-numeric string throws here.
            int ticket = (int) Math.round(Double.parseDouble(bean.getContribution()));
            avatarView.setSignLayout(16, 16, 0);
            if (ticket > 0) {
                numberText.setText(formatCount(ticket));
                numberText.setVisibility(View.VISIBLE);
                numberText.setBackground(context.getDrawable(R.mipmap.icon_rank_bg_1));
            } else {
                numberText.setVisibility(View.GONE);
            }
            // A frame thumb makes the rank image INVISIBLE, which keeps its space. Without a thumb
            // it is made VISIBLE, even if no drawable was set above.
            if (bean.getHeader_frame() != null && !TextUtils.isEmpty(bean.getHeader_frame().getThumb())) {
                rankImage.setVisibility(View.INVISIBLE);
            } else {
                rankImage.setVisibility(View.VISIBLE);
            }
            // This overrides the earlier identity-icon check. A positive contribution hides the
            // icon, and otherwise it shows only when an icon url is present.
            if (ticket > 0) {
                identityIcon.setVisibility(View.GONE);
            } else {
                identityIcon.setVisibility(TextUtils.isEmpty(identityiconStr) ? View.GONE : View.VISIBLE);
            }
        }
    }

    // 一万及以上按 K、一百万及以上按 M 缩写显示
    private String formatCount(int count) {
        // Under 10000 the count is shown as is, for example 9999 gives "9999".
        String formatStr;
        if (count < 10000) {
            formatStr = String.valueOf(count);
        } else if (count >= 10000 && count < 1000000) {
            // An exact thousand skips DecimalFormat, so 12000 gives "12K".
            if (count % 1000 == 0) {
                formatStr = String.valueOf(count / 1000 + "K");
            } else {
                // One fraction digit with HALF_UP, so 15600 gives "15.6K". The decimal separator
                // comes from the default locale.
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(1);
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.HALF_UP);

                formatStr = String.valueOf(df.format(count / 1000.0) + "K");
            }
        } else {
            // From one million on, 2000000 gives "2M".
            if (count % 1000000 == 0) {
                formatStr = String.valueOf(count / 1000000 + "M");
            } else {
                DecimalFormat df = new DecimalFormat();
                // Two fraction digits, so 1234567 gives "1.23M".
                df.setMaximumFractionDigits(2);
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.HALF_UP);

                formatStr = String.valueOf(df.format(count / 1000000.0) + "M");
            }
        }

        return formatStr;
    }

    /**
     * This listener receives the entry of each tapped row.
     */
    public void setItemClickListener(ItemClickListener<UserBean> listener) {
        this.userClickListener = listener;
    }

}
