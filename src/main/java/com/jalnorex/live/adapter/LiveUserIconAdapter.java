/*
 * Shows a list of viewers with avatar, name, sex and badge icons, in one of two modes chosen by
 * the type string. Type "1" uses black names, full badges, no follow button and a poke button that
 * shows only inside LiveAnchorActivity for entries whose stamp is "0". Any other type uses white
 * names, noble and grade badges only, and a follow button. Each row stores its position as a tag
 * on its container, poke and follow views. Three method-reference listeners use that tag to look
 * up the bean in the inherited data list and call the item listener, the action listener or the
 * follow request.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.UserIconInfoView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.bean.LiveUserGiftBean;

import java.util.Collections;
import java.util.List;

public class LiveUserIconAdapter extends RefreshAdapter<LiveUserGiftBean> {
    /**
     * "1" selects the badge-rich mode with the poke button; any other value selects the follow
     * mode.
     */
    private String type;

    public LiveUserIconAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    private ItemActionListener actionListener;

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * The listener is kept in this class's own field, which onItemClick reads, instead of being
     * passed to the parent.
     */
    @Override
    public void setListener(ItemClickListener<LiveUserGiftBean> listener) {
        this.itemClickListener = listener;
    }

    private ItemClickListener<LiveUserGiftBean> itemClickListener;
    private final View.OnClickListener itemClick = this::onItemClick;

    private final View.OnClickListener pokeClick = this::onActionClick;

    /**
     * Hands the bean at the tagged position to the action listener; it does nothing if no listener
     * is set.
     */
    private void onActionClick(View v) {
        Object tag = v.getTag();
        if (tag != null && actionListener != null) {
            actionListener.onAction(data.get((Integer) tag));
        }
    }

    private void onItemClick(View v) {
        Object tag = v.getTag();
        // The bean and its position both come from the container's tag set in bind.
        if (tag != null && itemClickListener != null) {
            int indexInMsg = (int) tag;
            itemClickListener.onItemClick(data.get((Integer) tag), indexInMsg);
        }
    }

    private final View.OnClickListener followClick = this::onFollowClick;

    private void onFollowClick(View view) {
        Object tag = view.getTag();
        // The follow request runs only when an action listener is set, even though the request
        // does not call that listener.
        if (tag != null && actionListener != null) {
            int position = (int) tag;
            LiveUserGiftBean bean = data.get(position);
            // The throttle drops rapid repeat taps, so one burst sends one request.
            if (ClickThrottle.allowClick()) {
                ResultCallback2<Integer> callback = new ResultCallback2<Integer>() {
                    @Override
                    public void onSuccess(Integer info) {
                        // The returned value is stored on the captured bean, and a full refresh
                        // lets bind hide the follow button when it is 1.
                        bean.setIsAttention(info);
                        notifyDataSetChanged();
                    }
                };
                CommonHttpUtil.setAttention(bean.getId(), callback);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the first payload is passed on; bind does not read it.
        Object o = payloads.size() > 0 ? payloads.get(0) : null;
        IconViewHolder h = (IconViewHolder) holder;
        h.bind(data.get(position), position, o);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(inflater.inflate(R.layout.item_live_user_icon, parent, false));
    }

    class IconViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        private final UserIconInfoView iconInfoView;
        private final FrameAvatar avatarView;
        private final TextView nameView;
        private final ImageView sexView;
        private final ImageView pokeButton;
        private final ImageView followButton;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            iconInfoView = itemView.findViewById(R.id.user_icon_view);
            avatarView = itemView.findViewById(R.id.item_avatar);
            ImageView iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            container = itemView.findViewById(R.id.linearlayout);
            followButton = itemView.findViewById(R.id.iv_follow);
            // Every avatar gets a 1dp yellow ring.
            avatarView.setRoundeWidth(DensityUtils.dp2px(1));
            avatarView.setRoundedColor(R.color.yellow);
            container.setOnClickListener(itemClick);
            followButton.setOnClickListener(followClick);
            // The poke listener is attached in bind and only on the anchor screen, so here the
            // view is only looked up.
            pokeButton = itemView.findViewById(R.id.iv_poke);
        }

        void bind(LiveUserGiftBean bean, int position, Object payload) {
            if (type.equals("1")) {
                if (context instanceof LiveAnchorActivity) {
                    pokeButton.setVisibility(View.VISIBLE);
                    pokeButton.setOnClickListener(pokeClick);
                } else {
                    pokeButton.setVisibility(View.GONE);
                }
                followButton.setVisibility(View.GONE);
                nameView.setTextColor(context.getResources().getColor(R.color.black));
                // In mode "1" a stamp of "0" keeps poke visible on the anchor screen. Any other
                // stamp hides it.
                if ("0".equals(bean.getStamp())) {
                    if (context instanceof LiveAnchorActivity) {
                        pokeButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    pokeButton.setVisibility(View.GONE);
                }
            } else {
                // 显示关注按钮
                if (bean.getId().equals(CommonAppConfig.getInstance().getUserId()) || bean.getIsAttention() == 1) {
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                }
                pokeButton.setVisibility(View.GONE);
                nameView.setTextColor(context.getResources().getColor(R.color.white));
            }
            if (type.equals("1")) {
                // The view is recycled, so old badges are cleared before the new ones are added.
                iconInfoView.clear();
                if (bean.getGuardLevel() > 0) {
                    iconInfoView.addGuard(bean.getGuardLevel());
                }
                iconInfoView.addNoble(bean.getNoble());
                if (bean.getFamilyInfo() != null && bean.getFamilyInfo().getFamily_level() > 0) {
                    iconInfoView.addFamilyLevel(bean.getFamilyInfo().getFamily_level(), bean.getFamilyInfo().getFamily_name());
                }
                iconInfoView.addVipSign(bean.getIs_pink_vip());
                iconInfoView.addNewUserIcon(bean.getNew_user());
                List<MedalWearBean> userMedal = bean.getWear_medal();
                if (userMedal != null && userMedal.size() > 0) {
                    // The bean's medal list is sorted in place by its natural order, and only the
                    // first medal's image is shown.
                    Collections.sort(userMedal);
                    MedalWearBean medalWearBean = userMedal.get(0);
                    if (medalWearBean != null) {
                        iconInfoView.addImage(medalWearBean.getImg());
                    }
                }
                iconInfoView.addUserGrade(bean.getLevel());
            } else {
                UserIconInfoView mView = iconInfoView;
                mView.clear();
                mView.addNoble(bean.getNoble());
                iconInfoView.addUserGrade(bean.getLevel());
            }
            // These tags let the three shared click handlers find this row's bean.
            container.setTag(position);
            pokeButton.setTag(position);
            followButton.setTag(position);
            sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
            nameView.setText(bean.getUserNiceName());
            avatarView.setGuardLevel(bean.getGuardLevel());
            String frame_id = bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "";
            avatarView.setAvatarAndFrame(bean.getAvatar(), frame_id);
            avatarView.setSignLayout(15, 15, 0);
            // The identity icon is drawn as the avatar's sign at 15 by 15.
            avatarView.setSign(bean.getIdentityicon());
        }


    }

    /**
     * Called with the bean of the row whose poke button was tapped.
     */
    public interface ItemActionListener {
        void onAction(LiveUserGiftBean bean);
    }
}
