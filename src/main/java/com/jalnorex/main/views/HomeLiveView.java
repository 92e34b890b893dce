/*
 * Builds the home live feed: a paged list loaded through MainHomeLivePresenter, whose showHotList
 * and showError callbacks parse each page, splice in collection and banner rows, and switch
 * between the list, empty and failure views. parseHomeData also sends side data from each response
 * outward: live classes and small banners to HomeDataListener, the game-center dialog and new-user
 * gifts to MainActivity, and blocked user ids to CommonAppConfig. Plain live rows (layout type 0)
 * are mirrored into LiveListCache under "liveHome", and item clicks look up their position in that
 * cache. For type 0 the view also plays one random fully visible live row, picked when scrolling
 * stops, after each page and shortly after resume, and stops it on pause, refresh or when it
 * scrolls away.
 */
package com.jalnorex.main.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.BannerBean;
import com.jalnorex.common.bean.HomeEntranceBean;
import com.jalnorex.common.bean.HomeHotCollectionBean;
import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.common.bean.VideoClassBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.event.StopPlayLiveEvent;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.BagBean;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.NewGiftInfoBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.adapter.MainHomeRecommendAllAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.HotSmallBannerBean;
import com.jalnorex.main.callback.HomeDataListener;
import com.jalnorex.main.views.hot.HotLiveView;
import com.jalnorex.main.views.presenter.MainHomeLivePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class HomeLiveView extends AbstractLiveView implements HotLiveView, ItemClickListener<LiveBean>, View.OnClickListener {

    private RecyclerView recyclerView;
    private MainHomeLivePresenter presenter;
    private MainHomeRecommendAllAdapter recommendAdapter;
    private SmartRefreshLayout refreshLayout;
    private TextView noDataView;
    private LinearLayout loadFailureView;
    private TextView reloadButton;
    /**
     * Rows currently shown; page 1 clears it, later pages append, and the adapter gets the whole
     * list each time.
     */
    private ArrayList<LiveBean> liveList;
    /**
     * Cached first-page response read from preferences; when non-empty the first page is built
     * from it without a request, and parseHomeData no longer dispatches live classes.
     */
    private String bootPageInfo;
    /**
     * Page to request next; load-more increments it before the request and showError steps it
     * back, so after a failed load-more it names the last page that loaded.
     */
    private int page = 1;
    private HomeEntranceBean entrance;
    private HomeDataListener listener;
    private List<BannerBean> banners;
    private List<HomeHotCollectionBean> hotCollections;
    private int type;
    /**
     * Set from "gift_bag_list" on every parse; cacheHomeLives hands its items to MainActivity.
     */
    private BagBean giftBag;//新礼物
    private int randomRetryCount = 0;//记录高亮尝试次数
    /**
     * The first pauseRefresh call only clears this; each later call scrolls to the top and
     * refreshes.
     */
    boolean skipFirstRefresh = true;

    /**
     * Assigned in updateRandomHighlight, so the scroll listener's stop check stays inactive until
     * a highlight has been attempted.
     */
    private LinearLayoutManager layoutManager;

    HomeLiveView(Context context, ViewGroup parentView, int type, HomeDataListener listener) {
        // type is also passed to the base class; only type 0 dispatches live classes and plays
        // previews.
        super(context, parentView, type);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_all_live;
    }

    @Override
    public void initViews() {
        removeExpiredGifts();
        presenter = new MainHomeLivePresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        liveList = new ArrayList<>();
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        loadFailureView = findViewById(R.id.load_failure);
        noDataView = findViewById(R.id.tv_no_data);
        reloadButton = findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(this);
        refreshLayout.B(false);
        refreshLayout.A(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Stops any preview before the rows are replaced; page resets to 1 so showHotList
                // replaces the list instead of appending.
                resetRecommendHighlight();
                page = 1;
                presenter.loadHotList(page, type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Incremented before the request; showError undoes it if the request fails.
                page++;
                presenter.loadHotList(page, type);
            }
        });

        recommendAdapter = new MainHomeRecommendAllAdapter(mContext);

        presenter.setRecyclerViewConfig(mContext, recyclerView, recommendAdapter, refreshLayout);

    }

    @Override
    public void releaseRequests() {
        MainApi.cancelRequest("getHot");
        MainApi.cancelRequest("getHotType");
        CommonHttpUtil.cancel("homeGreedyYaya");
        LiveHttpApi.cancelRequest("getEggInfo");
        LiveHttpApi.cancelRequest("getLiveInfo");
        if (liveInfoAnimator != null) {
            liveInfoAnimator.cancel();
        }
        if (eggAnimator != null) {
            eggAnimator.cancel();
        }
        eggAnimator = null;
        liveInfoAnimator = null;
    }

    @Override
    public void showHotList(@NotNull String[] info) {
        DebugLog.log("------getHotSuccess:" + page + "  type:" + type);
        // Both the refresh and load-more indicators are finished whichever one started the
        // request, because both use this same callback.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        refreshLayout.closeHeaderOrFooter();
        // An empty response only shows a toast; the list, the page counter and the views stay as
        // they were.
        if (info == null || info.length == 0 || TextUtils.isEmpty(info[0])) {
            ToastUtils.showToast("abnormal,try it again!!!");
            return;
        }
        List<LiveBean> list = parseHomeData(info[0]);
        if (page == 1) {
            liveList.clear();
            if (list.size() > 0) {
                liveList.addAll(list);
                recommendAdapter.replaceData(liveList);
                recyclerView.setVisibility(View.VISIBLE);
                loadFailureView.setVisibility(View.INVISIBLE);
                noDataView.setVisibility(View.INVISIBLE);
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                loadFailureView.setVisibility(View.INVISIBLE);
                noDataView.setVisibility(View.VISIBLE);
            }
            // Replaces the "liveHome" cache with this page's normal rows, and runs even when the
            // page is empty.
            cacheHomeLives(list);
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showPendingDialogs();
            }
        } else {
            // Appends only when the server's raw "list" had entries; for example, a raw list of 0
            // with one collection parses to a single placeholder row, and that row is not
            // appended.
            if (countLiveItems(info[0]) > 0) {
                liveList.addAll(list);
                recommendAdapter.replaceData(liveList);
                recyclerView.setVisibility(View.VISIBLE);
                loadFailureView.setVisibility(View.INVISIBLE);
                noDataView.setVisibility(View.INVISIBLE);
            }
            // Later pages extend the cached normal rows, so indices in "liveHome" keep counting
            // across pages.
            List<LiveBean> dataArrayList = LiveListCache.getInstance().getLiveList("liveHome");
            if (dataArrayList == null) {
                dataArrayList = new ArrayList<>();
            }
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getLayoutType() == 0) {
                    dataArrayList.add(list.get(j));
                }
            }
            LiveListCache.getInstance().putLiveList("liveHome", dataArrayList);
        }
        if (recommendAdapter.getData() == null) {
            return;
        }
        // Picks a preview among the new rows; this does nothing unless type is 0 and nothing is
        // playing.
        updateRandomHighlight();
    }

    private void recheckAfterDelay() {
        try {
            // Runs on the worker thread started in onResume; the 300 ms sleep delays the pick, and
            // post hands it to the main thread, where RecyclerView may be touched. An interrupt
            // skips the highlight.
            Thread.sleep(300);
            recyclerView.post(this::updateRandomHighlight);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void removeExpiredGifts() {
        List<NewGiftInfoBean> giftInfoBeans = PreferenceUtils.loadList(mContext, "new_gift_tag", NewGiftInfoBean.class);
        if (giftInfoBeans.size() > 0) {
            for (Iterator<NewGiftInfoBean> iterator = giftInfoBeans.iterator(); iterator.hasNext(); ) {
                NewGiftInfoBean obj = iterator.next();
                long innerTime = DateUtil.daysBetween(System.currentTimeMillis(), obj.getCreateTime());
                if (innerTime > 3) {
                    iterator.remove();
                }
            }
        }
    }

    public void cacheHomeLives(List<LiveBean> list) {
        List<LiveBean> dataList = new ArrayList<>();
        // Keeps only layout type 0 rows and leaves out the banner (2) and collection (5) rows that
        // parseHomeData inserts, so cache indices count live rooms only.
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getLayoutType() == 0) {
                dataList.add(list.get(j));
            }
        }
        LiveListCache.getInstance().putLiveList("liveHome", dataList);
        // The gift prompt is shown for each first page whose gift bag has items.
        if (giftBag != null && giftBag.getList() != null && giftBag.getList().size() > 0) {
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showNewUserGift(giftBag.getList());
            }
        }
    }

    public void resetRecommendHighlight() {
        if (recommendAdapter != null) {
            recommendAdapter.stopPlayer();
        }
    }

    private void dispatchLiveClasses(List<VideoClassBean> list) {
        try {
            List<LiveClassBean> classes = new ArrayList<>();
            // A null list gives an empty class list, which is still sent to the listener.
            for (int j = 0; list != null && j < list.size(); j++) {
                LiveClassBean bean = new LiveClassBean();
                bean.setName(list.get(j).getName());
                bean.setThumb(list.get(j).getUrl());
                bean.setId(list.get(j).getId());
                classes.add(bean);
            }
            if (listener != null) {
                listener.onLiveClassesLoaded(classes);
            }
        } catch (JSONException e) {
            JsonLogger.logJsonError("MainHomeLiveVH:", e);
        }
    }

    private List<LiveBean> parseHomeData(String data) {
        try {
            JSONObject obj = JSON.parseObject(data);
            // These fields are overwritten on every parse, so entrance, collections, giftBag and
            // banners reflect the latest response, load-more pages included.
            entrance = JSON.parseObject(obj.getString("entrance"), HomeEntranceBean.class);
            hotCollections = JSON.parseArray(obj.getString("collection"), HomeHotCollectionBean.class);
            List<VideoClassBean> classBeans = JSON.parseArray(obj.getString("liveclass"), VideoClassBean.class);
            giftBag = JSON.parseObject(obj.getString("gift_bag_list"), BagBean.class);

            // Live classes are sent only for type 0, only for the first page, and only while no
            // cached boot page is set; once bootPageInfo is set, no parse sends them.
            if (TextUtils.isEmpty(bootPageInfo) && page == 1) {
                if (type == 0) {
                    dispatchLiveClasses(classBeans);
                }
            }
            // When the view is hosted by MainActivity, the game-center dialog is requested on
            // every parse.
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showGameCenterDialog(entrance);
            }
            if (obj.containsKey("bannerInfo")) {
                List<HotSmallBannerBean> smallBanners = JSON.parseArray(obj.getString("bannerInfo"), HotSmallBannerBean.class);
                if (listener != null) {
                    listener.onBannersLoaded(smallBanners);
                }
            }
            DebugLog.logError("list_data: ", "entrance" + entrance);
            String slide = obj.getString("slide");
            banners = JSON.parseArray(slide, BannerBean.class);
            DebugLog.logError("main_banner", "首页TOP：" + obj.getString("slide"));
            List<LiveBean> list = JSON.parseArray(obj.getString("list"), LiveBean.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            String blockedIds = obj.getString("blacklist");
            CommonAppConfig.getInstance().setBlockedIds(blockedIds);
            // On later pages, rows already in the adapter are removed with removeAll, which
            // compares them with LiveBean.equals.
            if (recommendAdapter != null && page != 1) {
                List<LiveBean> beanList = recommendAdapter.getData();
                if (beanList != null && beanList.size() > 0) {
                    list.removeAll(beanList);
                }
            }
            // Rows whose uid is among the blocked ids just stored from "blacklist" are removed
            // before collections are placed.
            for (Iterator<LiveBean> iterator = list.iterator(); iterator.hasNext(); ) {
                LiveBean liveBean = iterator.next();
                boolean isBlocked = CommonAppConfig.getInstance().isBlockedId(liveBean.getUid());
                if (isBlocked) {
                    iterator.remove();
                }
            }
            if (hotCollections != null && hotCollections.size() > 0) {
                recommendAdapter.setHotCollections(hotCollections);
                // Each collection becomes a type 5 placeholder carrying its id, and its sort value
                // is the insert index; later inserts see earlier placeholders. With 3 rows, sort 5
                // appends at index 3, sort 2 inserts at index 2, and a negative sort or an empty
                // list puts the placeholder at index 0.
                for (int j = 0; j < hotCollections.size(); j++) {
                    HomeHotCollectionBean bean = hotCollections.get(j);
                    int position = Integer.parseInt(bean.getSort());
                    if (list.size() > 0 && position >= 0) {
                        if (list.size() < position) {//位置溢出，放到最后
                            LiveBean liveBean = new LiveBean();
                            liveBean.setLayoutType(5);
                            liveBean.setId(bean.getId());
                            list.add(list.size(), liveBean);
                        } else {//在指定位置插入
                            LiveBean liveBean = new LiveBean();
                            liveBean.setLayoutType(5);
                            liveBean.setId(bean.getId());
                            list.add(position, liveBean);
                        }
                    } else {//列表为空或位置无效时，放到最前面
                        LiveBean liveBean = new LiveBean();
                        liveBean.setLayoutType(5);
                        liveBean.setId(bean.getId());
                        list.add(0, liveBean);
                    }
                    DebugLog.log("----------" + list.toString());
                }
            }
            // The banner data goes to the adapter only with the first page.
            if (page == 1) {
                recommendAdapter.setBanners(banners);
            }
            // The banner row (type 2) needs at least 4 rows, counting placeholders, and always
            // ends at index 4: with 6 rows it is inserted at 4, and with exactly 4 it is appended,
            // which is also index 4.
            boolean iHasBanner = list.size() >= 4;
            if (banners != null && !banners.isEmpty() && iHasBanner) {
                LiveBean bean = new LiveBean();
                bean.setLayoutType(2);
                if (list.size() > 4) {
                    list.add(4, bean);
                } else {
                    list.add(bean);
                }
            }
            Log.e("list_data1  :", list.size() + "--");
            return list;

        } catch (JSONException e) {
            JsonLogger.logJsonError("MainHomeLiveVH:", e);
        }
        // A JSON error is logged and returns an empty list, which page 1 shows as the no-data
        // view.
        return new ArrayList<>();
    }
    /**
     * Counts the server's raw "list" entries, before duplicate removal, block filtering and
     * inserted rows; any exception while parsing counts as 0.
     */
    public int countLiveItems(String data){
        List<LiveBean> list=new ArrayList<>();
        try{
            JSONObject obj = JSON.parseObject(data);
            list.addAll(JSON.parseArray(obj.getString("list"), LiveBean.class));
        }catch (Exception e){
            //解析失败按 0 条处理
        }
        return list.size();
    }
    @Override
    public void showError() {
        DebugLog.log("------getHotFail:" + page + "  type:" + type);
        // Undoes the load-more increment: a failed request for page 3 leaves page at 2, so the
        // next load-more asks for page 3 again; page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        recyclerView.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
        loadFailureView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_reload) {
            // Reload always starts over from page 1.
            page = 1;
            presenter.loadHotList(1, type);
        }
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
        // Looks the room up by uid in "liveHome", which holds only normal rows, and uses that
        // index instead of the adapter position. With the banner at adapter index 4 and no
        // collection rows before it, adapter index 6 becomes cache index 5. An unmatched uid falls
        // back to 0, and nothing happens when the bean or the cache is null.
        List<LiveBean> list = LiveListCache.getInstance().getLiveList("liveHome");
        if (bean != null && list != null) {
            position = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid().equals(bean.getUid())) {
                    position = i;
                    break;
                }
            }
            enterLiveRoom(bean, "liveHome", position, page);
        }
    }


    @Override
    public void onDestroy() {
        // Drops the EventBus registration made in initViews before requests are released.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        releaseRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only type 0 plays previews, so other types have nothing to stop.
        if (type != 0) {//当前非首页
            return;
        }
        DebugLog.log("TESTDEV:onPause");
        resetRecommendHighlight();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("TESTDEV:onResume");
        //判断当前页位于首页
        if (type != 0) {//当前非首页
            return;
        }

        // Resume picks a preview only when the main activity is on pager position 0 with home
        // tab 1.
        if (mContext instanceof MainActivity) {//位于首页
            if (((MainActivity) mContext).getViewPagerPosition() != 0 || ((MainActivity) mContext).getHomeCurrentTab() != 1) {
                return;
            }
        }
        // The delay runs on a worker thread, which then posts the pick to the main thread, so the
        // main thread never waits.
        new Thread(this::recheckAfterDelay).start();

    }

    @Subscribe
    public void onStopPlayLiveEventBus(StopPlayLiveEvent event) {
        if (recommendAdapter != null) {
            resetRecommendHighlight();
        }
    }

    @Override
    public void pauseRefresh() {
        if (refreshLayout != null) {
            // The first call returns early; each later call scrolls to the top and calls
            // autoRefresh, which runs the refresh listener set in initViews and reloads page 1.
            if (skipFirstRefresh) {
                skipFirstRefresh = false;
                return;
            }
            if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }
            refreshLayout.autoRefresh();
        }

    }

    public void updateRandomHighlight() {
        try {
            if (type != 0) {//当前非首页
                return;
            }
            // Returns while a preview is playing, so a new pick happens only after a stop.
            if (recommendAdapter.playingPosition != -1) {
                return;
            }
            // Each pick starts with a fresh budget of six random draws.
            randomRetryCount = 0;
            // Kept in a field so the scroll listener can check the playing row's visibility.
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            //确定高亮视图的位置
            int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();//第一个完全可见视图位置
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();//最后一个完全可见视图位置
            // Only fully visible rows are candidates; if either call returns -1, meaning no row is
            // fully visible, nothing is picked.
            if (firstVisibleItem < 0 || lastVisibleItem < 0) {//有效性检测
                return;
            }
            int playingPosition = randomNormalPosition(lastVisibleItem, firstVisibleItem);
            if (playingPosition == -1) {
                return;
            }

            int playing = recommendAdapter.playingPosition;
            if (firstVisibleItem <= playing && playing <= lastVisibleItem) {//当前正在播放视图在屏幕之外，才会开始高亮
                return;
            }
            recommendAdapter.playAt(playingPosition);
        } catch (Exception e) {
            //高亮失败时忽略
        }

    }

    private int randomNormalPosition(int end, int start) {
        // Draws a random index between start and end inclusive; for example, start 2 and end 5
        // gives nextInt(4) + 2, one of 2 to 5. It draws again when the index is past the data or
        // is not a type 0 row, and it counts each draw, so after six misses it returns -1; every
        // final return resets the counter.
        if (randomRetryCount >= 6) {//尝试次数用尽
            randomRetryCount = 0;
            return -1;
        }

        if (recommendAdapter.getData() == null) {
            randomRetryCount = 0;
            return -1;
        }

        int playingPosition = new Random().nextInt(end - start + 1) + start;//随机生成一个位于当前屏幕的数据索引
        randomRetryCount++;
        if (playingPosition >= recommendAdapter.getData().size()) {//索引超出数据范围，重新随机
            return randomNormalPosition(end, start);
        }
        if (recommendAdapter.getData().get(playingPosition).getLayoutType() == 0) {
            randomRetryCount = 0;
            return playingPosition;
        } else {
            return randomNormalPosition(end, start);
        }

    }

    private ObjectAnimator liveInfoAnimator;
    private ObjectAnimator eggAnimator;


    @Override
    public void showRecyclerConfig() {
        // The adapter reports row clicks to onItemClick.
        recommendAdapter.setListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // A new preview is picked each time scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateRandomHighlight();
                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                //正在播放的视图滑出屏幕时停止
                if (layoutManager != null && (layoutManager.findFirstVisibleItemPosition() > recommendAdapter.playingPosition
                        || recommendAdapter.playingPosition > layoutManager.findLastVisibleItemPosition())) {
                    // Stops the preview once its position leaves the partly visible range; when
                    // nothing plays (-1), the first test holds whenever any row is visible, so
                    // stopPlayer runs then too.
                    resetRecommendHighlight();
                }
            }
        });
        // A cached boot page fills the first page with no request; an empty or unparseable cache
        // falls back to requesting page 1.
        bootPageInfo = PreferenceUtils.getInstance().getString("bootPageInfo");
        if (!TextUtils.isEmpty(bootPageInfo)) {
            page = 1;
            List<LiveBean> list = parseHomeData(bootPageInfo);
            if (list != null && list.size() != 0) {
                liveList.addAll(list);
                recommendAdapter.replaceData(liveList);
                cacheHomeLives(list);
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showPendingDialogs();
                }
            } else {
                page = 1;
                presenter.loadHotList(1, type);
            }
        } else {
            page = 1;
            presenter.loadHotList(1, type);
        }
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(@NotNull String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showError(@NotNull String message) {
        // The message is ignored; this shows the same failure view as showError().
        showError();
    }
}
