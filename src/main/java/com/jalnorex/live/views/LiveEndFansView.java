/*
 * Shows the new-fans list on a live session's end screen, where tapping a fan opens that user's
 * home page. initViews sets up a CommonRefreshView with a vertical list, an empty-state layout and
 * a data helper backed by a single adapter. The helper's loadData sends no request, so rows arrive
 * only when a caller passes a LiveStopInfoBean to showStopInfo. onDestroy cancels pending HTTP
 * calls by their tag names.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveEndGifFanListAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveContributeListBean;
import com.jalnorex.live.bean.LiveStopInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LiveEndFansView extends BaseView {

    private LiveEndGifFanListAdapter fansAdapter;

    protected CommonRefreshView refreshView;

    public LiveEndFansView(Context context, ViewGroup parentView, String liveRoomType) {
        super(context, parentView, liveRoomType);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end_list;
    }

    @Override
    public void initViews() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_live_fans);

        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is created only once, so calling initViews again keeps the same adapter and
        // its rows.
        if (fansAdapter == null) {
            fansAdapter = new LiveEndGifFanListAdapter(context, 1);
        }
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveContributeListBean>() {

            @Override
            public RefreshAdapter<LiveContributeListBean> getAdapter() {
                return fansAdapter;
            }

            @Override
            public List<LiveContributeListBean> processData(String[] info) {
                // Reads the first response string as a JSON object, takes its "newfans" field as
                // text and parses that as an array of LiveContributeListBean.
                try {
                    return JSON.parseArray(JSON.parseObject(info[0]).getString("newfans"), LiveContributeListBean.class);
                } catch (JSONException e) {
                    // On a parse error the failure is logged and an empty list is returned, so the
                    // refresh view shows its empty layout and does not crash.
                    JsonLogger.logJsonError("LiveEndFansLVH 数据转换错误:", e);
                }
                return new ArrayList<>();
            }

            @Override
            public void onRefreshSuccess(List<LiveContributeListBean> list, int count) {
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveContributeListBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {

            }
        });

        // Each row click opens the home page of that row's user, using the uid of the clicked
        // bean.
        fansAdapter.setListener(new ItemClickListener<LiveContributeListBean>() {
            @Override
            public void onItemClick(LiveContributeListBean bean, int position) {
                // 粉丝点击
                RouteNavigator.openUserHome(context, bean.getUid());
            }
        });

    }

    @Override
    protected void processArguments(Object... args) {
        super.processArguments(args);
        String uid = (String) args[0];
    }

    /**
     * 填充数据
     */
    public void showStopInfo(LiveStopInfoBean bean) {

        // Each link of the chain is checked, so a null bean, stop info or fan list leaves the rows
        // already shown unchanged.
        if (bean != null && bean.getStopInfo() != null && bean.getStopInfo().getNewfans() != null) {
            refreshView.setData(bean.getStopInfo().getNewfans());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are cancelled by tag string, so these names must match the tags used when the
        // calls were made.
        LiveHttpApi.cancel("liveConsumeList");
        LiveHttpApi.cancel("CheckAccostTime");
        CommonHttpUtil.cancel("setAttention");
    }

}
