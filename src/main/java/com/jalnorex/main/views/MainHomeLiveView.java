/*
 * Live-room list for one home category type: a two-column grid that mixes live rooms with banner
 * and hot-collection rows, loaded page by page from MainApi.getHot through CommonRefreshView's
 * data helper. Each refresh or load-more copies only the live rows (layout type 0) into
 * LiveListCache under the key "liveClass_" + type, and a tap looks up the room's index in that
 * cached list before entering it. For type 0 a random, fully visible live row starts playing after
 * a refresh, after resume and when scrolling stops. Playback stops when that row leaves view, on
 * pause, and on a StopPlayLiveEvent. The EventBus registration made in initView is undone in
 * onDestroy.
 */
package com.jalnorex.main.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.BannerBean;
import com.jalnorex.common.bean.HomeEntranceBean;
import com.jalnorex.common.bean.HomeHotCollectionBean;
import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.common.bean.VideoClassBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.event.StopPlayLiveEvent;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.MainHomeRecommendAllAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.callback.HomeDataListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页直播 推荐分类
 */
public class MainHomeLiveView extends AbstractLiveView implements ItemClickListener<LiveBean> {

    private CommonRefreshView refreshView;
    private int type;
    private LinearLayoutManager layoutManager;
    private MainHomeRecommendAllAdapter adapter;
    /**
     * Last page number passed to loadData; parseLiveList reads it to tell the first page (banners,
     * class list, no de-duplication) from later ones.
     */
    private int page = 1;
    private View shadowView, dismissButton;
    private ObjectAnimator showAnimator, hideAnimator;
    private List<BannerBean> banners;
    private List<HomeHotCollectionBean> hotCollections;
    private HomeDataListener callback;
    private HomeEntranceBean entrance;
    /**
     * Both are filled by requestGreedy's callback.
     */
    private String greedyYaya;
    private String greedyMsg;
    private RecyclerView classRecyclerView;
    /**
     * Built in the constructor, e.g. type 3 gives "liveClass_3"; it is also passed as the classId
     * when entering a room.
     */
    private String cacheKey;

    MainHomeLiveView(Context context, ViewGroup parentView, int type, HomeDataListener callback) {
        super(context, parentView);
        this.type = type;
        this.callback = callback;
        this.cacheKey = "liveClass_" + type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_live;
    }

