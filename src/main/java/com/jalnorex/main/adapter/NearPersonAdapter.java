/*
 * Lists nearby users under an optional charm-ranking header row. getItemViewType maps an item's
 * own itemViewType of CHANGE_LOVER (1) to the header and every other value to NEAR_PERSON (2).
 * onCreateViewHolder inflates the matching layout, and the payload-aware onBindViewHolder binds
 * it. The header shows avatars from the list passed to setCharmRankings rather than from its row's
 * NearUserBean, and its button opens the first ranking's page in a WebViewActivity. Person rows
 * tag their root view and follow button with the bean itself, so the two constructor listeners can
 * read the tapped user from the view's tag.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.bean.CharmRankingBean;
import com.jalnorex.live.bean.NearUserBean;
import com.jalnorex.main.R;

import java.text.MessageFormat;
import java.util.List;

public class NearPersonAdapter extends RefreshAdapter<NearUserBean> {
    private View.OnClickListener itemClickListener;
    private View.OnClickListener followClickListener;
    /**
     * Read once in the constructor and compared with each bean's id to decide whether the follow
     * button appears.
     */
    private String currentUserId;
    private static final int NEAR_PERSON = 2;
    private static final int CHANGE_LOVER = 1;
    /**
     * Shared by every header row and read at bind time and at click time; null or empty leaves the
     * header avatars unset and its button inert.
     */
    private List<CharmRankingBean> charmRankings;

    /**
     * Left empty; binding happens in the payload overload, which RecyclerView calls instead.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than 1, such as 0, becomes NEAR_PERSON, so only CHANGE_LOVER items get
        // the header layout.
        int itemViewType = ((NearUserBean) getData().get(position)).getItemViewType();
        if (itemViewType == CHANGE_LOVER) {
            return CHANGE_LOVER;
        } else {
            return NEAR_PERSON;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {

        if (holder instanceof NearPersonViewHolder) {
            NearPersonViewHolder nearPersonViewHolder = (NearPersonViewHolder) holder;
            nearPersonViewHolder.bind(data.get(position), position);
        } else if (holder instanceof CharmRankingViewHolder) {
            CharmRankingViewHolder charmRankingViewHolder = (CharmRankingViewHolder) holder;
            // The header ignores its row's bean and position and always draws from charmRankings.
            charmRankingViewHolder.bindAvatars(charmRankings, 0);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == CHANGE_LOVER) {
            return new CharmRankingViewHolder(inflater.inflate(R.layout.item_near_person_head, viewGroup, false));
        } else {
            return new NearPersonViewHolder(inflater.inflate(R.layout.item_near_person, viewGroup, false));
        }
    }

    protected NearPersonAdapter(Context context, View.OnClickListener itemClickListener, View.OnClickListener followClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.followClickListener = followClickListener;
        currentUserId = CommonAppConfig.getInstance().getUserId();
    }

    public void setCharmRankings(List<CharmRankingBean> charmRankings) {
        this.charmRankings = charmRankings;
    }

    class CharmRankingViewHolder extends RecyclerView.ViewHolder {
        FrameAvatar avatar1;
        FrameAvatar avatar2;
        FrameAvatar avatar3;
        TextView charmButton;

        public CharmRankingViewHolder(View itemView) {
            super(itemView);
            avatar1 = itemView.findViewById(R.id.avatar_1);
            avatar2 = itemView.findViewById(R.id.avatar_2);
            avatar3 = itemView.findViewById(R.id.avatar_3);
            charmButton = itemView.findViewById(R.id.tv_go_charm_ranking);
            charmButton.setOnClickListener((v) -> {
                onCharmRankingClick(v);
            });

        }

        private void onCharmRankingClick(View v) {
            // Without rankings there is no address to open, so the tap is ignored.
            if (charmRankings == null || charmRankings.isEmpty()) {
                return;
            }
            // 入口
            WebViewActivity.startWebView(context,charmRankings.get(0).getGourl());
        }

        void bindAvatars(List<CharmRankingBean> bean, int type) {

            if (bean != null && !bean.isEmpty()) {

            }else{
                return;
            }

            // Fills the avatars in order from the first three rankings: with 2 rankings avatar3 is
            // left untouched, and with 1 only avatar1 is set. Entries beyond the third are
            // ignored, and every frame is passed as an empty string.
            if (bean.size() >= 3) {
                avatar1.setAvatarAndFrame(bean.get(0).getAvatar(), "");
                avatar2.setAvatarAndFrame(bean.get(1).getAvatar(), "");
                avatar3.setAvatarAndFrame(bean.get(2).getAvatar(), "");
            } else if (bean.size() == 2) {
                avatar1.setAvatarAndFrame(bean.get(0).getAvatar(), "");
                avatar2.setAvatarAndFrame(bean.get(1).getAvatar(), "");
            } else {
                avatar1.setAvatarAndFrame(bean.get(0).getAvatar(), "");
            }
        }
    }

    class NearPersonViewHolder extends RecyclerView.ViewHolder {
        ImageView followButton;
        FrameAvatar avatar;
        TextView name;
        TextView levelView;
        TextView onlineTimeView;
        TextView locationView;
        ImageView medalView;

        public NearPersonViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            levelView = itemView.findViewById(R.id.level);
            followButton = itemView.findViewById(R.id.btn_follow);
            onlineTimeView = itemView.findViewById(R.id.tv_online_time);
            locationView = itemView.findViewById(R.id.tv_location);
            medalView = itemView.findViewById(R.id.near_person_medal);
            itemView.setOnClickListener(itemClickListener);
            followButton.setOnClickListener(followClickListener);
            avatar.setRoundeWidth(DensityUtils.dpToPx(1));
            avatar.setRoundedColor(R.color.line_color_eee);
        }

        void bind(NearUserBean bean, int position) {
            // The tags hold the bean rather than the position, so the constructor's listeners can
            // recover the user directly from the clicked view.
            itemView.setTag(bean);
            followButton.setTag(bean);
            // A missing header frame falls back to an empty frame string.
            String frame = bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "";
            avatar.setAvatarAndFrame(bean.getAvatar(), frame);
            avatar.setSign(bean.getIcon());

            name.setText(bean.getUserNiceName());
            Drawable sexDrawable = null;
            // Sex 1 uses the male icon and background, 2 the female ones, and any other value,
            // e.g. 0, the third set.
            if (bean.getSex() == 1) {
                sexDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_sex_near_male);
                levelView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_near_man));
            } else if (bean.getSex() == 2) {
                sexDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_sex_near_female);
                levelView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_near_woman));
            } else {
                // 保密
                sexDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_sex_near_other);
                levelView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_near_other));
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first; otherwise the icon would draw with no size.
            sexDrawable.setBounds(0, 0, sexDrawable.getIntrinsicWidth(), sexDrawable.getIntrinsicHeight());
            levelView.setCompoundDrawables(sexDrawable, null, null, null);
            // An age of 0 or below leaves only the sex icon; e.g. age 25 shows "25" beside it.
            if (bean.getAge() > 0) {
                levelView.setText(MessageFormat.format("{0}", bean.getAge()));
            } else {
                levelView.setText("");
            }

            levelView.setCompoundDrawablePadding(DensityUtils.dpToPx(1));

            if (bean.getIsliving() == 1) {
                avatar.setLiveSignVisible(true);
            } else {
                avatar.setLiveSignVisible(false);
            }
            // The viewer's own row hides the follow button with INVISIBLE, which keeps its space
            // in the layout. Other rows show the private-chat icon when isprivate is 1 and the
            // start-chat icon otherwise. The visibility checks skip setting a value that is
            // already in place.
            if (currentUserId != null && currentUserId.equals(bean.getId())) {
                if (followButton.getVisibility() == View.VISIBLE) {
                    followButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (followButton.getVisibility() != View.VISIBLE) {
                    followButton.setVisibility(View.VISIBLE);
                }
                Drawable bitmap = bean.getIsprivate() == 1 ? ContextCompat.getDrawable(context, R.mipmap.icon_privite_chat) : ContextCompat.getDrawable(context, R.mipmap.near_start_chat);
                followButton.setImageDrawable(bitmap);
            }
            // An empty distance or the text "-1" hides the location; any other string is shown as
            // given.
            if (TextUtils.isEmpty(bean.getDistance()) || bean.getDistance().equals("-1")) {
                locationView.setVisibility(View.GONE);
            } else {
                locationView.setVisibility(View.VISIBLE);
                locationView.setText(bean.getDistance());
            }
            if (TextUtils.isEmpty(bean.getTimeword())) {
                // INVISIBLE, unlike the GONE used for the location, keeps the time view's space in
                // the layout.
                onlineTimeView.setVisibility(View.INVISIBLE);
            } else {
                onlineTimeView.setVisibility(View.VISIBLE);
                onlineTimeView.setText(bean.getTimeword());
            }

            // Only the first worn medal is shown; a null list, an empty list or a null first entry
            // hides the medal view.
            if (bean.getWear_medal() == null || bean.getWear_medal().size() <= 0 || bean.getWear_medal().get(0) == null) {
                medalView.setVisibility(View.GONE);

            } else {
                medalView.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(context, ((MedalWearBean) bean.getWear_medal().get(0)).getImg(), medalView);
            }

        }

    }

}
