/*
 * Binds LiveBean rows for a recommended-live list on top of RefreshAdapter, which supplies data,
 * inflater, context, listener and allowClick(). onCreateViewHolder inflates item_live_recommond
 * into an ItemHolder, onBindViewHolder passes the bean and its position to bind, and bind stores
 * that position as the row's tag. One shared click listener reads the tag back and hands the bean
 * at that index in data to listener.onItemClick, so the tag and data must stay in step until the
 * row is rebound.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;

public class LiveRecommonedAdapter extends RefreshAdapter<LiveBean> {
    /**
     * A single listener instance serves every row and finds the row only through the Integer tag
     * written by bind.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored while allowClick() is false, so the listener is never called
            // offline.
            if (!allowClick()) return;
            Object object = v.getTag();
            if (object != null) {
                // The cast relies on bind always tagging with an int position; a row tapped before
                // its first bind has no tag and is skipped by the null check.
                int position = (int) object;
                if (listener != null) {
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };
    public LiveRecommonedAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ItemHolder, so this check always passes here.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(data.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_live_recommond, parent, false));
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        ImageView avatarView;
        ImageView identityView;
        ImageView identityView1;
        ImageView shopIconView;
        TextView titleView;
        TextView locationView;
        GradeView gradeView;
        ImageView gameIconView;
        TextView numView;


        public ItemHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover);
            avatarView = itemView.findViewById(R.id.avatar);
            TextView nameView = itemView.findViewById(R.id.name);
            identityView = itemView.findViewById(R.id.img_identity);
            identityView1 = itemView.findViewById(R.id.img_identity_1);
            shopIconView = itemView.findViewById(R.id.img_goods_icon);
            titleView = itemView.findViewById(R.id.title);
            numView = itemView.findViewById(R.id.num);
            locationView = itemView.findViewById(R.id.location);
            gradeView = itemView.findViewById(R.id.type);
            gameIconView = itemView.findViewById(R.id.game);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveBean bean, int position) {
            // The tag is how the shared click listener finds this row's bean in data.
            itemView.setTag(position);
            // Both the large cover and the small avatar show the avatar URL.
            ImageLoader.loadAvatar(context, bean.getAvatar(), coverView);
            ImageLoader.loadAvatar(context, bean.getAvatar(), avatarView);
            // Rows are recycled, so each branch writes something: with no identity URL a
            // transparent drawable replaces whatever image a previous bean left.
            if (!TextUtils.isEmpty(bean.getIdentity())) {
                ImageLoader.loadUrl(context, bean.getIdentity(), identityView);
            } else {
                identityView.setImageResource(R.drawable.trans_bg);
            }

            // The second identity badge collapses with GONE when its URL is empty, so it takes no
            // space, and is made visible again after the load starts.
            if (TextUtils.isEmpty(bean.getIdentity_1())) {
                identityView1.setVisibility(View.GONE);
            } else {
                ImageLoader.loadUrl(context, bean.getIdentity_1(), identityView1);

                identityView1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bean.getTitle())) {
                titleView.setText("");
            } else {
                titleView.setText(bean.getTitle());
            }

            // The null check covers a layout without img_goods_icon. An isshop value of 1 shows
            // the icon; any other value hides it with INVISIBLE, so the row keeps its space.
            // Visibility is compared first so it is only set when it changes.
            if (shopIconView!=null){
                if (bean.getIsshop()==1){
                    if (shopIconView.getVisibility()!=View.VISIBLE)
                        shopIconView.setVisibility(View.VISIBLE);
                }else {
                    if (shopIconView.getVisibility()==View.VISIBLE)
                        shopIconView.setVisibility(View.INVISIBLE);
                }
            }

            // The location view shows the user's nice name and is cleared to an empty string when
            // that name is empty, so a recycled row shows nothing stale.
            if (!TextUtils.isEmpty(bean.getUserNiceName())) {
                locationView.setText(bean.getUserNiceName());
            } else {
                locationView.setText("");
            }

            numView.setText(bean.getNums());
            gradeView.setLiveGrade(bean.getLevelAnchor());

            // With no game icon the image is cleared and the view collapsed; otherwise the view is
            // shown before the URL load starts.
            if (TextUtils.isEmpty(bean.getGameIcon())) {
                gameIconView.setImageDrawable(null);
                gameIconView.setVisibility(View.GONE);
            } else {
                gameIconView.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(context, bean.getGameIcon(), gameIconView);
            }
        }
    }
}
