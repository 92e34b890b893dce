/*
 * Shows the LiveBean entries held in RefreshAdapter's data list as cards, all inflated from one
 * layout, and sets the grid span of each card when the adapter is attached to a GridLayoutManager.
 * The constructor builds one click listener that every holder shares. bind stores the adapter
 * position in the item view's tag, and the listener reads that tag back to look up the bean and
 * pass it to the inherited item listener. A card can therefore only be clicked after it has been
 * bound at least once.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.SparseIntCache;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class LiveClassViewAdapter extends RefreshAdapter<LiveBean> {

    private View.OnClickListener clickListener;

    protected LiveClassViewAdapter(Context context) {
        super(context);
        // The tag is cast straight to int, so it must already have been set by bind; the listener
        // ignores clicks when allowClick() is false or no listener is registered.
        clickListener = v -> {
            if (allowClick() && listener != null) {
                int position = (int) v.getTag();
                listener.onItemClick(data.get(position), position);
            }
        };
    }

    /**
     * Defers to RefreshAdapter; the span lookup below reads view types through this method.
     */
    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the custom span rule; any other layout manager keeps its
        // default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // From position 1 onward, the span is taken from the view type of the item one
                    // index earlier. For example, position 3 reads the type at index 2, and
                    // position 0 reads index 0.
                    if (position >= 1) {
                        position = position - 1;
                    }
                    int type = getItemViewType(position);
                    // With 2 spans, type 2 or 3 returns 2 (a full row) and any other type returns
                    // 1. With 3 spans, the other types get 3 / 2 = 1 because of integer division.
                    int spanCount = gridLayoutManager.getSpanCount();
                    // view types 2 and 3 take the full row
                    return type == 2 || type == 3 ? spanCount : spanCount / 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder builds a ClassItemHolder for every view type.
        ClassItemHolder vh = (ClassItemHolder) viewHolder;
        vh.bind(data.get(i), i);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the inflated view to the list itself.
        return new ClassItemHolder(inflater.inflate(R.layout.item_main_home_follow, viewGroup, false));
    }

    /**
     * Non-static, so each holder reaches the adapter's clickListener and context.
     */
    class ClassItemHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        ImageView avatarView;
        TextView nameView;
        TextView titleView;
        TextView numView;
        ImageView typeView;
        ImageView goodsIconView;

        public ClassItemHolder(View v) {
            super(v);
            coverView = v.findViewById(R.id.cover);
            avatarView = v.findViewById(R.id.avatar);
            nameView = v.findViewById(R.id.name);
            titleView = v.findViewById(R.id.title);
            numView = v.findViewById(R.id.num);
            typeView = v.findViewById(R.id.type);
            goodsIconView = v.findViewById(R.id.img_goods_icon);
            // clickListener is assigned in the adapter constructor, which runs before any holder
            // is created.
            v.setOnClickListener(clickListener);
        }

        void bind(LiveBean bean, int position) {
            // The tag is refreshed on every bind because a recycled holder moves between
            // positions.
            itemView.setTag(position);
            ImageLoader.loadUrl(context, bean.getAvatar(), coverView);
            ImageLoader.loadUrl(context, bean.getAvatar(), avatarView);
            nameView.setText(bean.getUserNiceName());
            // An empty title collapses the view to GONE. The visibility checks only call
            // setVisibility when the state actually changes.
            if (TextUtils.isEmpty(bean.getTitle())) {
                if (titleView.getVisibility() == View.VISIBLE) {
                    titleView.setVisibility(View.GONE);
                }
            } else {
                if (titleView.getVisibility() != View.VISIBLE) {
                    titleView.setVisibility(View.VISIBLE);
                }
                titleView.setText(bean.getTitle());
            }
            // findViewById returns null when the layout has no img_goods_icon, so the badge step
            // is skipped in that case.
            if (goodsIconView != null) {
                // Only getIsshop() == 1 shows the badge. Any other value makes it INVISIBLE, which
                // keeps its space in the layout, unlike GONE.
                if (bean.getIsshop() == 1) {
                    if (goodsIconView.getVisibility() != View.VISIBLE) {
                        goodsIconView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (goodsIconView.getVisibility() == View.VISIBLE) {
                        goodsIconView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            numView.setText(bean.getNums());
            // The type icon is a drawable resource id looked up in SparseIntCache by the bean's
            // type.
            typeView.setImageResource(SparseIntCache.get(bean.getType()));
        }
    }
}
