/*
 * Shows a refreshable, paged list of followed live rooms loaded with MainApi.getAttentionFollow,
 * and mirrors the loaded rows into LiveListCache under "liveFollow" so entering a room can use the
 * same list. initViews wires the list's data helper: it loads a page, parses the response's "list"
 * array, and then either replaces the cache on refresh or appends to it on load-more. The
 * event-bus subscriptions registered in initViews reload the list at once on an AttentionEvent, or
 * on the next onResume after a FollowEvent. releaseRequests cancels both request tags and
 * unregisters, pairing with that registration.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.event.FollowEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.MainAttentionVoiceLiveAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.event.AttentionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowLiveView extends AbstractLiveView {

    private CommonRefreshView refreshView;
    private MainAttentionVoiceLiveAdapter adapter;
    /**
     * Set by a FollowEvent and consumed by onResume, so a follow change made elsewhere reloads the
     * list once, when the page resumes; an AttentionEvent refresh also clears it.
     */
    private boolean needRefresh;

    public FollowLiveView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Rows from the followed list enter the room with the "liveFollow" source, the same key the
     * cache is written under.
     */
    private void onFollowLiveItemClick(LiveBean bean, int position) {
        enterLive(bean, "liveFollow", position);
    }

    /**
     * Rows reported through the adapter's item-click listener enter with the "recommend" source
     * instead.
     */
    private void onRecommendLiveItemClick(LiveBean bean, int position) {
        enterLive(bean, "recommend", position);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_follow_voice;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);

        refreshView = findViewById(R.id.refreshView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        refreshView.setLayoutManager(layoutManager);
        ItemDecoration itemDecoration=new ItemDecoration(mContext,0 , 5,0);
        itemDecoration.setDividerEnabled(true);
        refreshView.setItemDecoration(itemDecoration);
        // The adapter and its two click listeners are created once; a repeated initViews reuses
        // them.
        if (adapter == null) {
            adapter = new MainAttentionVoiceLiveAdapter(mContext);
            adapter.setListener((bean, position) -> onFollowLiveItemClick(bean, position));
            adapter.setItemClickListener((bean, position) -> onRecommendLiveItemClick(bean, position));
        }
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                return adapter;
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainApi.getAttentionFollow(p, callback);
            }


            @Override
            public List<LiveBean> processData(String[] info) {
                // Load-more is switched on only when a non-null first response element arrives,
                // since initViews ends with it switched off; a JSON error is logged and yields an
                // empty list.
                if (info != null && info.length > 0 && info[0] != null) {
                    refreshView.setLoadMoreEnable(true);
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        return JSON.parseArray(obj.getString("list"), LiveBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("MainAttentionLiveVH:", e);
                    }
                }
                return new ArrayList<>();
            }


            @Override
            public void onRefreshSuccess(List<LiveBean> list, int p) {
                // An empty first page shows the empty state, but the cache is still replaced, so
                // it clears any previously cached rows.
                if (list.size() == 0) {
                    refreshView.showEmpty();
                }
                LiveListCache.getInstance().putLiveList("liveFollow", list);

                if (adapter == null) {
                    return;
                }
                adapter.setRefreshEnabled(true);
            }


            @Override
            public void onLoadMoreSuccess(List<LiveBean> list, int p) {
                // Load-more appends to the cached list instead of replacing it, so the cache holds
                // every page since the last refresh; a missing cache starts from an empty list.
                List<LiveBean> dataArrayList = LiveListCache.getInstance().getLiveList("liveFollow");
                if (dataArrayList == null) {
                    dataArrayList = new ArrayList<>();
                }
                dataArrayList.addAll(list);
                LiveListCache.getInstance().putLiveList("liveFollow", dataArrayList);
            }

            @Override
            public void onLoadMoreFailure() {
            }

        });
        // Stays off until processData sees a response.
        refreshView.setLoadMoreEnable(false);
    }

    @Override
    public void releaseRequests() {
        MainApi.cancelRequest("getAttentionFollow");
        MainApi.cancelRequest("getRecommendLive");

        // Unregisters the subscriber registered in initViews; onDestroy also reaches this through
        // releaseRequests.
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void refreshPage() {
        // Refreshes only when consumeFirstLoad() returns true and initViews has already created
        // refreshView.
        if (consumeFirstLoad()) {
            if (refreshView != null) {
                refreshView.refresh();
            }
        }
    }

    @Override
    public void pauseRefresh() {
        // Same guard as refreshPage, but stops a running refresh instead of starting one.
        if (consumeFirstLoad()) {
            if (refreshView != null) {
                refreshView.stopRefresh();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionEvent(AttentionEvent event) {
        refreshView.refresh();
        needRefresh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRequests();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A follow change seen while away triggers one reload here, then the flag is cleared.
        if (needRefresh) {
            refreshView.refresh();
            needRefresh = false;
        }
    }
}
