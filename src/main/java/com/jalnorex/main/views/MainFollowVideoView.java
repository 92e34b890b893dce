/*
 * Shows the rooms of followed hosts in a two-column grid where view types 0 and 2 take the full
 * width. The refresh view pages through getAttentionFollow, and each page is mirrored into
 * LiveListCache under "liveFollow" so a tap can enter the room by its position. The view listens
 * on EventBus: an AttentionEvent reloads the list at once, while a FollowEvent only sets
 * needRefresh, so the list reloads on the next onResume. Registration happens in initView and is
 * undone in cancelRequests, which onDestroy calls.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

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
import com.jalnorex.main.adapter.MainAttentionVideoLiveAdapter;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注-视频直播
 */
public class MainFollowVideoView extends AbstractLiveView {

    private CommonRefreshView refreshView;
    private MainAttentionVideoLiveAdapter videoAdapter;
    /**
     * Set by a FollowEvent and cleared when onResume or an AttentionEvent reloads the list, so
     * several follow changes cause at most one reload on resume.
     */
    private boolean needRefresh;


    public MainFollowVideoView(Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_follow_video;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        refreshView = (CommonRefreshView) findView(R.id.refreshView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = videoAdapter.getItemViewType(position);
                // 类型 0 和 2 占用两列
                if (viewType == 0 || viewType == 2) {
                    return 2;
                } else {
                    // 其他类型的项目占用一列
                    return 1;
                }
            }
        });
        refreshView.setLayoutManager(gridLayoutManager);
        ItemDecoration itemDecoration = new ItemDecoration(context, 0x00000000, 5, 0);
        itemDecoration.setDrawEdges(true);
        refreshView.setItemDecoration(itemDecoration);

        // The adapter is kept if it already exists, so running initView again keeps its data and
        // listeners. Followed rooms open with the "liveFollow" cache key and recommended rooms
        // with "recommend".
        if (videoAdapter == null){
            videoAdapter = new MainAttentionVideoLiveAdapter(context);
            videoAdapter.setListener((item, position) -> onFollowItemClick(item, position));
            videoAdapter.setItemClickListener((item, position) -> onRecommendItemClick(item, position));
        }


        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {

            // The refresh indicator is finished here only for an empty page. The cached list is
            // replaced with this page and refresh is enabled on the adapter.
            @Override
            public void onRefreshSuccess(List<LiveBean> list, int requestId) {
                if (list.size() == 0) {
                    refreshView.finishRefresh();
                }
                LiveListCache.getInstance().putLiveList("liveFollow", list);
                if (videoAdapter != null){
                    videoAdapter.setRefreshEnabled(true);
                }

            }

            @Override
            public void onRefreshFailure() {

            }

            // Appends the page to the cached list, starting a new list when nothing is cached, so
            // cache indices follow the adapter's positions.
            @Override
            public void onLoadMoreSuccess(List<LiveBean> list, int requestId) {
                List<LiveBean> dataList = LiveListCache.getInstance().getLiveList("liveFollow");
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                dataList.addAll(list);
                LiveListCache.getInstance().putLiveList("liveFollow", dataList);

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void loadData(int requestId, HttpCallback callback) {
                MainApi.getAttentionFollow(requestId, callback);

            }

            // Load-more is turned on once a response with a payload arrives; until then it stays
            // off, as set at the end of initView. A JSON error is logged and an empty list is
            // returned.
            @Override
            public List<LiveBean> processData(String[] info) {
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
            public RefreshAdapter<LiveBean> getAdapter() {
                return videoAdapter;
            }
        });

        // Load-more starts off here, and only processData turns it on.
        refreshView.setLoadMoreEnable(false);


    }

    private void onFollowItemClick(LiveBean liveBean, int position) {
        enterLive(liveBean, "liveFollow", position);
    }

    private void onRecommendItemClick(LiveBean liveBean, int position) {
        enterLive(liveBean, "recommend", position);
    }

    /**
     * Also unregisters from EventBus, so neither event handler runs after this call.
     */
    @Override
    public void cancelRequests() {
        MainApi.cancelRequest("getAttentionFollow");
        MainApi.cancelRequest("getRecommendLive");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshPage() {
        if (consumeFirstLoad() && refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void pauseRefresh() {
        if (consumeFirstLoad() && refreshView != null) {
            refreshView.stopRefresh();
        }
    }

    /**
     * Reloads at once and clears needRefresh, because this reload already covers any pending
     * follow change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionEvent(com.jalnorex.main.event.AttentionEvent e) {
        //刷新
        refreshView.refresh();
        needRefresh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequests();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        needRefresh = true;
    }

    /**
     * Carries out the reload that onFollowEvent deferred.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            refreshView.refresh();
            needRefresh = false;
        }
    }

}
