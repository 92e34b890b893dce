/*
 * Shows the voice-room list as a two-column grid, optionally with a full-width slide banner placed
 * after the fourth room on the first page. Pages come from MainApi.getVoiceRoomList, and
 * processData drops rooms with blocked uids and inserts the banner placeholder. onRefreshSuccess
 * and onLoadMoreSuccess keep a rooms-only copy in LiveListCache under "liveRadioStation".
 * openRadioLive looks the tapped room up in that cache by uid and enters it at that index. Loading
 * starts through refreshPage or pauseRefresh, both gated by consumeFirstLoad.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.HotGameBannerBean;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.MainAttentionFootLiveAdapter;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainAttentionLiveView extends AbstractLiveView {
    private CommonRefreshView refreshView;
    private MainAttentionFootLiveAdapter adapter;
    private boolean refreshing;
    /**
     * Taken from args[0]; allows the banner on the first page.
     */
    private boolean showSlide;
    /**
     * Page number of the last request. processData reads it, so it relies on the response being
     * parsed belonging to the most recent loadData call.
     */
    private int currentPage;

    public MainAttentionLiveView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * 开启语音直播房
     */
    private void openRadioLive(LiveBean item, int position) {
        List<LiveBean> list = LiveListCache.getInstance().getLiveList("liveRadioStation");
        if (item == null || list == null) return;

        // Falls back to index 0 when the tapped uid is not in the cache. Matching by uid keeps the
        // index right even though the grid has a banner row that the cache lacks.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid().equals(item.getUid())) {
                index = i;
                break;
            }
        }

        enterLive(item, "liveRadioStation", index);
    }

    @Override
    protected void setArguments(Object... args) {
        super.setArguments(args);
        // args[0] must be a Boolean.
        showSlide = (boolean) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_follow_voice;
    }

    @Override
    public void initView() {
        refreshView = findViewById(R.id.refreshView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows of layout type 2, the banner placeholder, fill both columns; rooms take
                // one.
                if (adapter.getItemLayoutType(position) == 2) return 2;
                return 1;
            }
        });
        refreshView.setLayoutManager(layoutManager);
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        ItemDecoration decoration = new ItemDecoration(context, 0, 5.0F, 0.0F);
        decoration.setOnlyOffsets(true);
        refreshView.setItemDecoration(decoration);
        if (adapter == null) {
            adapter = new MainAttentionFootLiveAdapter(context);
            adapter.setListener(this::openRadioLive);
        }
        refreshView.setDataHelper(new CommonRefreshView.CountedDataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                return adapter;
            }

            @Override
            public int countItems(String[] info) {
                List<LiveBean> list = new ArrayList<>();
                if (null != info && info.length > 0 && null != info[0]) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        if (obj.containsKey("list")) {
                            list.addAll(JSON.parseArray(obj.getString("list"), LiveBean.class));
                        }
                    } catch (Exception ignore) {
                    }
                }
                return list.size();
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Stored before the request so that processData can tell whether it is handling
                // page 1.
                currentPage = p;
                MainApi.getVoiceRoomList(p, callback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                List<LiveBean> list = new ArrayList<>();
                if (null != info && info.length > 0 && null != info[0]) {
                    // Any non-null response turns load more on, even one with no rooms.
                    refreshView.setLoadMoreEnable(true);
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        List<LiveBean> rooms = JSON.parseArray(obj.getString("list"), LiveBean.class);
                        if (rooms != null) {
                            list.addAll(rooms);
                        }
                        // Drops rooms whose uid is blocked. This runs before the banner insert.
                        Iterator<LiveBean> it = list.iterator();
                        while (it.hasNext()) {
                            LiveBean bean = it.next();
                            if (CommonAppConfig.getInstance().isBlockedId(bean.getUid())) {
                                it.remove();
                            }
                        }
                        // Example: page 1 with 6 rooms left after filtering puts the banner at
                        // index 4, between the fourth and fifth room. Exactly 4 rooms appends it
                        // as the fifth entry. Three rooms, or any later page, get no banner.
                        if (showSlide && list.size() >= 4 && currentPage == 1) {
                            List<HotGameBannerBean> slide_list = JSON.parseArray(obj.getString("slide"), HotGameBannerBean.class);
                            boolean hasData = list.size() >= 4;
                            if (slide_list != null && !slide_list.isEmpty()) {
                                if (hasData) {
                                    LiveBean bean = new LiveBean();
                                    bean.setLayoutType(2);
                                    if (list.size() > 4) {
                                        list.add(4, bean);
                                    } else {
                                        list.add(bean);
                                    }
                                }
                                // The slides go to the adapter separately; the placeholder bean
                                // only reserves the row.
                                adapter.setBannerList(slide_list);
                            }
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("MainAttentionLiveVH:", e);
                    }
                }
                return list;
            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> list, int p) {
                List<LiveBean> cacheList = LiveListCache.getInstance().getLiveList("liveRadioStation");
                if (cacheList== null) {
                    cacheList=new ArrayList<>();
                }

                // Appends each loaded page to the cached list, creating the list if no refresh has
                // stored one.
                cacheList.addAll(list);
                LiveListCache.getInstance().putLiveList("liveRadioStation",cacheList);
            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int p) {

                //没有数据直接放空list
                if (list.size() == 0) {
                    // An empty refresh shows the empty layout, and the empty list is still cached
                    // below.
                    refreshView.showEmpty();
                }
                List<LiveBean> rooms = new ArrayList<>(list);

                // Removes the placeholder so the cache holds only rooms. Both insert cases leave
                // it at index 4: with 5 or more rooms it was inserted there, and with exactly 4 it
                // was appended and became index 4.
                if (showSlide && list.size() >= 5 && list.get(4).getLayoutType() == 2) {
                    rooms.remove(4);
                }
                LiveListCache.getInstance().putLiveList("liveRadioStation", rooms);

            }

            @Override
            public void onRefreshFailure() {


            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Starts disabled so that no load more fires before the first page has arrived.
        refreshView.setLoadMoreEnable(false);
    }

    @Override
    public void cancelRequests() {
        MainApi.cancelRequest("getVoiceRoomList");
    }

    @Override
    public void refreshPage() {
        // Loads from scratch with initData, only when consumeFirstLoad allows it.
        if (consumeFirstLoad()) {
            if (refreshView != null) {
                refreshView.initData();
            }
        }

    }

    @Override
    public void pauseRefresh() {
        // Same gate as refreshPage, but reloads with reloadData.
        if (consumeFirstLoad()) {
            if (refreshView != null) {
                refreshView.reloadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshing) {
            refreshView.initData();
            refreshing = false;
        }
    }



}
