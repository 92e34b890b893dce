/*
 * Feeds a mixed home feed into a RecyclerView, where each LiveBean's layoutType picks a banner
 * row, a scrolling text row, a hot collection row or a live room card; banners, texts and
 * collections are supplied through setters. One LivePlayerView is shared across cards: selectLive
 * records the chosen position and calls notifyItemChanged with the bean as payload, the payload
 * bind configures and starts the player, and onPlayerReady then adds the player's content view to
 * that holder's play container. resetSelection stops playback and clears the selection. Starting
 * play and releasing the player are both skipped when FloatManager's play URL matches the player's
 * stream.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.BannerBean;
import com.jalnorex.common.bean.HomeHotCollectionBean;
import com.jalnorex.common.bean.HomeTextBean;
import com.jalnorex.common.custom.MyRelativeLayout5;
import com.jalnorex.common.custom.FloatManager;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLogUtil;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.interfaces.LiveRoomCallback;
import com.jalnorex.live.views.LivePlayerView;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.hot.CompilationsActivity;
import com.jalnorex.main.views.AutoScrollTopBanner;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.LogUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MainHomeRecommendAdapter extends RefreshAdapter<LiveBean> implements LiveRoomCallback {

    /**
     * Adapter position of the card holding the inline player, or -1 when none is selected.
     */
    public int selectedPosition;
    /**
     * The holder from the most recent payload bind; onPlayerReady attaches the player here.
     */
    private LiveDefaultViewHolder liveHolder;
    /**
     * Created on the first payload bind and reused for every later selection.
     */
    private LivePlayerView playerView;
    private List<BannerBean> banners;
    private List<HomeTextBean> texts;
    private List<HomeHotCollectionBean> hotCollections;
    private int halfScreenWidth;
    private int collectionImageWidth;
    private View.OnClickListener itemClickListener;

    public MainHomeRecommendAdapter(Context context) {
        super(context);
        int horizontalPadding = DensityUtil.dp2px(15);
        int spacing = DensityUtil.dp2px(11);
        int i = (DensityUtil.getScreenWidth(context) - horizontalPadding) / 2;
        halfScreenWidth = DensityUtil.getScreenWidth(context) / 2;
        selectedPosition = -1;
        // Ignores throttled clicks, missing tags and positions no longer inside data, then hands
        // the bound item to the inherited listener.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickThrottle.allowClick()) {
                    return;
                }
                Object tag = view.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    if (listener != null && data != null) {
                        if (position < data.size()) {
                            listener.onItemClick(data.get(position), position);
                        }
                    }
                }
            }
        };
        // Collection images are requested at half of the screen width less 20dp, capped at 400px;
        // on a 1080px screen where 20dp is 60px, 510 becomes 400.
        collectionImageWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(20)) / 2;
        if (collectionImageWidth > 400) {
            collectionImageWidth = 400;
        }
    }

    // moves the inline player to the item at the given position
    public void selectLive(int position) {

        // position must index getData(). The stream is preloaded even when the position is already
        // selected.
        if (!TextUtils.isEmpty(getData().get(position).getStream()))
            playStream(getData().get(position).getStream());

        if (selectedPosition != -1) {
            // Switching selection stamps the new item's formRoomID with the previously selected
            // room id before the payload bind; selecting 7 while 3 is selected gives item 7 the
            // room id of item 3. The notify is skipped during layout, since RecyclerView rejects
            // change notifications then, yet selectedPosition still moves.
            if (selectedPosition != position) {
                LiveBean liveBean = getData().get(position);

                liveBean.setFormRoomID(getData().get(selectedPosition).getRoomid());
                if (!recyclerView.isComputingLayout()) {
                    notifyItemChanged(position, liveBean);
                }
                selectedPosition = position;
            } else {
                return;
            }
        } else {
            // A first selection uses the item's own room id as its formRoomID.
            selectedPosition = position;
            LiveBean liveBean = getData().get(selectedPosition);
            liveBean.setFormRoomID(getData().get(selectedPosition).getRoomid());
            if (selectedPosition < getData().size()) {
                if (!recyclerView.isComputingLayout()) {
                    notifyItemChanged(selectedPosition, liveBean);
                }
            }
        }
    }

    /**
     * Does nothing until the first payload bind has created the player.
     */
    private void playStream(String stream) {
        if (playerView != null) {
            playerView.preloadStream(stream);
        }
    }

    /**
     * The setters only store the list; rows pick it up on their next bind.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setHotCollections(List<HomeHotCollectionBean> hotCollections) {
        this.hotCollections = hotCollections;
    }

    public void setTexts(List<HomeTextBean> texts) {
        this.texts = texts;
    }

    /**
     * Does nothing when no card is selected. Otherwise playback stops, and the player is released
     * unless both FloatManager's play URL and the player's stream are non-empty and equal.
     */
    public void resetSelection() {
        if (selectedPosition != -1) {
            if (playerView != null) {
                playerView.stopPlay();
                String presentRoom = FloatManager.getInstance(context).getPlayUrl();
                String currentRoom = playerView.getStream();

                if (TextUtils.isEmpty(presentRoom) || TextUtils.isEmpty(currentRoom) || !currentRoom.equals(presentRoom)) {
                    playerView.releasePlayer();
                }
            }
            selectedPosition = -1;
        }
    }

    @Override
    public void onPlayerReady() {
        // The player view is added only when the holder, its play container, the player and its
        // content view all exist.
        if (liveHolder != null && liveHolder.playContainer != null && playerView != null) {
            if (playerView.getContentView() != null)
                liveHolder.playContainer.addView(playerView.getContentView());
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Layout types 2, 1 and 5 map to banner (3), text (4) and collection (5). Other items get
        // 1 or 2 by parity, flipped for positions 5 to 8: position 3 gives 2, 5 gives 1, 6 gives
        // 2, 9 gives 2. Types 1 and 2 both create the same LiveDefaultViewHolder layout.
        int layoutType = data.get(position).getLayoutType();
        if (layoutType == 2) return 3;
        if (layoutType == 1) return 4;
        if (layoutType == 5) return 5;
        if (position > 4 && position < 9) {
            return position % 2 != 0 ? 1 : 2;
        }
        return position % 2 != 0 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        if (vh instanceof LiveDefaultViewHolder) {
            ((LiveDefaultViewHolder) vh).bind(data.get(i), i);
        } else if (vh instanceof TextViewHolder) {
            ((TextViewHolder) vh).bind(texts);
        } else if (vh instanceof BannerViewHolder) {
            ((BannerViewHolder) vh).bind(banners);
        } else if (vh instanceof CollectionViewHolder) {
            // The collection row is matched to hotCollections by id and the first match is bound;
            // with no match the holder keeps its previous content. setHotCollections must have
            // been called before such a row binds.
            for (HomeHotCollectionBean homeHotCollection : hotCollections) {
                if (data.get(i) != null && data.get(i).getId().equals(homeHotCollection.getId())) {
                    ((CollectionViewHolder) vh).bind(homeHotCollection);
                    return;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 3:
                return new BannerViewHolder(inflater.inflate(R.layout.item_main_home_live_head, viewGroup, false));
            case 4:
                return new TextViewHolder(inflater.inflate(R.layout.item_recommend_text, viewGroup, false));
            case 5:
                return new CollectionViewHolder(inflater.inflate(R.layout.item_recommend_collection, viewGroup, false));
            default:
                return new LiveDefaultViewHolder(inflater.inflate(R.layout.item_main_home_live_left, viewGroup, false),
                        context, itemClickListener, "liveHolderMain");
        }
    }

    /**
     * Returns the raw layoutType, not the view type computed by getItemViewType.
     */
    public int getLayoutTypeAt(int position) {
        return data.get(position).getLayoutType();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position, @NonNull @NotNull List payloads) {
        if (holder instanceof LiveDefaultViewHolder) {
            // A non-empty payload comes from selectLive and carries the selected LiveBean; an
            // empty one falls through to a full bind.
            if (!payloads.isEmpty()) {
                LiveBean liveBean = (LiveBean) payloads.get(0);
                liveHolder = (LiveDefaultViewHolder) holder;
                if (playerView == null) {
                    playerView = new LivePlayerView(context, null, false);
                    playerView.initPlayer();
                    playerView.setLiveRoomCallback(this::onPlayerReady);
                }
                if (playerView != null) {
                    // Any current playback is stopped before the player is pointed at the new
                    // room.
                    playerView.stopPlay();
                    playerView.setStream(liveBean.getStream());
                    playerView.setRoomId(liveBean.getRoomid());
                    playerView.setPullUrl(liveBean.getPullUrl());
                    playerView.setStreamName(liveBean.getStream());
                    String presentRoom = FloatManager.getInstance(context).getPlayUrl();
                    String currentRoom = playerView.getStream();
                    // the same stream is already playing elsewhere
                    if (!TextUtils.isEmpty(presentRoom) && !TextUtils.isEmpty(currentRoom) && currentRoom.equals(presentRoom)) {
                        return;
                    }
                    // The previous room id stored by selectLive is passed along when starting.
                    playerView.startPlay(liveBean.getFormRoomID(), true);
                    LogUtils.e("TESTDEV:onBindViewHolder播放live");
                }
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Ids are positions, so an item's id changes whenever items before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        AutoScrollTopBanner scrollBanner;

        public TextViewHolder(View view) {
            super(view);
            scrollBanner = view.findViewById(R.id.auto_banner);
        }

        /**
         * Each bind resets the list and restarts scrolling.
         */
        void bind(List<HomeTextBean> texts) {
            scrollBanner.setList(texts);
            scrollBanner.startScroll();
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner<BannerBean, BannerImageAdapter<BannerBean>> banner;
        RecyclerView topList;
        private boolean bannerLoaded;
        private List<BannerBean> loadedBanners;

        public BannerViewHolder(View view) {
            super(view);
            topList = view.findViewById(R.id.classRecyclerView_top);
            // The top class list in this layout is always hidden.
            topList.setVisibility(View.GONE);
            banner = view.findViewById(R.id.banner);
        }

        private void setupBanner(List<BannerBean> banners) {
            if (banner == null) {
                return;
            }
            // An empty list hides the banner. A later non-empty list shows it again.
            if (banners == null || banners.size() == 0) {
                banner.setVisibility(View.GONE);
                return;
            }
            banner.setVisibility(View.VISIBLE);
            // The image adapter is set only once per holder. Later binds with a different list
            // replace the adapter's data.
            if (bannerLoaded) {
                if (loadedBanners != banners) {
                    loadedBanners = banners;
                    banner.setDatas(banners);
                }
                return;
            }
            bannerLoaded = true;
            loadedBanners = banners;

            // Each page loads its bean's image URL as a horizontal placeholder image; the
            // indicator and auto-start are set up only on this first call.
            banner.setAdapter(new BannerImageAdapter<BannerBean>(banners) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                    ImageLoader.loadHorizontalPlaceImage(MainHomeRecommendAdapter.this.context, data.getImageUrl(), holder.imageView);
                }
            });
            banner.setIndicator(new CircleIndicator(context));
            banner.start();
        }

        void bind(List<BannerBean> banners) {
            setupBanner(banners);
            // The listener is reattached on every bind and captures the latest list, matching
            // the images shown.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    DebugLogUtil.log("main_banner", "banner点击事件");
                    // Positions outside the captured list are ignored.
                    if (banners == null || position < 0 || position >= banners.size()) return;

                    BannerBean bannerBean = banners.get(position);
                    if (bannerBean == null) return;

                    String linkUrl = null;

                    // Only links starting with http open, in WebViewActivity; other links are
                    // dropped after logging.
                    if (bannerBean.getLink().startsWith("http")) {
                        linkUrl = bannerBean.getLink();
                    }

                    DebugLogUtil.log("main_banner", "banner跳转:" + (linkUrl == null ? "" : linkUrl));
                    if (!TextUtils.isEmpty(linkUrl)) {
                        WebViewActivity.startWebViewWithUser(context, linkUrl, false);
                    }
                }
            });
        }
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        TextView nameText;
        MyRelativeLayout5 layout;

        public CollectionViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            nameText = view.findViewById(R.id.name);
            layout = view.findViewById(R.id.item_home_live_mr);

            // Each collection cell is fixed at half the screen width when the holder is built.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.width = halfScreenWidth;
        }

        void bind(HomeHotCollectionBean collection) {
            ImageLoader.loadSizedPlaceImage(context, collectionImageWidth, collection.getImgUrl(), imageView);
            nameText.setText(collection.getTitle());
            // The click listener is replaced on every bind, so a recycled holder opens the
            // collection it currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompilationsActivity.Companion.start(context, collection);
                }
            });
        }
    }

}
