/*
 * Binds user search results to rows that show an avatar with frame and live badge, a name, a sex
 * icon, a level, a worn medal and a follow button. Tapping a row goes to the inherited item
 * listener, and tapping the follow button sends a follow request for that user. Both listeners
 * read the SearchUserBean stored as the view's tag at bind time. updateAttention finds a user by
 * id, stores the new follow state and rebinds that row with a payload, so only the medal and
 * follow-button parts are refreshed. The follow button is hidden for the signed-in user's own row,
 * for users already followed, and whenever hideFollow is set.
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
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.MyRadioButton;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.bean.SearchUserBean;
import com.jalnorex.main.R;

import java.util.List;

public class SearchAdapter extends RefreshAdapter<SearchUserBean> {
    private View.OnClickListener itemClickListener, followListener;
    /**
     * The signed-in user's id, read once in the constructor and compared with each row's id to
     * hide the follow button on the user's own entry.
     */
    private String selfId;
    private boolean hideFollow;//为true时不显示关注按钮

    public SearchAdapter(Context context, int layoutType) {
        super(context);
        StringResources.getString(R.string.follow);
        StringResources.getString(R.string.following);


        followListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners ignore taps while allowClick() returns false.
                if (!allowClick()) {
                    return;
                }
                Object tag = v.getTag();
                if(tag == null){
                    return;
                }
                SearchUserBean bean = (SearchUserBean) v.getTag();
                // A null callback is passed, so this listener changes nothing in the adapter
                // itself. The row's follow state is refreshed through updateAttention.
                CommonHttpUtil.setAttention(bean.getId(), null);
            }
        };

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allowClick()) {
                    return;
                }
                Object tag = v.getTag();
                if(tag == null){
                    return;
                }
                SearchUserBean bean = (SearchUserBean) v.getTag();
                if (listener != null) {
                    // The position argument is fixed at 0, so the bean is what identifies the
                    // tapped row.
                    listener.onItemClick(bean, 0);
                }
            }
        };
        selfId = CommonAppConfig.getInstance().getUserId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        SearchViewHolder vh = (SearchViewHolder) holder;
        vh.bind(data.get(position), position, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    public void setHideFollow(boolean hideFollow) {
        this.hideFollow = hideFollow;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        FrameAvatar avatarView;
        TextView nameView;
        ImageView sexView;
        ImageView levelAnchorView;
        GradeView gradeView;
        MyRadioButton followButton;
        ImageView medalView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            levelAnchorView = itemView.findViewById(R.id.level_anchor);
            gradeView = itemView.findViewById(R.id.level);
            ImageView signView = itemView.findViewById(R.id.img_sign);
            followButton = itemView.findViewById(R.id.btn_follow);
            medalView = itemView.findViewById(R.id.search_medal);
            itemView.setOnClickListener(itemClickListener);
            followButton.setOnClickListener(followListener);
        }

        void bind(SearchUserBean bean, int position, Object payload) {
            // Both tags hold the bean, so either listener can read it without looking up a
            // position.
            itemView.setTag(bean);
            followButton.setTag(bean);
            // Only full binds reload the avatar, name, sex icon, level, sign and live badge. A
            // payload bind, such as the one from updateAttention, skips them.
            if (payload == null) {
                avatarView.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame()!=null?bean.getHeader_frame().getThumb():"");
                nameView.setText(bean.getUserNiceName());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                levelAnchorView.setVisibility(View.GONE);
                gradeView.setUserGrade(bean.getLevel());
                avatarView.setSignLayout(20, 20, 5);
                avatarView.setSign(bean.getIdentity());
                if (bean.getIsliving() == 1){
                    avatarView.setLiveSignVisible(true);
                }else {
                    avatarView.setLiveSignVisible(false);
                }
            }

            // Only the first worn medal is shown. A null list, an empty list or a null first entry
            // hides the medal view.
            if (bean.getWear_medal() != null && bean.getWear_medal().size() > 0 && bean.getWear_medal().get(0) != null){
                ImageLoader.loadUrl(context, ((MedalWearBean) bean.getWear_medal().get(0)).getImg(), medalView);
                medalView.setVisibility(View.VISIBLE);
            }else {
                medalView.setVisibility(View.GONE);
            }
            // On the user's own row the button becomes INVISIBLE rather than GONE, so the row
            // keeps its layout space. The visibility checks avoid setting a value that is already
            // in place.
            if (selfId.equals(bean.getId())) {
                if (followButton.getVisibility() == View.VISIBLE) {
                    followButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // An attention value of 1 or a set hideFollow hides the button. Any other value
                // shows the button in its unfollowed state.
                if (bean.getAttention() == 1 || hideFollow) {
                    followButton.setVisibility(View.INVISIBLE);
                } else {
                    followButton.setFollowed(false);
                    if (followButton.getVisibility() != View.VISIBLE) {
                        followButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void updateAttention(String uid, int attention) {
        // A null or empty uid changes nothing.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            SearchUserBean bean = data.get(i);
            if (bean != null) {
                if (uid.equals(bean.getId())) {
                    bean.setAttention(attention);
                    notifyItemChanged(i, "payload");
                    // The loop stops at the first matching id, so only one row is updated even if
                    // the same id appears more than once.
                    return;
                }
            }
        }

    }
}
