/*
 * Builds the explore tab: a three-column grid whose header holds a game grid, a country-area grid
 * and a sideways strip of the first live rooms, with the paged live list below it. refreshPage
 * sends three separate requests. The area list and the game list are fetched directly. The live
 * list goes through the refresh view's data helper, which parses each page, drops blocked hosts
 * and, on page one, moves up to three rooms into the strip. Each request clears its own loading
 * flag, and the main list stays hidden until all three are cleared. The strip rooms and the listed
 * rooms are kept as one list in LiveListCache under "liveMainExplore", and tap positions index
 * into that list.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ExploreAreaActivity;
import com.jalnorex.main.activity.ExploreLiveActivity;
import com.jalnorex.main.activity.GameCenterActivity;
import com.jalnorex.main.adapter.MainExploreAdapter;
import com.jalnorex.main.adapter.MainExploreAreaAdapter;
import com.jalnorex.main.adapter.MainExploreGameAdapter;
import com.jalnorex.main.adapter.MainExploreSpanAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.ExploreAreaBean;
import com.jalnorex.main.bean.GameSilver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainExploreView extends AbstractLiveView {

    /**
     * Log tag used when parsing the live list fails.
     */
    private final String tag = MainExploreView.class.getSimpleName();
    private CommonRefreshView refreshView;
    private MainExploreAdapter exploreAdapter;
    private RecyclerView headRecyclerView;
    private RecyclerView spanRecyclerView;
    private MainExploreAreaAdapter areaAdapter;
    private MainExploreSpanAdapter spanAdapter;
    /**
     * Page number of the latest live-list request, set in loadData; processData and the success
     * and failure callbacks compare it with 1 to tell the first page from later ones.
     */
    private int pageIndex;

    private MainExploreGameAdapter gameAdapter;

    /**
     * All three flags start true, so the list begins hidden and appears only once each request has
     * cleared its own flag.
     */
    private boolean areaLoading = true; // 判断国家区域分区请求数据状态
    private boolean liveLoading = true; // 判断直播列表请求数据状态
    private boolean gameLoading = true; // 判断游戏数据状态

    public MainExploreView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Example: after the area and game requests finish while the live list is still loading, one
     * flag is still true and the list stays GONE. The null checks let this run before initView has
     * found the refresh view.
     */
    private void updateRecyclerVisibility() {
        if (areaLoading || liveLoading || gameLoading) {
            // 如果任一数据仍在加载，则隐藏RecyclerView
            if (refreshView != null && refreshView.getRecyclerView() != null) {
                refreshView.getRecyclerView().setVisibility(View.GONE);
            }
        } else {
            // 所有数据加载完成，显示RecyclerView
            if (refreshView != null && refreshView.getRecyclerView() != null) {
                refreshView.getRecyclerView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_explore;
    }

    @Override
    public void initView() {
        refreshView = (CommonRefreshView) findView(R.id.explore_refresh);
        // The main live list uses three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);


        refreshView.setLayoutManager(gridLayoutManager);
        ItemDecoration itemDecoration = new ItemDecoration(context, 0x00000000, 5, 0);
        itemDecoration.setDrawEdges(true);
        refreshView.setItemDecoration(itemDecoration);
        exploreAdapter = new MainExploreAdapter(context);
        // The game header has its own four-column grid; tapping a game opens it through
        // GameCenterActivity with an empty callback.
        RecyclerView gameRecyclerView = exploreAdapter.getHeadGameView().findViewById(R.id.item_main_explore_head_game_rv);
        gameRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        gameAdapter = new MainExploreGameAdapter(context);
        gameAdapter.setListener((game, position) -> GameCenterActivity.openGame(context, game, () -> { }));
        gameRecyclerView.setAdapter(gameAdapter);
        View headView = exploreAdapter.getHeadView();
        if (headView != null) {
            // The area header is a four-column grid that shares the main list's item decoration.
            // An item flagged as more opens the full area list; any other item opens the live
            // rooms for that area.
            headRecyclerView = headView.findViewById(R.id.item_main_explore_head_rv);
            headRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            headRecyclerView.addItemDecoration(itemDecoration);
            areaAdapter = new MainExploreAreaAdapter(context);
            headRecyclerView.setAdapter(areaAdapter);
            areaAdapter.setListener(new ItemClickListener<ExploreAreaBean>() {
                @Override
                public void onItemClick(ExploreAreaBean bean, int position) {
                    if (bean.isMore()) {
                        ExploreAreaActivity.start(context);
                    } else {
                        ExploreLiveActivity.start(context, bean);
                    }
                }
            });
        }

        View spanView = exploreAdapter.getSpanView();
        if (spanView != null) {
            spanRecyclerView = spanView.findViewById(R.id.item_main_explore_span_rv);

            spanRecyclerView.addItemDecoration(itemDecoration);
            // Two spans in a horizontal grid lay the strip out as two rows that scroll sideways.
            GridLayoutManager gridLayout = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
            spanRecyclerView.setLayoutManager(gridLayout);
            spanAdapter = new MainExploreSpanAdapter(context);
            spanRecyclerView.setAdapter(spanAdapter);
            spanAdapter.setListener(new ItemClickListener<LiveBean>() {
                @Override
                public void onItemClick(LiveBean item, int position) {
                    enterLive(item, "liveMainExplore", position);
                }
            });
        }

        // Called here so the list starts hidden while all three flags are still true.
        updateRecyclerVisibility();


        exploreAdapter.setListener(new ItemClickListener<LiveBean>() {
            @Override
            public void onItemClick(LiveBean item, int position) {
                // The cached list puts the strip rooms before the listed rooms, so the tapped
                // position is shifted by the strip size. Example: with three rooms in the strip, a
                // tap at adapter position 2 enters cache index 5.
                int spanCount = 0;
                if (spanAdapter != null) {
                    spanCount = spanAdapter.getItemCount();
                }
                enterLive(item, "liveMainExplore", position + spanCount);
            }
        });

        // 设置 CommonRefreshView 的监听器
        refreshView.setDataHelper(new CommonRefreshView.CountedDataHelper<LiveBean>() {
            // Clears the live flag, then rebuilds the cached list as the strip rooms followed by
            // this page, matching the offset added on tap. The empty view is shown only when both
            // parts are empty and this is page one.
            @Override
            public void onRefreshSuccess(List<LiveBean> list, int requestId) {
                liveLoading = false;
                updateRecyclerVisibility();

                if (refreshView != null) {
                    refreshView.finishRefresh();
                }

                List<LiveBean> dataList = new ArrayList<>();
                if (spanAdapter != null) {
                    dataList.addAll(spanAdapter.getData());
                }
                dataList.addAll(list);

                if (dataList.size() > 0) {
                    if (exploreAdapter != null) {
                        exploreAdapter.hideNoDataView();
                    }
                } else {
                    if (pageIndex == 1 && exploreAdapter != null) {
                        exploreAdapter.showNoDataView();
                    }
                }

                // Replaces the cached list instead of appending to it, because a refresh starts
                // the list over.
                LiveListCache.getInstance().putLiveList("liveMainExplore", dataList);
            }

            @Override
            public void onRefreshFailure() {
                // 处理数据加载失败的情况
                liveLoading = false;
                updateRecyclerVisibility();
            }

            // Appends the new page to the cached list. If nothing is cached yet, it starts from an
            // empty list, so indices stay aligned with the adapter.
            @Override
            public void onLoadMoreSuccess(List<LiveBean> list, int requestId) {
                liveLoading = false;
                updateRecyclerVisibility();
                List<LiveBean> dataList = LiveListCache.getInstance().getLiveList("liveMainExplore");
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                dataList.addAll(list);
                LiveListCache.getInstance().putLiveList("liveMainExplore", dataList);
            }

            // On page one a failed load ends the refresh indicator and shows the empty view; on
            // later pages only the loading flag is cleared.
            @Override
            public void onLoadMoreFailure() {
                liveLoading = false;
                updateRecyclerVisibility();
                if (pageIndex == 1) {
                    refreshView.finishRefresh();
                    if (exploreAdapter != null) {
                        exploreAdapter.showNoDataView();
                    }
                }
            }

            @Override
            public void loadData(int requestId, HttpCallback callback) {
                // 请求国家直播列表
                pageIndex = requestId;
                MainApi.getCountryLive(requestId, "0", callback);
            }


            // Parses the "list" array, removes every room whose host uid is blocked, and on page
            // one moves the first rooms into the strip. Example: with five rooms left, rooms 0 to
            // 2 go to the strip and rooms 3 to 4 are returned; with two rooms, both go to the
            // strip and an empty list is returned. A parse error is logged and the list built so
            // far is returned.
            @Override
            public List<LiveBean> processData(String[] info) {
                List<LiveBean> dataList = new ArrayList<>();
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);

                        if (obj.containsKey("list")) {
                            dataList.addAll(JSON.parseArray(obj.getString("list"), LiveBean.class));
                        }
                        Iterator<LiveBean> iterator = dataList.iterator();
                        while (iterator.hasNext()) {
                            LiveBean bean = iterator.next();
                            if (CommonAppConfig.getInstance().isBlockedId(bean.getUid())) {
                                iterator.remove();
                            }
                        }

                        if (pageIndex == 1) {
                            List<LiveBean> subLiveList = new ArrayList<>();
                            if (dataList.size() > 3) {
                                subLiveList.addAll(dataList.subList(0, 3));
                                dataList.removeAll(subLiveList);
                            } else {
                                subLiveList.addAll(dataList.subList(0, dataList.size()));
                                dataList.clear();
                            }
                            if (spanAdapter != null) {
                                spanAdapter.replaceData(subLiveList);
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logError(tag, e.toString());
                    }
                }
                return dataList;
            }

            // Counts the raw entries in "list" before blocked hosts are removed or rooms are moved
            // to the strip, so it can exceed the size processData returns. A missing or unparsable
            // payload counts as 0.
            @Override
            public int getDataCount(String[] info) {
                List<LiveBean> dataList = new ArrayList<>();
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        if (obj.containsKey("list")) {
                            dataList.addAll(JSON.parseArray(obj.getString("list"), LiveBean.class));
                        }
                    } catch (Exception e) {

                    }

                }
                return dataList.size();
            }

            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                return exploreAdapter;
            }
        });

    }

    @Override
    public void refreshPage() {

        // All three requests are sent only when consumeFirstLoad() passes. The live list starts
        // through the refresh view; the other two requests are sent directly.
        if (refreshView != null && consumeFirstLoad()) {
            refreshView.refresh();
            // onFinish clears the area flag without checking the response code. The area list is
            // replaced only for code 0 with a non-null first info entry.
            MainApi.getCountryList(1, new HttpCallback() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    areaLoading = false;
                    updateRecyclerVisibility();
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                        try {
                            List<ExploreAreaBean> list = JSON.parseArray(info[0], ExploreAreaBean.class);
                            List<ExploreAreaBean> dataList = new ArrayList<>();
                            if (list != null) {
                                // Example: with 12 areas, areas 0 to 6 are shown plus area 7
                                // flagged as more, which opens the full list. With exactly 8
                                // areas, all 8 are shown and none is flagged.
                                if (list.size() > 8) {
                                    // 超过8个，显示前7个，第8个位置是：全部
                                    dataList.addAll(list.subList(0, 7));
                                    ExploreAreaBean bean = list.get(7);
                                    bean.setMore(true);
                                    dataList.add(bean);
                                } else {
                                    // 显示现有的数据列表
                                    dataList.addAll(list);
                                }
                                if (areaAdapter != null) {
                                    areaAdapter.resetData(dataList);
                                    areaAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            DebugLog.logError(tag, e.toString());
                        }
                    }
                }
            });

            // Requests the game list with arguments 1 and 100. Its flag is cleared in onFinish in
            // the same way, and the adapter is replaced only when the payload has a "list" field.
            MainApi.getSilverGame(1, 100, new HttpCallback() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    gameLoading = false;
                    updateRecyclerVisibility();
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {

                    if (code == 0 && info != null && info.length > 0 && info[0] != null && info.length > 0 && info[0] != null) {

                        try{
                            JSONObject obj = JSON.parseObject(info[0]);
                            String listString = obj.getString("list");
                            if (listString != null){
                                List<GameSilver> list = JSON.parseArray(listString, GameSilver.class);

                                if (gameAdapter != null){
                                    gameAdapter.resetData(list);
                                    gameAdapter.notifyDataSetChanged();
                                }
                            }

                        }catch (Exception e){
                            DebugLog.log("全部游戏:"+ e.getMessage());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void pauseRefresh() {
        firstLoad = true;
        if (refreshView != null && consumeFirstLoad()) {
            refreshView.stopRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests under the three names this view uses.
        HttpClient.getInstance().cancel("getCountryList");
        HttpClient.getInstance().cancel("getCountryLive");
        HttpClient.getInstance().cancel("getSilverGame");

    }
}
