/*
 * Binds followed LiveBean entries into cards of a single layout, showing cover, avatar, name,
 * optional title, shop icon, count and type icon. The constructor creates itemClickListener before
 * any holder exists. Each FollowViewHolder attaches that listener once, when it is created. After
 * that, bind only refreshes the position tag that the listener reads back to find the bean in
 * data.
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

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.SparseIntCache;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class MainHomeFollowAdapter extends RefreshAdapter<LiveBean> {

    private View.OnClickListener itemClickListener;

    @Override
    public int getItemViewType(int position) {
        // Returns the parent class's type. onBindViewHolder casts every holder to FollowViewHolder
        // because onCreateViewHolder builds only that type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FollowViewHolder) holder).bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(inflater.inflate(R.layout.item_main_home_follow, parent, false));
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        ImageView typeImage;
        TextView nameText;
        TextView titleText;
        TextView numText;
        ImageView avatarImage;
        ImageView goodsIconImage;

        public FollowViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover);
            avatarImage = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            titleText = itemView.findViewById(R.id.title);
            numText = itemView.findViewById(R.id.num);
            typeImage = itemView.findViewById(R.id.type);
            goodsIconImage = itemView.findViewById(R.id.img_goods_icon);
            // The listener is attached once here rather than in each bind, and the same listener
            // serves every position.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveBean bean, int position) {
            itemView.setTag(position);
            // The cover and the avatar both load the bean's avatar URL, through two different
            // ImageLoader methods.
            ImageLoader.loadPlaceImage(context, bean.getAvatar(), coverImage);
            ImageLoader.loadAvatar(context, bean.getAvatar(), avatarImage);

            nameText.setText(bean.getUserNiceName());
            if (TextUtils.isEmpty(bean.getTitle())) {
                // Visibility is changed only when it differs from the wanted state. An empty title
                // uses GONE, so the view takes no space.
                if (titleText.getVisibility() == View.VISIBLE) {
                    titleText.setVisibility(View.GONE);
                }
            } else {
                if (titleText.getVisibility() != View.VISIBLE) {
                    titleText.setVisibility(View.VISIBLE);
                }
                titleText.setText(bean.getTitle());
            }
            // This check guards against findViewById returning null when the inflated layout has
            // no img_goods_icon.
            if (goodsIconImage != null) {
                // Only an isshop value of 1 shows the icon. Any other value sets INVISIBLE, which,
                // unlike the title's GONE, keeps the icon's space.
                if (bean.getIsshop() == 1) {
                    if (goodsIconImage.getVisibility() != View.VISIBLE) {
                        goodsIconImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (goodsIconImage.getVisibility() == View.VISIBLE) {
                        goodsIconImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
            numText.setText(bean.getNums());
            // SparseIntCache maps the bean's type to a drawable resource id for the type icon.
            typeImage.setImageResource(SparseIntCache.get(bean.getType()));
        }
    }

    /**
     * This constructor is protected, so only this package or a subclass can create the adapter. It
     * passes its context to RefreshAdapter.
     */
    protected MainHomeFollowAdapter(Context context) {
        super(context);
        // The listener is built here so that holders created later by onCreateViewHolder receive a
        // non-null listener.
        itemClickListener = v -> {
            if (allowClick() && listener != null) {
                // The tag set in bind is unboxed to an index into data. When the click is
                // throttled or no listener is set, nothing happens.
                int position = (int) v.getTag();
                listener.onItemClick(data.get(position), position);
            }
        };
    }


}
