/*
 * Feeds HotSmallBannerBean items to a com.youth.banner carousel, one HotBannerItemView per page.
 * onCreateHolder builds the view, hooks its item clicks to notifyItemClick and records it in
 * itemViews. onBindView passes each page's bean to the view's setData, and clicks reach the
 * OnBannerClickListener set through setListener.
 */
package com.jalnorex.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.main.bean.HotSmallBannerBean;
import com.jalnorex.main.views.HotBannerItemView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotBannerAdapter extends BannerAdapter<HotSmallBannerBean, HotBannerAdapter.BannerViewHolder<HotBannerItemView>> {

    /**
     * Every page view created in onCreateHolder is appended here; this class does not remove
     * entries.
     */
    private final List<HotBannerItemView> itemViews = new ArrayList<>();
    private HotBannerAdapter.OnBannerClickListener listener;

    public HotBannerAdapter(List<HotSmallBannerBean> datas) {
        super(datas);
    }


    @Override
    public BannerViewHolder<HotBannerItemView> onCreateHolder(ViewGroup parent, int viewType) {
        HotBannerItemView imageView = new HotBannerItemView(parent.getContext());
        // The page view fills the banner in both directions.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnItemClickListener(this::notifyItemClick);
        BannerViewHolder<HotBannerItemView> holder = new BannerViewHolder<>(imageView);
        itemViews.add(imageView);
        return holder;
    }

    /**
     * With no listener set, the click is dropped.
     */
    private void notifyItemClick(HotSmallBannerBean bean) {
        if (listener != null) {
            listener.onItemClick(bean);
        }
    }

    @Override
    public void onBindView(BannerViewHolder<HotBannerItemView> holder, HotSmallBannerBean data, int position, int size) {
        ((HotBannerItemView) holder.itemView).setData(data);
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }


    /**
     * Generic only so the holder's type names the view it wraps; onBindView still casts itemView.
     */
    public class BannerViewHolder<T extends View> extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull T itemView) {
            super(itemView);
        }
    }

    public interface OnBannerClickListener {

        void onItemClick(HotSmallBannerBean bannerBean);
    }
}