    @Override
    public void initView() {
        // Registration is needed for onStopPlayLiveEventBus to receive events.
        EventBus.getDefault().register(this);
        shadowView = findViewById(R.id.shadow);
        dismissButton = findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle rejects do nothing.
                if (!ClickThrottle.allowClick()) {
                    return;
                }
                if (hideAnimator != null) {
                    hideAnimator.cancel();
                }
                if (showAnimator != null) {
                    showAnimator.start();
                }
            }
        });
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live);    //空布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

        // Live rows (type 0) and hot-collection rows (type 5) take one of the two columns; every
        // other type, such as the banner row (type 2), spans the full width. The adapter is
        // created further down but before any layout, so the lookup can use it.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int layoutType = adapter.getLayoutTypeAt(position);

                if (layoutType == 5) {
                    return 1;
                } else if (layoutType != 0) {
                    return 2;
                }

                return 1;//0是直播
            }
        });

        refreshView.setLayoutManager(gridLayoutManager);


        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5, 0);
        itemDecoration.setOnlyOffsets(true);
        refreshView.setItemDecoration(itemDecoration);
        adapter = new MainHomeRecommendAllAdapter(mContext);
        adapter.setListener(this);
        // Load-more stays off until a response arrives; parseLiveList turns it on.
        refreshView.setLoadMoreEnable(false);
        refreshView.initRefresh();
        refreshView.setNeedLoadNoMore(false);
        refreshView.setDataHelper(new CommonRefreshView.CountedDataHelper<LiveBean>() {

            // Runs on a background thread: it sleeps one second, then posts scrollToRandomLive to
            // the view's UI thread. If the sleep is interrupted, nothing is posted.
            private void waitAndRefresh() {
                try {
                    Thread.sleep(1000);
                    refreshView.post(() -> scrollToRandomLive());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefreshSuccess(List<LiveBean> datas, int loadCount) {
                DebugLog.log("TESTLMY:onRefreshSuccess");
                // Keeps only live rows, e.g. [banner, room A, collection, room B] becomes [A, B],
                // so cached indices count rooms only, as onItemClick expects.
                List<LiveBean> data = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getLayoutType() == 0) {
                        data.add(datas.get(i));
                    }
                }
                // A refresh replaces the cached list, while load-more below appends to it
                // (starting a new list if none is cached).
                LiveListCache.getInstance().putLiveList(cacheKey, data);
                // Playback stops on refresh. After about one second a new random live row is
                // picked on the main thread.
                stopPlayer();
                new Thread(() -> {
                    waitAndRefresh();
                }).start();
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> datas, int loadCount) {
                List<LiveBean> cachedList = LiveListCache.getInstance().getLiveList(cacheKey);
                if (cachedList == null) {
                    cachedList = new ArrayList<>();
                }
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getLayoutType() == 0) {
                        cachedList.add(datas.get(i));
                    }
                }
                LiveListCache.getInstance().putLiveList(cacheKey, cachedList);
            }

            @Override
            public void onLoadMoreFailure() {
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number is stored before the request, so parseLiveList sees the page
                // that the response belongs to.
                page = p;
                MainApi.getHot(p, type, callback);
            }

            @Override
            public int getDataCount(String[] info) {
                // Counts the raw "list" entries before any de-duplication, blocking or inserted
                // rows; a missing payload or a parse error gives 0.
                List<LiveBean> list = new ArrayList<>();
                if (info != null && info.length > 0) {
                    if (info[0] != null) {
                        try {
                            JSONObject obj = JSON.parseObject(info[0]);
                            if (obj.containsKey("list")) {
                                List itemList = JSON.parseArray(obj.getString("list"), LiveBean.class);
                                list.addAll(itemList);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                return list.size();
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                // Never returns null, so the refresh view always gets a list.
                List<LiveBean> list = parseLiveList(info);
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }

            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                return adapter;
            }
        });
        classRecyclerView = ((RecyclerView) findViewById(R.id.classRecyclerView_dialog));
        classRecyclerView.setHasFixedSize(true);
        // Five-column grid for the category list.
        LinearLayoutManager classLayoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        classRecyclerView.setLayoutManager(classLayoutManager);

        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, an autoplay attempt is made.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollToRandomLive();
                }

            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layoutManager field is set only in scrollToRandomLive, so this check does
                // nothing until the first autoplay attempt. After that, the player stops once the
                // playing index falls outside the visible range.
                if (layoutManager != null) {
                    if (layoutManager.findFirstVisibleItemPosition() > adapter.playingPosition
                            || adapter.playingPosition > layoutManager.findLastVisibleItemPosition()) {
                        stopPlayer();
                    }
                }
            }
        });
        // The greedy request runs alongside the first list load started by initData.
        requestGreedy();
        refreshView.initData();
    }

    /**
     * Turns each VideoClassBean into a LiveClassBean (name, url as thumb, id) and hands the result
     * to the listener; a null list gives an empty one.
     */
    private void saveClassList(List<VideoClassBean> list) {
        try {
            ArrayList<LiveClassBean> ytqfAdapterList = new ArrayList<>();

            for (int i = 0; list != null && i < list.size(); i++) {
                LiveClassBean ytqfLeiXingBean = new LiveClassBean();
                ytqfLeiXingBean.setName(list.get(i).getName());
                ytqfLeiXingBean.setThumb(list.get(i).getUrl());
                ytqfLeiXingBean.setId(list.get(i).getId());
                ytqfAdapterList.add(ytqfLeiXingBean);
            }

            if (callback != null) {
                callback.onLiveClassesLoaded(ytqfAdapterList);
            }

        } catch (JSONException e) {
            JsonLogger.logJsonError("MainHomeLiveVH:", e);
        }
    }

    /**
     * With code 0 and a payload, both greedy fields are read from it; otherwise only greedyMsg is
     * set, to the server message, and greedyYaya keeps its previous value.
     */
    private void requestGreedy() {
        CommonHttpUtil.greedyYaYa(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    greedyYaya = obj.getString("greedy_yaya");
                    greedyMsg = obj.getString("greedy_msg");
                } else {
                    greedyMsg = msg;
                }
            }
        });
    }

    /**
     * Builds the rows shown for one page: parse the fields, drop duplicates and blocked users,
     * insert hot-collection rows, then add a banner row. It returns an empty list when there is no
     * payload or JSON parsing fails.
     */
    @Nullable
    private List<LiveBean> parseLiveList(String[] info) {
        if (info != null && info.length > 0) {
            if (info[0] != null) {
                // The first response with a payload turns on the load-more that initView switched
                // off.
                refreshView.setLoadMoreEnable(true);
                try {
                    JSONObject obj = JSON.parseObject(info[0]);
                    entrance = JSON.parseObject(obj.getString("entrance"), HomeEntranceBean.class);
                    hotCollections = JSON.parseArray(obj.getString("collection"), HomeHotCollectionBean.class);
                    List<VideoClassBean> list = JSON.parseArray(obj.getString("liveclass"), VideoClassBean.class);
                    // The top category list is published only from the first page of type 0.
                    if (page == 1 && type == 0) {
                        //首页直播顶部分类
                        saveClassList(list);
                    }
                    DebugLog.logError("list_data: ", "entrance" + entrance);
                    banners = JSON.parseArray(obj.getString("slide"), BannerBean.class);
                    DebugLog.logError("main_banner", "首页TOP：" + obj.getString("slide"));
                    List<LiveBean> liveList = JSON.parseArray(obj.getString("list"), LiveBean.class);
                    if (liveList == null) {
                        liveList = new ArrayList<>();
                    }
                    String blacklist = obj.getString("blacklist");
                    // The blacklist is stored first so that the filter below checks against this
                    // response's IDs.
                    CommonAppConfig.getInstance().setBlockedIds(blacklist);
                    // Later pages drop rooms the adapter already holds, matched with
                    // LiveBean.equals through removeAll.
                    if (adapter != null && page != 1) {
                        List<LiveBean> loaded = adapter.getData();
                        if (loaded != null && loaded.size() > 0) {
                            liveList.removeAll(loaded);
                        }
                    }
                    //过滤黑名单
                    Iterator<LiveBean> iterator = liveList.iterator();
                    // Removes rooms whose uid is on the blocked list.
                    while (iterator.hasNext()) {
                        LiveBean bean = iterator.next();
                        if (CommonAppConfig.getInstance().isBlockedId(bean.getUid())) {
                            iterator.remove();
                        }
                    }
                    //热门集锦
                    if (hotCollections != null && hotCollections.size() > 0) {
                        // Each collection becomes a type-5 placeholder row carrying only its id.
                        adapter.setHotCollections(hotCollections);
                        for (int i = 0; i < hotCollections.size(); i++) {
                            HomeHotCollectionBean hotCollectionBean = hotCollections.get(i);
                            //热门集锦作为type=5的特殊布局融入live列表中
                            int hotColletionSort = Integer.parseInt(hotCollectionBean.getSort());
                            // The sort value is an insert index, capped at the end of the list.
                            // For example, with 3 rows a sort of 5 appends at index 3 and a sort
                            // of 2 inserts at index 2; an empty list or a negative sort puts the
                            // row at index 0. Collections are placed one after another, so each
                            // insertion shifts the rows that follow.
                            if (liveList.size() > 0 && hotColletionSort >= 0) {
                                if (liveList.size() < hotColletionSort) {
                                    LiveBean bean = new LiveBean();
                                    bean.setLayoutType(5);//5是热门集锦
                                    bean.setId(hotCollectionBean.getId());
                                    liveList.add(liveList.size(), bean);
                                } else {
                                    LiveBean bean = new LiveBean();
                                    bean.setLayoutType(5);//5是热门集锦
                                    bean.setId(hotCollectionBean.getId());
                                    liveList.add(hotColletionSort, bean);
                                }
                            } else {
                                LiveBean bean = new LiveBean();
                                bean.setLayoutType(5);//5是热门集锦
                                bean.setId(hotCollectionBean.getId());
                                liveList.add(0, bean);
                            }

                            DebugLog.log("----------" + liveList.toString());
                        }
                    }

                    // The banner data is set only on page 1; the banner row below is added on
                    // every page that has banners.
                    if (page == 1) {
                        // 设置banner の数据
                        adapter.setBanners(banners);
                    }
                    //首页rvItem>=4时，才插入轮播图作为特殊Item插入liveList
                    boolean bannerShowFlag = false;
                    // Both branches below put the banner row at index 4: with exactly 4 rows it is
                    // appended at index 4, and with 10 rows it is inserted at index 4.
                    if (liveList.size() >= 4) {
                        bannerShowFlag = true;
                    }
                    if (banners != null && !banners.isEmpty() && bannerShowFlag) {
                        LiveBean bean = new LiveBean();
                        bean.setLayoutType(2);  //2是轮播图
                        if (liveList.size() > 4) {
                            liveList.add(4, bean);
                        } else {
                            liveList.add(bean);
                        }
                    }
                    Log.e("list_data1  :", liveList.size() + "--");
                    return liveList;
                } catch (JSONException e) {
                    JsonLogger.logJsonError("MainHomeLiveVH:", e);
                }
            }
        }
        // Missing payload or a JSON error: no rows.
        return new ArrayList<>();
    }

    /**
     * Finds the tapped room by uid in the cached live-only list and passes that index with the
     * cache key. If no uid matches, index 0 is used.
     */
    @Override
    public void onItemClick(LiveBean bean, int position) {
        List<LiveBean> data = LiveListCache.getInstance().getLiveList(cacheKey);
        if (bean != null && data != null) {

            int newPos = 0;

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getUid().equals(bean.getUid())) {
                    newPos = i;
                    break;
                }
            }

            enterLive(bean, cacheKey, newPos);
        }
    }

    /**
     * Cancels the tagged HTTP requests and any running animators, and clears both animator
     * references.
     */
    @Override
    public void cancelAnimators() {
        MainApi.cancelRequest("getHot");
        MainApi.cancelRequest("getHotType");
        CommonHttpUtil.cancel("homeGreedyYaya");
        LiveHttpApi.cancelRequest("getEggInfo");
        LiveHttpApi.cancelRequest("getLiveInfo");
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        showAnimator = null;
        hideAnimator = null;
    }

    /**
     * Loads only on the first call. pauseRefresh uses the same flag, so whichever of the two runs
     * first uses it up and later calls do nothing.
     */
    @Override
    public void refreshPage() {
        if (refreshView != null) {
            if (consumeFirstLoad()) {
                refreshView.initData();
            }
        }
    }

    @Override
    public void pauseRefresh() {
        if (refreshView != null) {
            if (consumeFirstLoad()) {
                refreshView.stopRefresh();
            }
        }
    }

    public void stopPlayer() {
        adapter.stopPlayer();
    }

    /**
     * Autoplay runs only for type 0 and only while nothing is playing (playingPosition is -1).
     */
    public void scrollToRandomLive() {
        if (type != 0) {
            return;
        }
        if (adapter.playingPosition != -1) {
            return;
        }
        // Resets the retry counter shared with pickRandomItem before a fresh pick.
        randomTries = 0;
        // The cast works because the refresh view was given a GridLayoutManager, which is a
        // LinearLayoutManager subclass.
        layoutManager = (LinearLayoutManager) refreshView.getRecyclerView().getLayoutManager();
        int firstVisiblePosotion = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePosotion = layoutManager.findLastCompletelyVisibleItemPosition();
        // A result below 0 means no row is fully visible, so there is no range to pick from.
        if (firstVisiblePosotion < 0 || lastVisiblePosotion < 0) {
            return;
        }
        int no = pickRandomItem(lastVisiblePosotion, firstVisiblePosotion);
        if (no == -1) {
            return;
        }
        // At this point playingPosition is -1 and firstVisiblePosotion is at least 0, so this
        // condition holds and playAt runs.
        if (firstVisiblePosotion > adapter.playingPosition || adapter.playingPosition > lastVisiblePosotion) {
            adapter.playAt(no);
        }
    }

    /**
     * Counts picks that landed on non-live rows during one pick; after the sixth, the search stops
     * with -1.
     */
    private int randomTries = 0;

    /**
     * Takes a random index from start to end inclusive (note the argument order), e.g. start 2 and
     * end 5 gives nextInt(4) + 2, so 2 to 5. An index past the data size is drawn again without
     * counting. A non-live row counts as a try, a live row is returned, and the sixth counted try
     * returns -1.
     */
    private int pickRandomItem(int end, int start) {
        if (randomTries >= 6) {
            randomTries = 0;
            return -1;
        }
        int position = new Random().nextInt(end - start + 1) + start;
        if (position >= adapter.getData().size()) {
            return pickRandomItem(end, start);
        }
        randomTries++;
        int layoutType = adapter.getData().get(position).getLayoutType();
        if (layoutType == 0) {
            randomTries = 0;
            return position;
        }
        return pickRandomItem(end, start);
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the register call in initView; the requests and animators are
        // cancelled after the parent's teardown.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        cancelAnimators();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only type 0 autoplays, so only type 0 has playback to stop on pause.
        if (type != 0) {
            return;
        }
        DebugLog.log("TESTLMY:onPause");
        stopPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("TESTLMY:onResume");
        if (type != 0) {
            return;
        }
        // A background thread waits 300 ms, then posts the autoplay attempt to the UI thread.
        new Thread(() -> {
            delayRefresh();
        }).start();
    }

    private void delayRefresh() {
        try {
            Thread.sleep(300);
            refreshView.post(() -> scrollToRandomLive());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onStopPlayLiveEventBus(StopPlayLiveEvent event) {
        // adapter is null until initView runs.
        if (adapter != null) {
            stopPlayer();
        }
    }

}
