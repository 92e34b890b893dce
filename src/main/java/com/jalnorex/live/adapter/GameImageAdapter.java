/*
 * Feeds live game entries into a banner, with each page a LiveGameItemView built in code to fill
 * the page. A tap inside an item view is forwarded through dispatchItemClick to the
 * OnItemClickListener. Each view's frame animation runs only while the view is attached to the
 * window.
 */
package com.jalnorex.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.live.bean.LiveGame;
import com.jalnorex.live.views.LiveGameItemView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameImageAdapter extends BannerAdapter<LiveGame, GameImageAdapter.ItemViewHolder<LiveGameItemView>> {

    /**
     * Receives the LiveGame of the tapped page.
     */
    public interface OnItemClickListener {
        void onItemClick(LiveGame imageBean);
    }

    private OnItemClickListener itemClickListener;
    /**
     * Collects every item view that onCreateHolder builds.
     */
    private List<LiveGameItemView> items = new ArrayList<>();

    /**
     * Taps are dropped while no listener is set.
     */
    private void dispatchItemClick(LiveGame liveGame) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(liveGame);
        }
    }

    /**
     * Each rebind replaces the view's whole content through setData.
     */
    @Override
    public void onBindView(ItemViewHolder<LiveGameItemView> holder, LiveGame data, int position, int size) {
        ((LiveGameItemView) holder.itemView).setData(data);
    }

    @Override
    public ItemViewHolder<LiveGameItemView> onCreateHolder(ViewGroup parent, int viewType) {
        LiveGameItemView itemView = new LiveGameItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every view sends its taps to this adapter, which forwards them to the current listener.
        itemView.setOnItemClickListener(this::dispatchItemClick);
        items.add(itemView);
        return new ItemViewHolder<>(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder<LiveGameItemView> holder) {
        // Frames start on attach and stop on detach, so pages off screen do not animate.
        super.onViewAttachedToWindow(holder);
        ((LiveGameItemView) holder.itemView).startFrames();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemViewHolder<LiveGameItemView> holder) {
        super.onViewDetachedFromWindow(holder);
        ((LiveGameItemView) holder.itemView).stopFrames();
    }

    /**
     * The type parameter only constrains the constructor argument; callers still cast itemView
     * back.
     */
    static class ItemViewHolder<T extends View> extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull T itemView) {
            super(itemView);
        }
    }

    /**
     * Passes null as the starting data to BannerAdapter. Because the constructor is protected,
     * only subclasses or classes in this package can call it.
     */
    protected GameImageAdapter() {
        super(null);
    }


}
