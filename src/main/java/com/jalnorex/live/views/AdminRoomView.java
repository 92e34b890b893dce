/*
 * Shows a paged list of the rooms the current user manages, inside a keyboard-aware presenter. The
 * refresh view drives loading: it asks the data helper for the adapter, calls loadData with a page
 * number, and turns each reply's info array into room beans through processData. onEnter starts
 * the first load when consumeFirstRun reports true. Tapping a room opens its management detail
 * screen, and destroying the view cancels the pending room-list request.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.RoomManageDetailActivity;
import com.jalnorex.live.adapter.LiveAdminRoomAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveAdminRoomBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdminRoomView extends KeyboardAwarePresenter implements ItemClickListener<LiveAdminRoomBean> {

    private CommonRefreshView refreshView;
    private LiveAdminRoomAdapter adminAdapter;

    public AdminRoomView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_my_room;
    }

    @Override
    public void initViews() {
        refreshView = (CommonRefreshView) findView(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_admin_room);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveAdminRoomBean>() {
            @Override
            public RefreshAdapter<LiveAdminRoomBean> getAdapter() {
                // Created on the first call and then reused, so the refresh view always fills the
                // same adapter and the click listener is set only once.
                if (adminAdapter == null) {
                    adminAdapter = new LiveAdminRoomAdapter(context);
                    adminAdapter.setListener(AdminRoomView.this);
                }
                return adminAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Passes the refresh view's page number and callback straight through to the
                // room-list request.
                LiveHttpApi.getAdminRoomList(p, callback);
            }

            @Override
            public List<LiveAdminRoomBean> processData(String[] info) {
                // Each info entry is one room's JSON object; Arrays.toString joins them as "[a,
                // b]", which parses as a JSON array, so two entries give a two-element list.
                if (info != null && info.length > 0) {
                    try {
                        return JSON.parseArray(Arrays.toString(info), LiveAdminRoomBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveMyRoomVH:", e);
                    }
                }
                // A null or empty info array, or a parse error, yields an empty list rather than
                // null.
                return new ArrayList<>();
            }

            // Left empty: this view adds nothing of its own to refresh, load-more or failure
            // results.
            @Override
            public void onRefreshSuccess(List<LiveAdminRoomBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveAdminRoomBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onRefreshFailure() {

            }
        });
    }

    @Override
    public void onEnter() {
        // Loads only when consumeFirstRun() reports true, so entering again keeps the list already
        // shown instead of refetching; the null check covers an entry before initViews has run.
        if (consumeFirstRun()) {
            if (refreshView != null) {
                refreshView.refresh();
            }
        }
    }

    @Override
    public void onItemClick(LiveAdminRoomBean liveAdminRoomBean, int i) {
        RoomManageDetailActivity.launch(context, liveAdminRoomBean);

    }

    @Override
    public void onDestroy() {
        // Cancels the room-list request by its tag before the base teardown runs.
        LiveHttpApi.cancelRequest("getMyAdminRoomList");
        super.onDestroy();
    }
}
