/*
 * Shows recommended live rooms in a grid, where any item whose layoutType is 2 becomes a banner
 * row instead of a live card. getItemViewType maps each item to view type 3 (banner) or 2 (live
 * card), onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches by holder
 * class. Every banner row shows the list passed to setBannerList, not data from its own item. Taps
 * on live cards go through clickListener, which reads the row position from the view's tag and
 * passes the bean at that position to the adapter's listener.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.BannerBean;
import com.jalnorex.common.bean.HotGameBannerBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 首页 关注
 */
public class MainAttentionFootLiveAdapter extends RefreshAdapter<LiveBean> {

    private List<HotGameBannerBean>bannerList;
    public MainAttentionFootLiveAdapter(Context context) {
        super(context);

    }

    /**
     * Returns RefreshAdapter's count unchanged; banner rows are items inside data, not extra rows
     * added here.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: layoutType 2 gives view type 3; layoutType 0, 1 or any other value gives 2.
        if (data.get(position).getLayoutType() == 2) {
            return 3;
        }else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LiveDefaultViewHolder){
            // Guards against a position at or past the end of data before reading from it.
            if (position < data.size()) {
                ((LiveDefaultViewHolder)holder).bind(data.get(position),position);
            }
        }else if (holder instanceof BannerViewHolder){
            ((BannerViewHolder)holder).bind(bannerList);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==3){
            return new BannerViewHolder(inflater.inflate(R.layout.item_main_home_live_head,parent,false));
        }
        // Every view type other than 3 gets a live card, wired to clickListener and given the
        // "recommend" string.
        return new LiveDefaultViewHolder(inflater.inflate(R.layout.item_main_home_live_left, parent, false),context,clickListener,"recommend");
    }
    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView classRecyclerView;
        com.youth.banner.Banner<HotGameBannerBean, BannerImageAdapter<HotGameBannerBean>> banner;

        public BannerViewHolder(View view) {
            super(view);
            classRecyclerView=view.findViewById(R.id.classRecyclerView_top);
            // The header layout's category list is hidden, so only the banner area shows.
            classRecyclerView.setVisibility(View.GONE);
            banner=view.findViewById(R.id.banner);
        }

        private void loadBanners(List<HotGameBannerBean> list) {
            if (banner==null){
                return;
            }

            // A null or empty list hides the banner and returns before any adapter, indicator or
            // start call.
            if (list == null || list.size() == 0) {
                banner.setVisibility(View.GONE);
                return;
            }
            banner.setVisibility(View.VISIBLE);
            // A new image adapter, indicator and start call are made on every bind; each image is
            // loaded through ImageLoader's horizontal placeholder loader.
            banner.setAdapter(new BannerImageAdapter<HotGameBannerBean>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, HotGameBannerBean data, int position, int size) {
                    ImageLoader.loadHorizontalPlaceImage(context, data.getImageUrl(), holder.imageView);
                }
            });
            banner.setIndicator(new CircleIndicator(context));
            banner.start();
        }

        void bind(List<HotGameBannerBean> bannerBeans) {
            loadBanners(bannerBeans);
            // The listener captures bannerBeans from this bind, so a tap is resolved against the
            // list shown at that time, and positions outside that list are ignored.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    if (bannerBeans == null || position < 0 || position >= bannerBeans.size()) {
                        return;
                    }
                    HotGameBannerBean bean = (HotGameBannerBean) bannerBeans.get(position);
                    if (bean != null) {
                        String url = null;
                        // Only links that begin with "http" are opened in WebViewActivity; any
                        // other link leaves url null and the tap does nothing.
                        if (bean.getLink().startsWith("http")) {
                            url = bean.getLink();
                        }
                        if (!TextUtils.isEmpty(url)) {
                            WebViewActivity.startWebViewWithUser(context, url, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Click handler shared by all live cards: taps that allowClick refuses are dropped, and the
     * card's tag must hold an Integer position, since any other tag type fails the cast.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!allowClick()) {
                return;
            }
            Object object = v.getTag();
            if (object != null) {
                int position = (int) object;
                if (listener != null) {
                    listener.onItemClick(data.get(position),position);
                }
            }
        }
    };



    /**
     * Returns 0 for a position at or past the end of data, otherwise that item's layoutType; with
     * 4 items, position 4 gives 0.
     */
    public int getItemLayoutType(int position){
        if (position>=data.size()){
            return  0;
        }
        LiveBean bean=data.get(position);
        return bean.getLayoutType();
    }

    /**
     * Stored as given; banner rows read it only when they are next bound, so rows already on
     * screen keep showing the older list until then.
     */
    public void setBannerList(List<HotGameBannerBean>list){
        this.bannerList=list;
    }



}
