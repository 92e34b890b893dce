/*
 * Builds the mixed home recommendation feed from a list of LiveBean rows. Each row's layoutType
 * chooses a banner header, a scrolling text strip, a hot-collection card or a live card. The
 * banner, text and collection content come from lists set separately through the setters. The
 * adapter also runs one inline live preview shared by all cards. playAt records the playing
 * position and issues a payload-only notifyItemChanged, either directly or through a 200ms delayed
 * handler message. The payload bind creates the LivePlayZgViewHolder on first use, loads the row's
 * stream and switches room. The player's room callback, refresh, then attaches the player view to
 * that card, or stops play if stopPlayer has reset the position to -1.
 */
package com.jalnorex.main.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.BannerBean;
import com.jalnorex.common.bean.HomeHotCollectionBean;
import com.jalnorex.common.bean.HomeTextBean;
import com.jalnorex.common.custom.MyRelativeLayout5;
import com.jalnorex.common.custom.FloatManager;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.callback.Refreshable;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.views.LivePlayZgViewHolder;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.PlayEggGameFullActivity;
import com.jalnorex.main.activity.hot.CompilationsActivity;
import com.jalnorex.main.views.AutoScrollTopBanner;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MainHomeRecommendAllAdapter extends RefreshAdapter<LiveBean> implements Refreshable {

    private View.OnClickListener itemClickListener;
    /**
     * Card that last received a play payload. refresh attaches the player view to its container.
     */
    private LiveDefaultViewHolder liveHolder;

    private List<BannerBean> banners;
    private List<HomeHotCollectionBean> hotCollections;

    /**
     * These three setters only store the references, and onBindViewHolder reads them when a
     * banner, text or collection row binds. They need to be set before those rows are shown.
     * hotCollections must be non-null once any collection row binds, because the loop iterates it
     * directly.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setHotCollections(List<HomeHotCollectionBean> hotCollections) {
        this.hotCollections = hotCollections;
    }

    public void setTextBeans(List<HomeTextBean> textBeans) {
        this.textBeans = textBeans;
    }

    /**
     * One player instance shared by every live card, created lazily by the first play payload bind
     * and reused for later positions.
     */
    private LivePlayZgViewHolder livePlayer;
    private int itemWidth;
    /**
     * Target image width for collection covers: half the screen minus 20dp, capped at 400px.
     */
    private int cardWidth;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 100 is the delayed first-play request from playAt. It rebinds the playing
            // row with currentLive as payload, which routes into the payload overload of
            // onBindViewHolder.
            if (msg.what == 100) {
                notifyItemChanged(playingPosition, currentLive);
            }
        }
    };

    /**
     * -1 means no card is playing. playAt sets it, and stopPlayer resets it.
     */
    public int playingPosition = -1;
    /**
     * Bean sent as the payload by the delayed handler message.
     */
    private LiveBean currentLive;
    private List<HomeTextBean> textBeans;

    public MainHomeRecommendAllAdapter(Context context) {
        super(context);
        int itemHotWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(15)) / 2;
        int itemHotMarginLeft = DensityUtils.dp2px(11);
        // Half the screen width, applied as the width of each collection card.
        itemWidth = DensityUtils.getScreenWidth(context) / 2;


        itemClickListener = this::onItemClick;

        // Example: a 1080px screen at density 3 gives (1080 - 60) / 2 = 510, which the cap lowers
        // to 400.
        cardWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(20)) / 2;
        if (cardWidth > 400) {
            cardWidth = 400;
        }
    }

    private void onItemClick(View v) {
        if (!allowClick()) {
            return;
        }
        Object tag = v.getTag();
        if (tag != null) {
            int position = (int) tag;
            // A tag that is not below data.size() is dropped, so a stale position cannot index
            // past the list.
            if (listener != null && data != null && position < data.size()) {
                listener.onItemClick(data.get(position), position);
            }
        }
    }

    /**
     * 获取指定位置的布局类型，越界时返回0
     *
     * @param position 位置
     * @return 布局类型
     */
    public int getLayoutTypeAt(int position) {
        // Returns 0 for positions at or past the end instead of throwing, so callers can query
        // beyond the data.
        if (position >= data.size()) {
            return 0;
        }
        return data.get(position).getLayoutType();
    }

    public void playAt(int position) {
        // Positions at or past the item count are ignored.
        if (position >= getItemCount()) {
            return;
        }
        if (playingPosition != -1) {
            // 已有播放位置
            if (playingPosition != position) {
                // 播放位置改变
                LiveBean live = this.getData().get(position);
                LiveBean playingLive = this.getData().get(playingPosition);
                live.setFormRoomID(playingLive.getRoomid());
                // notifyItemChanged is skipped while RecyclerView is computing layout, but
                // playingPosition still moves to the new position.
                if (!recyclerView.isComputingLayout()) {
                    // 当前不在计算布局中
                    notifyItemChanged(position, live);
                }
                playingPosition = position;
            }
        } else {
            // 当前没有播放位置
            playingPosition = position;
           // On a first play, the bean's form room id is its own room id, and currentLive keeps
           // the bean for the delayed payload.
           currentLive = this.getData().get(playingPosition);
           currentLive.setFormRoomID(this.getData().get(playingPosition).getRoomid());
            // The rebind is deferred through the handler. Removing any pending message 100 first
            // leaves at most one queued rebind, so several calls within 200ms bind only once.
            if (playingPosition < getData().size() && !recyclerView.isComputingLayout()) {
                if (handler != null) {
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 200);
                }
            }
        }
    }

    public void stopPlayer() {
        // Does nothing when no card is playing. Otherwise stopStream always runs, and the position
        // returns to -1 so a later refresh callback stops play instead of attaching the view.
        if (playingPosition != -1) {
            if (livePlayer != null) {
               String floatRoomId = FloatManager.getInstance(context).getPlayUrl();
               String roomId = livePlayer.getPlayUrl();
                // If the floating window plays the same URL, the player's resources are kept and
                // only stopStream runs, so the floating stream is not torn down.
                if (TextUtils.isEmpty(floatRoomId) || TextUtils.isEmpty(roomId) || !roomId.equals(floatRoomId)) {
                    livePlayer.stopPlay();
                    livePlayer.logoutRoom();
                    livePlayer.releaseResources();
                }
                livePlayer.stopStream();
            }
            playingPosition = -1;
        }
    }

    @Override
    public void refresh() {
        // Nothing happens until a payload bind has created the player and remembered a card.
        if (liveHolder != null
                && liveHolder.playContainer != null
                && livePlayer != null
                && livePlayer.getContentView() != null) {
            DebugLog.log("onPlayStart" + playingPosition);
            // This runs as the player's start callback. If play was stopped in the meantime, only
            // it is stopped again. Otherwise the player view is attached to the current card.
            if (playingPosition == -1) {
                livePlayer.stopPlay();
            } else {
                liveHolder.playContainer.addView(livePlayer.getContentView());
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Layout type 2 becomes the banner (3), 1 the text strip (4) and 5 a collection card (5).
        // Any other layoutType becomes a live card of type 1 or 2 by position parity, with the
        // parity flipped for positions 5 to 8. Example: position 2 gives 1 and position 3 gives 2,
        // while position 5 gives 1 and position 6 gives 2.
        LiveBean bean = data.get(position);
        int layoutType = bean.getLayoutType();
        if (layoutType == 2) {
            return 3;
        } else if (layoutType == 1) {
            return 4;
        } else if (layoutType == 5) {
            return 5;
        } else {
            if (position > 4 && position < 9) {
                if ((position % 2) != 0) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                if ((position % 2) != 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        if (vh instanceof LiveDefaultViewHolder) {
            LiveDefaultViewHolder h = (LiveDefaultViewHolder) vh;
            // Text and banner rows ignore the position and bind the whole stored list.
            h.bind(data.get(i), i);
        } else if (vh instanceof TextViewHolder) {
            TextViewHolder h = (TextViewHolder) vh;
            h.bind(textBeans);
        } else if (vh instanceof BannerViewHolder) {
            BannerViewHolder h = (BannerViewHolder) vh;
            h.bind(banners);
        } else if (vh instanceof CollectionViewHolder) {
            CollectionViewHolder h = (CollectionViewHolder) vh;
            // A collection row shows the hot collection whose id equals the row bean's id. When
            // none matches, the holder keeps whatever it showed before.
            for (HomeHotCollectionBean collectionBean : hotCollections) {
                if (data.get(i) != null && data.get(i).getId().equals(collectionBean.getId())) {
                    h.bind(collectionBean);
                    break;
                }
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            // Banner
            return new BannerViewHolder(inflater.inflate(R.layout.item_main_home_live_head, parent, false));
        } else if (viewType == 4) {
            return new TextViewHolder(inflater.inflate(R.layout.item_recommend_text, parent, false));
        } else if (viewType == 5) {
            return new CollectionViewHolder(inflater.inflate(R.layout.item_recommend_collection, parent, false));
        } else {
            // Types 1 and 2 both create the same left-card holder, so they differ only in which
            // recycle pool their views go to.
            return new LiveDefaultViewHolder(inflater.inflate(R.layout.item_main_home_live_left, parent, false), context, itemClickListener, "liveHolderMain");
        }

    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder vh, int position, @NonNull @NotNull List payloads) {
        if (vh instanceof LiveDefaultViewHolder) {
            // A non-empty payload is a play request from playAt. Only the first payload is used,
            // and it is cast to LiveBean.
            if (!payloads.isEmpty()) {
                LiveBean bean = (LiveBean) payloads.get(0);
                liveHolder = (LiveDefaultViewHolder) vh;
                if (livePlayer == null) {
                    // The player is built with the container of the first card that plays. refresh
                    // later adds its view to whichever card is current.
                    livePlayer = new LivePlayZgViewHolder(context, liveHolder.playContainer, false);
                    livePlayer.init();
                    livePlayer.setRoomListener(this::refresh);

                }

                if (livePlayer != null) {
                    // Each play request first stops the current stream, leaves the room and mutes
                    // audio, then loads the new row's state, room, pull URL and stream id.
                    livePlayer.stopStream();
                    livePlayer.logoutRoom();
                    livePlayer.setAudioEnabled(false);
                    livePlayer.setPlayState(bean.getType());
                    livePlayer.onStreamChanged(bean.getRoomid());
                    livePlayer.setPlayUrl(bean.getPullUrl());
                    livePlayer.setStreamId(bean.getStream());
                    DebugLog.log("LivePlayZgViewHolderonBindViewHolder=================StreamId= " + bean.getStream());
                    String floatRoomId =  FloatManager.getInstance(context).getPlayUrl();
                    // The URL is read back after setPlayUrl, so it is the new row's URL that is
                    // compared with the floating window's. When they match, switchRoom is not
                    // called.
                    String roomId = livePlayer.getPlayUrl();
                    if (!TextUtils.isEmpty(floatRoomId) && !TextUtils.isEmpty(roomId) && roomId.equals(floatRoomId)) {
                    } else {
                        livePlayer.switchRoom(bean.getFormRoomID(), true);
                        DebugLog.log("TESTDEV:onBindViewHolder播放live");
                    }

                }
            } else {
                super.onBindViewHolder(vh, position, payloads);
            }
        } else {
            super.onBindViewHolder(vh, position, payloads);
        }
    }

    @Override
    public long getItemId(int i) {
        // Item ids are plain positions, so an id does not follow a bean when rows move.
        return i;
    }

    /**
     * 首页顶部文字视图持有者。
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        AutoScrollTopBanner autoBanner;

        public TextViewHolder(View itemView) {
            super(itemView);
            autoBanner = itemView.findViewById(R.id.auto_banner);
        }

        void bind(List<HomeTextBean> list) {
            // Each bind hands the full list to the scrolling view and starts scrolling again.
            autoBanner.setList(list);
            autoBanner.startScrolling();
        }
    }

    /**
     * 首页顶部视图持有者。
     * 包含banner和顶部分类列表。
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        Banner<BannerBean, BannerImageAdapter<BannerBean>> banner;
        RecyclerView topClassRecycler;
        /**
         * The banner adapter is set only once per holder. Later binds with a different list
         * replace the adapter's data.
         */
        private boolean bannerInited;
        private List<BannerBean> initedBanners;

        public BannerViewHolder(View itemView) {
            super(itemView);
            topClassRecycler = itemView.findViewById(R.id.classRecyclerView_top);
            // The top category list is always hidden in this feed; only the banner is used.
            topClassRecycler.setVisibility(View.GONE);
            banner = itemView.findViewById(R.id.banner);
        }

        private void initBanner(List<BannerBean> banners) {
            if (banner == null) {
                return;
            }
            if (banners == null || banners.size() == 0) {
                // An empty or null list hides the banner. A later non-empty list shows it again.
                banner.setVisibility(View.GONE);
                return;
            }
            banner.setVisibility(View.VISIBLE);
            if (bannerInited) {
                // Compared by reference. A different list object replaces the data even if its
                // contents match, while the same list changed in place is not reapplied.
                if (initedBanners != banners) {
                    initedBanners = banners;
                    banner.setDatas(banners);
                }
                return;
            }
            bannerInited = true;
            initedBanners = banners;
            banner.setAdapter(new BannerImageAdapter<BannerBean>(banners) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                    ImageLoader.loadHorizontalPlaceImage(context, data.getImageUrl(), holder.imageView);
                }
            });
            banner.setIndicator(new CircleIndicator(context));
            banner.start();
        }

        void bind(List<BannerBean> banners) {
            initBanner(banners);
            // The listener is replaced on every bind and captures this bind's list, so click
            // positions index the list that was last bound.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    DebugLog.logError("main_banner", "banner点击事件");
                    if (banners == null) {
                        return;
                    }
                    if (position < 0 || position >= banners.size()) {
                        return;
                    }
                    BannerBean banner = banners.get(position);
                    if (banner == null) {
                        return;
                    }
                    String url = null;
                    // Only links starting with http open in WebViewActivity. Any other link is
                    // logged as empty and ignored.
                    if (banner.getLink().startsWith("http")) {
                        // 外部链接
                        url = banner.getLink();
                    }
                    DebugLog.logError("main_banner", "banner跳转:" + (url == null ? "" : url));
                    if (!TextUtils.isEmpty(url)) {
                        WebViewActivity.startWebViewWithUser(context, url, false);
                    }
                }
            });
        }
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        TextView nameText, titleText;
        MyRelativeLayout5 itemLayout;

        public CollectionViewHolder(View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.imageView);
            this.nameText = itemView.findViewById(R.id.name);
            this.titleText = itemView.findViewById(R.id.title);
            // The card's layout params are cast to RelativeLayout params, and each card's width is
            // set to itemWidth, half the screen.
            this.itemLayout = itemView.findViewById(R.id.item_home_live_mr);
            ((RelativeLayout.LayoutParams) itemLayout.getLayoutParams()).width = itemWidth;
        }

        void bind(HomeHotCollectionBean bean) {
            // The cover loads at cardWidth. An empty title or description is replaced by a fixed
            // fallback string.
            ImageLoader.loadSizedPlaceImage(context, cardWidth, bean.getImgUrl(), imageView);
            nameText.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "&%@");
            titleText.setText(!TextUtils.isEmpty(bean.getDesc()) ? bean.getDesc() : "*#%");
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 0 and 1 open the compilation screen, type 2 follows a link and type 3
                    // opens a user's live room. Any other type does nothing.
                    int type = bean.getType();
                    switch (type) {
                        case 0:
                        case 1:
                            CompilationsActivity.Companion.start(context, bean);
                            break;
                        case 2:
                            String link = bean.getList();
                            if (!TextUtils.isEmpty(link)) {
                                // http links open a web view. Among other links, only one fixed
                                // custom link is handled, by fetching the egg game data first; the
                                // rest are ignored.
                                if (link.startsWith("http")) {
                                    WebViewActivity.startWebView(context, link);
                                } else {
                                    if ("yaya://egg".equals(link)) {
                                        LiveHttpApi.getEggGame(new HttpCallback() {
                                            @Override
                                            public Dialog createLoadingDialog() {
                                                return DialogUtils.createLoadingDialog(context, null, false);
                                            }

                                            @Override
                                            public void onError() {
                                                super.onError();
                                                ToastUtils.showToastFromRes(R.string.network_error);
                                            }

                                            @Override
                                            public void onSuccess(int code, String msg, String[] info) {
                                                // The game screen opens only on code 0 with a first
                                                // info entry that parses to a non-null JSON object,
                                                // and it receives that raw string. Any other code
                                                // shows the server message.
                                                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                                                    JSONObject object = JSON.parseObject(info[0]);
                                                    if (object == null) {
                                                        return;
                                                    }
                                                    PlayEggGameFullActivity.start(context, info[0]);
                                                } else {
                                                    ToastUtils.showToast(msg);
                                                }

                                            }

                                            @Override
                                            public boolean showLoadingDialog() {
                                                return true;
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(bean.getUid())) {
                                // On success, the first info entry is parsed into a LiveBean and
                                // passed to the adapter listener with position 0, as a live card
                                // click would be. Parse errors are swallowed. A non-zero code or
                                // empty info opens the user's home page instead.
                                LiveHttpApi.getUserLiveInfo(bean.getUid(), new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String[] info) {
                                        if (code == 0 && info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                                            try {
                                                LiveBean room = JSON.parseObject(info[0], LiveBean.class);
                                                if (listener != null) {
                                                    listener.onItemClick(room, 0);
                                                }
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            RouteNavigator.openUserHome(context, bean.getUid());
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            });

        }
    }
}
