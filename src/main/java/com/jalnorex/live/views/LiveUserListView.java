/*
 * Shows a paged list of a live room's users fetched with LiveHttpApi.getLiveConsumeList, so the
 * anchor can pick one for a voice or video link. The constructor's values come back through
 * parseArgs. initView then builds the adapter and gives CommonRefreshView a DataHelper: its
 * loadData requests page p and its processData turns the response into beans. Row taps go to
 * LiveAnchorActivity.setMicUser with "mic" or "video" and the user's id.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.adapter.LiveLinkMicAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveUserGiftBean;

import java.util.ArrayList;
import java.util.List;

public class LiveUserListView extends BaseView
        implements LiveLinkMicAdapter.OnLinkMicClickListener {
    protected CommonRefreshView refreshView;
    private LiveLinkMicAdapter adapter;
    private int liveId;
    private String liveRoomId;
    private String userId;
    /**
     * Stays NORMAL until parseArgs replaces it with the constructor's type.
     */
    private LiveRoomType roomType = LiveRoomType.NORMAL;

    public LiveUserListView(Context context,
                            ViewGroup parentView,
                            int liveId,
                            String liveRoomId,
                            String userId,
                            LiveRoomType type) {
        super(context, parentView, liveId, liveRoomId, userId, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end_list;
    }

    @Override
    public void initView() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // liveId and roomType must already be set by parseArgs, since they are handed to the
        // adapter here, once.
        if (adapter == null) {
            adapter = new LiveLinkMicAdapter(mContext, liveId, roomType);
            adapter.setListener(this);
        }
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveUserGiftBean>() {

            @Override
            public RefreshAdapter<LiveUserGiftBean> getAdapter() {
                return adapter;
            }

            @Override
            public void onRefreshSuccess(List<LiveUserGiftBean> list, int count) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveUserGiftBean> list, int dataCount) {

            }

            @Override
            public void onLoadMoreFailure() {
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                LiveHttpApi.getLiveConsumeList(
                        liveRoomId,
                        userId,
                        "1",
                        callback,
                        p
                );
            }

            @Override
            public List<LiveUserGiftBean> processData(String[] info) {
                // Never returns null. The list is empty when info is null or empty, when info[0]
                // is null, when the object or its "userlist" yields null, or when parsing throws,
                // in which case the error is logged. For info[0] = {"userlist":[...]} the parsed
                // array is returned.
                List<LiveUserGiftBean> list = new ArrayList();
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject data = JSON.parseObject(info[0]);
                        List<LiveUserGiftBean> parsed = data == null ? null
                                : JSON.parseArray(data.getString("userlist"), LiveUserGiftBean.class);
                        if (parsed != null) {
                            list = parsed;
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveLinkMicVH:", e);
                    }
                }
                return list;
            }
        });
    }

    @Override
    protected void parseArgs(Object... args) {
        super.parseArgs(args);
        // Order and types must match the constructor: int, String, String, LiveRoomType; anything
        // else throws ClassCastException.
        liveId = (int) args[0];
        liveRoomId = (String) args[1];
        userId = (String) args[2];
        roomType = (LiveRoomType) args[3];
    }

    @Override
    public void onVoiceClick(boolean canDown, LiveUserGiftBean bean) {
        // mContext must be a LiveAnchorActivity; the tapped user's id is passed with "mic" for a
        // voice link.
        LiveAnchorActivity liveActivity = (LiveAnchorActivity) mContext;
        liveActivity.setMicUser("mic", bean.getId());
    }

    @Override
    public void onVideoClick(boolean canDown, LiveUserGiftBean bean) {
        // Works like onVoiceClick but passes "video".
        LiveAnchorActivity liveActivity = (LiveAnchorActivity) mContext;
        liveActivity.setMicUser("video", bean.getId());
    }

    public void refreshList() {
        // Does nothing until initView has found the refresh view.
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveHttpApi.cancel("liveConsumeList");
        CommonHttpUtil.cancel("setAttention");
    }
}
