/*
 * Shows, in a vertical list, the viewers who contributed during a finished live stream, and opens
 * a viewer's home page when a row is tapped. Rows reach the list through showStopInfo, which hands
 * the stop-info coin list straight to the refresh view. The data helper's requestData does
 * nothing, so no page request fills the list. processData can still turn a raw JSON response into
 * rows by reading its coinlist array. onDestroy cancels pending requests by tag.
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
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.DebugLog;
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

public class LiveEndListView extends BaseView {

    protected CommonRefreshView refreshView;
    private LiveEndGifFanListAdapter fanListAdapter;

    public LiveEndListView(Context context, ViewGroup parentView, String s) {
        super(context, parentView,s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end_list;
    }

    @Override
    public void initView() {

        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is built only once, so repeated initView calls keep the same instance that
        // the data helper and the click listener use.
        if (fanListAdapter == null){
            fanListAdapter = new LiveEndGifFanListAdapter(context,0);
        }
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveContributeListBean>() {

            @Override
            public List<LiveContributeListBean> processData(String[] s) {
                // A null or empty response, a null first entry, and any JSON that fastjson rejects
                // all give an empty list.
                if (s != null && s.length > 0 && s[0] != null){
                    try {
                        DebugLog.log("live_end info-->"+s[0]);
                       JSONObject jsonObject = JSON.parseObject(s[0]);
                       String str = jsonObject.getString("coinlist");
                       return JSON.parseArray(str,LiveContributeListBean.class);
                    }catch (JSONException e) {
                        JsonLogger.logJsonError("LiveEndGifLVH:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<LiveContributeListBean> getAdapter() {
                return fanListAdapter;
            }

            @Override
            public void onRefreshSuccess(List<LiveContributeListBean> list, int dataCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveContributeListBean> list, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void requestData(int p, HttpCallback callback) {

            }
        });

        fanListAdapter.setListener(new ItemClickListener<LiveContributeListBean>() {
            @Override
            public void onItemClick(LiveContributeListBean bean, int position) {
                DebugLog.log("live_end-->"+JSON.toJSONString(bean));
                // Opens the home page of the tapped contributor, keyed by that row's uid.
                RouteNavigator.openUserHome(context,bean.getUid());
            }
        });

    }

    @Override
    protected void handleArgs(Object... args) {
        super.handleArgs(args);
        // Requires at least one argument, and the first must be a String; otherwise the index or
        // the cast throws.
        String s = (String)args[0];
    }


    public void showStopInfo(LiveStopInfoBean infoBean){
        // If any link from the bean to its coin list is null, the call returns and whatever the
        // list already shows stays.
        if (infoBean == null || infoBean.getStopInfo() == null || infoBean.getStopInfo().getCoinlist() == null){
            return;
        }
        refreshView.setData(infoBean.getStopInfo().getCoinlist());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by tag so their callbacks do not arrive after the view is gone.
        LiveHttpApi.cancelRequest("liveConsumeList");
        LiveHttpApi.cancelRequest("CheckAccostTime");
        CommonHttpUtil.cancel("setAttention");

    }
}
