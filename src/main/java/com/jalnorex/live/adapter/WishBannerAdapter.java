/*
 * Feeds anchor wishes into a banner. Each page is a LiveWishItemView built in code for the given
 * room type and filled by onBindView. A tap on a page goes through dispatchClick to the
 * WishClickListener, which is read at tap time, so setListener works even after pages exist. Every
 * page view created is also kept in itemViews.
 */
package com.jalnorex.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.bean.AnchorWishBean;
import com.jalnorex.live.views.LiveWishItemView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WishBannerAdapter extends BannerAdapter<AnchorWishBean, WishBannerAdapter.BannerViewHolder<LiveWishItemView>> {

    /**
     * Holds every page view onCreateHolder builds, in creation order.
     */
    private final List<LiveWishItemView> itemViews = new ArrayList<>();
    private LiveRoomType roomType;
    private WishClickListener listener;

    public WishBannerAdapter(List<AnchorWishBean> datas, LiveRoomType roomType) {
        super(datas);
        this.roomType = roomType;
    }

    /**
     * With no listener set, the tap is dropped.
     */
    private void dispatchClick(AnchorWishBean item) {
        if (listener != null) {
            listener.onWishClick(item);
        }
    }

    @Override
    public void onBindView(BannerViewHolder<LiveWishItemView> holder, AnchorWishBean data, int position, int size) {
        ((LiveWishItemView) holder.itemView).setData(data);
    }

    @Override
    public BannerViewHolder<LiveWishItemView> onCreateHolder(ViewGroup parent, int viewType) {
        LiveWishItemView itemView = new LiveWishItemView(parent.getContext(), roomType);
        // Uses RecyclerView.LayoutParams at match parent, because the holder's view is placed by a
        // RecyclerView and must fill the whole banner page.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The lambda calls dispatchClick, which reads the listener field at tap time rather than
        // when the view was built.
        itemView.setOnItemClickListener(item -> dispatchClick(item));
        itemViews.add(itemView);
        return new BannerViewHolder<>(itemView);
    }

    public void setListener(WishClickListener listener) {
        this.listener = listener;
    }

    public interface WishClickListener{
        void onWishClick(AnchorWishBean bean);
    }


    /**
     * Holds a page view typed by its View subclass and adds nothing to RecyclerView.ViewHolder.
     */
    public class BannerViewHolder<T extends View> extends RecyclerView.ViewHolder {

        public BannerViewHolder(@NonNull T itemView) {
            super(itemView);
        }

    }
}
